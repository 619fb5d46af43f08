/*
 * Lets the user close an activity by dragging its whole content right from the left edge.
 * attachToActivity moves the decor's first child into this FrameLayout and adds the layout to the
 * decor. A gesture is handed to ViewDragHelper only when its ACTION_DOWN lands within mEdgeSize of
 * the left edge, and only the content view can be captured. The content moves horizontally within
 * 0..width and stays at top 0. On release it settles to 0 or width through computeScroll, and
 * reaching width finishes the activity with no transition. mContentLeft keeps the dragged offset
 * across relayouts.
 */
package com.net.view.swipebacklayout;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 从屏幕左边缘向右滑动关闭界面
 * 包住界面的整个内容（DecorView 的第一个子视图）：在左边缘 edgeSize 像素内按下并向右拖动时内容跟着移动，
 * 松手时超过宽度的 SCROLL_THRESHOLD 或快速向右甩动就滑出并结束界面，否则回到原位。
 */
public class SwipeBackLayout extends FrameLayout {

    /** 左边缘 */
    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;

    /** 松手时超过宽度的这个比例就关闭 */
    private static final float SCROLL_THRESHOLD = 0.3f;
    /** 默认边缘宽度，dp */
    private static final int DEFAULT_EDGE_SIZE = 20;

    /**
     * Null until attachToActivity; onViewPositionChanged checks for null before finishing.
     */
    private Activity mActivity;
    private View mContentView;
    private ViewDragHelper mDragHelper;

    private boolean mEnable = true;
    private int mEdgeFlag = EDGE_LEFT;
    private int mEdgeSize;
    /** 本次触摸是否从边缘开始 */
    private boolean mDownOnEdge;
    /**
     * Last left position reported by the drag helper, reapplied in onLayout.
     */
    private int mContentLeft;

    public SwipeBackLayout(Context context) {
        super(context);
        // 20dp at density 3 gives 60.5, which truncates to 60px.
        mEdgeSize = (int) (DEFAULT_EDGE_SIZE * context.getResources().getDisplayMetrics().density + 0.5f);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    /**
     * 是否可以滑动关闭
     */
    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /**
     * 从哪个边缘开始滑动，目前只支持 EDGE_LEFT(1)
     */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        // isEdgeDown tests only the EDGE_LEFT bit, so flags without it mean no touch ever starts a
        // drag.
        mEdgeFlag = edgeFlags;
    }

    /**
     * 边缘可触发滑动的宽度，像素
     */
    public void setEdgeSize(int size) {
        mEdgeSize = size;
    }

    /**
     * 把界面的内容放进本布局，再把本布局放进 DecorView
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{
                android.R.attr.windowBackground, android.R.attr.windowIsTranslucent});
        // getResourceId returns 0 when the theme gives no resource reference; the content's
        // background is then left unchanged.
        int background = a.getResourceId(0, 0);
        boolean translucent = a.getBoolean(1, false);
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        if (background != 0) {
            // The content now moves apart from the window, so it gets the window background as its
            // own and stays opaque while dragged.
            decorChild.setBackgroundResource(background);
        }
        if (translucent) {
            // 透明窗口的主题下，滑动时露出下面的界面
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // A view can have only one parent, so it must leave the decor before it is added here.
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        // This layout now takes the content's place inside the decor.
        decor.addView(this);
    }

    private boolean isEdgeDown(MotionEvent ev) {
        // X is relative to this layout, which fills the decor, so this is the distance from the
        // left edge in pixels.
        return (mEdgeFlag & EDGE_LEFT) != 0 && ev.getX() <= mEdgeSize;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnable || mContentView == null) {
            return false;
        }
        // Decided once per gesture, on ACTION_DOWN; later events of the same gesture reuse the
        // result.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownOnEdge = isEdgeDown(ev);
        }
        if (!mDownOnEdge) {
            return false;
        }
        // An ArrayIndexOutOfBoundsException from the helper is treated as not intercepting.
        try {
            return mDragHelper.shouldInterceptTouchEvent(ev);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable || mContentView == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownOnEdge = isEdgeDown(event);
        }
        if (!mDownOnEdge) {
            return false;
        }
        // Returning true for an edge gesture keeps the rest of its events coming here.
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A new layout would put the content back at 0; this shifts it back to the dragged
        // position. An offset of 0 needs no shift.
        if (mContentView != null && mContentLeft != 0) {
            mContentView.offsetLeftAndRight(mContentLeft - mContentView.getLeft());
        }
    }

    @Override
    public void computeScroll() {
        // Advances the settle animation by one frame and schedules another computeScroll until
        // continueSettling reports it has finished.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Capture requires an enabled layout, an edge-started gesture and the content view.
            return mEnable && mDownOnEdge && child == mContentView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets ViewDragHelper count horizontal movement past the touch slop
            // as a drag.
            return child == mContentView ? getWidth() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the content between its home position and fully off the right edge.
            return Math.min(getWidth(), Math.max(0, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            // Fires once the content is fully off screen, whether dragged or settled there; the
            // isFinishing check stops repeated finish calls from later position updates.
            // overridePendingTransition(0, 0) removes the exit animation.
            if (left >= getWidth() && mActivity != null && !mActivity.isFinishing()) {
                mActivity.finish();
                mActivity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = getWidth();
            // && binds tighter than ||: close on a fast rightward fling of content already moved
            // right, or once the content is past 30% of the width. At width 1080 that is 324px, so
            // a slow release at 200px returns to 0.
            boolean close = xvel > mDragHelper.getMinVelocity() * 4 && releasedChild.getLeft() > 0
                    || releasedChild.getLeft() > width * SCROLL_THRESHOLD;
            mDragHelper.settleCapturedViewAt(close ? width : 0, 0);
            // Triggers the first computeScroll, which keeps the settle animation running.
            invalidate();
        }
    }
}
