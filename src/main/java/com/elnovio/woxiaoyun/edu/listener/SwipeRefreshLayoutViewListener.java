/*
 * Callback with no arguments, asking the implementer to restore its swipe-refresh layout.
 */
package com.elnovio.woxiaoyun.edu.listener;

public interface SwipeRefreshLayoutViewListener {
    void onRestoreSwipeRefreshLayout();
}
