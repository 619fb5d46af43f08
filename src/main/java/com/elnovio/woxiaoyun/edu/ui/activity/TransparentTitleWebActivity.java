/*
 * Web page screen whose toolbar starts fully transparent and fades in once the page scrolls past
 * an offset of 120, fading back out when it returns above that. The scroll callback recomputes
 * isToolbarWhite on every event, but it restyles only when that differs from isToolbarOld, the
 * state that updateTitleStyle last applied. Scrolling within the same band therefore does nothing.
 * updateTitleStyle swaps the title colour and the back, close and share icons, then animates
 * toolbar alpha over 500 ms. statusStyleUpdate switches the status-bar mode to match, and onResume
 * reapplies both.
 */
package com.elnovio.woxiaoyun.edu.ui.activity;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.View;

import com.net.framework.help.statusbar.StatusBarTextColorUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.WebBaseActivity;
import com.elnovio.woxiaoyun.edu.widget.tencentx5.X5WebView;

/**
 * 网页标题栏添加透明效果
 */

public class TransparentTitleWebActivity extends WebBaseActivity {
    private boolean isToolbarWhite;
    private boolean isToolbarOld;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_woxiao_code_web;
    }

    @TargetApi(23)
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();

        // Starts invisible before any scroll; alpha returns to 1 only through updateTitleStyle.
        getmToolbar().animate().alpha(0);

        web.setOnScrollChangedCallback(new X5WebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int l, int t) {
                // At exactly 120 the toolbar stays transparent; 121 turns it white.
                if (t > 120) {
                    isToolbarWhite = true;
                } else {
                    isToolbarWhite = false;
                }

                // isToolbarOld is written only inside updateTitleStyle, so this restyles only when
                // the offset crosses the threshold.
                if (isToolbarOld != isToolbarWhite) {
                    updateTitleStyle();
                    statusStyleUpdate();
                }
            }
        });
    }


    /**
     * 更新标题样式
     */
    private void updateTitleStyle() {
        if (isToolbarWhite) {
            isToolbarOld = true;
            getToolbarTitle().setTextColor(UIUtils.getColor(R.color.black));
            ivBack.setImageResource(R.drawable.back_icon);
            ivClose.setImageResource(R.drawable.close_icon);
            ivRight.setImageResource(R.drawable.ic_g_share);
            getmToolbar().animate().alpha(1).setDuration(500).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The divider line appears only after the fade-in completes, and only if the
                    // view reference is set.
                    if (llLineH != null) {
                        llLineH.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

        } else {
            isToolbarOld = false;
            getToolbarTitle().setTextColor(UIUtils.getColor(R.color.white));
            ivBack.setImageResource(R.drawable.w_back_icon);
            ivClose.setImageResource(R.drawable.close_w_icon);
            ivRight.setImageResource(R.drawable.ic_w_share);
            // On fade-out the divider is hidden at once and again when the animation ends.
            llLineH.setVisibility(View.GONE);

            getmToolbar().animate().alpha(0).setDuration(500).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (llLineH != null) {
                        llLineH.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });


        }
    }


    /**
     * 更新状态栏得样式
     */
    private void statusStyleUpdate() {
        // Light status-bar mode goes with the white toolbar, dark mode with the transparent one.
        if (isToolbarWhite) {
            StatusBarTextColorUtil.StatusBarLightMode(this);
        } else {
            StatusBarTextColorUtil.StatusBarDarkMode(this);
        }
    }


    @Override
    protected void onResume() {
        // Reapplies the current state before the base onResume, so the toolbar and status bar
        // match the last scroll position when the screen returns.
        updateTitleStyle();
        statusStyleUpdate();
        super.onResume();
    }

}
