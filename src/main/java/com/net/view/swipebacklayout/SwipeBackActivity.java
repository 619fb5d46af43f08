/*
 * Wraps the activity's content in a SwipeBackLayout. The layout is created in onCreate and
 * attached in onPostCreate, after any subclass onCreate has set its content view. By then the
 * decor's first child already holds that content when it is moved. getSwipeBackLayout returns null
 * before onCreate.
 */
package com.net.view.swipebacklayout;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 可从左边缘向右滑动关闭的界面
 * 界面创建后把内容放进 SwipeBackLayout；子类通过 getSwipeBackLayout() 设置边缘和开关。
 */
public class SwipeBackActivity extends AppCompatActivity {

    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSwipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mSwipeBackLayout.attachToActivity(this);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }
}
