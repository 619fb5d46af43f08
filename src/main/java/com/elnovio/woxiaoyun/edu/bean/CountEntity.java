/*
 * Wraps a single int count with only a getter; it is zero until assigned.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class CountEntity {
    private int count;

    public int getCount() {
        return count;
    }
}
