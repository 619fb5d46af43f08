/*
 * Plain holder for one pagination flag saying whether another page exists.
 */
package com.elnovio.woxiaoyun.edu.api;

public class Paginator {
    private boolean hasNextPage;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
}
