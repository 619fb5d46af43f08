/*
 * Resizes an activity's content view to the visible window area whenever the soft keyboard opens
 * or closes. assistActivity() attaches a global layout listener to the first child of the content
 * frame. On each layout pass, the listener compares the bottom of the visible frame with the last
 * value it recorded. Only when that value changes does it set the child's layout height and
 * request a new layout.
 */
package com.net.framework.help.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏（透明状态栏）界面中 adjustResize 不起作用的问题：
 * 软键盘弹出时把内容的高度改为可见区域的高度，收起时恢复。
 */
public class AndroidBug5497Workaround {

    private View mChildOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        // With no child there is nothing to resize, so no listener is added and frameLayoutParams
        // stays null.
        if (mChildOfContent == null) {
            return;
        }
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            if (usableHeightSansKeyboard <= 0) {
                // 还没有布局完成
                return;
            }
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A gap larger than a quarter of the root height is treated as the keyboard. For
            // example, a root of 1920 and a visible bottom of 1100 give a gap of 820, which is
            // above 480, so the height becomes 1100. A smaller gap restores the full root height.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // 软键盘弹出
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // 软键盘收起
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            // The value is stored only after a resize, so the layout pass that requestLayout
            // triggers sees no change and stops.
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * 可见区域的底部（内容延伸到状态栏下，所以取 bottom 而不是高度）
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }
}
