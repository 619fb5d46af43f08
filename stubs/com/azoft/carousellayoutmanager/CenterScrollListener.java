// Stand-in for azoft CenterScrollListener: when a RecyclerView laid out by a CarouselLayoutManager
// stops scrolling, it scrolls on so that the nearest item sits in the centre.
package com.azoft.carousellayoutmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CenterScrollListener extends RecyclerView.OnScrollListener {

    private boolean autoSet = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof CarouselLayoutManager)) {
            return;
        }
        CarouselLayoutManager manager = (CarouselLayoutManager) layoutManager;
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !autoSet) {
            View center = manager.findCenterChild();
            if (center != null) {
                int offset = manager.offsetToCenter(center);
                if (offset != 0) {
                    if (manager.getOrientation() == CarouselLayoutManager.HORIZONTAL) {
                        recyclerView.smoothScrollBy(offset, 0);
                    } else {
                        recyclerView.smoothScrollBy(0, offset);
                    }
                    autoSet = true;
                }
            }
        }
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            autoSet = false;
        }
    }
}
