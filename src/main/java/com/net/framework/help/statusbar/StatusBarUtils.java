/*
 * Applies a one-shot status bar setup to an activity: from() creates the object, the three setters
 * record options, and process() applies them to the window in one pass. process() returns early
 * below API 19. On API 21 and up, a transparent bar is drawn by the window with a transparent
 * color and layout-fullscreen flags; on API 19–20 the translucent-status flag is used instead. The
 * light flag is applied only on API 23 and up. When transparency is on and a title bar view was
 * given, that view is enlarged by the status bar height so its content sits below the bar.
 */
package com.net.framework.help.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：先设置选项，再 process() 一次应用到窗口
 * <pre>
 * StatusBarUtils.from(activity).setTransparentStatusbar(true).setActionbarView(toolbar).process();
 * </pre>
 */
public class StatusBarUtils {

    private Activity mActivity;
    /** 状态栏透明，内容延伸到状态栏下面 */
    private boolean mTransparentStatusbar;
    /** 状态栏浅色背景（深色字体图标） */
    private boolean mLightStatusBar;
    /** 需要让出状态栏高度的标题栏 */
    private View mActionBarView;

    private StatusBarUtils(Activity activity) {
        mActivity = activity;
    }

    public static StatusBarUtils from(AppCompatActivity activity) {
        return new StatusBarUtils(activity);
    }

    public StatusBarUtils setTransparentStatusbar(boolean transparentStatusbar) {
        mTransparentStatusbar = transparentStatusbar;
        return this;
    }

    public StatusBarUtils setLightStatusBar(boolean lightStatusBar) {
        mLightStatusBar = lightStatusBar;
        return this;
    }

    public StatusBarUtils setActionbarView(View actionBarView) {
        mActionBarView = actionBarView;
        return this;
    }

    /**
     * 应用设置
     */
    public void process() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = mActivity.getWindow();
        View decorView = window.getDecorView();
        // Flags are gathered in a local copy and written once further down, so visibility bits
        // that are already set are kept.
        int flags = decorView.getSystemUiVisibility();
        if (mTransparentStatusbar) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // setStatusBarColor only takes effect when the translucent flag is cleared and the
                // window draws system bar backgrounds, so both flags are set before the color.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mLightStatusBar) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decorView.setSystemUiVisibility(flags);
        if (mTransparentStatusbar && mActionBarView != null) {
            // 标题栏顶部让出状态栏的高度，内容不被状态栏盖住
            int statusBarHeight = getStatusBarHeight();
            // The height is added to the existing top padding, so calling process() twice on the
            // same view adds it twice.
            mActionBarView.setPadding(mActionBarView.getPaddingLeft(),
                    mActionBarView.getPaddingTop() + statusBarHeight,
                    mActionBarView.getPaddingRight(), mActionBarView.getPaddingBottom());
            // Only a fixed pixel height is enlarged, because MATCH_PARENT and WRAP_CONTENT are
            // negative constants. For example, a 48px bar with a 24px status bar becomes 72px.
            if (mActionBarView.getLayoutParams() != null && mActionBarView.getLayoutParams().height > 0) {
                mActionBarView.getLayoutParams().height += statusBarHeight;
            }
        }
    }

    private int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name. If it is missing, the
        // result is 0 and no offset is applied.
        int resourceId = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? mActivity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
