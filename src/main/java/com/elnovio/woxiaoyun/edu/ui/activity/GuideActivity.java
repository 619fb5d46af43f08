/*
 * Shows a full-screen guide of three pages and moves to the main screen when the user swipes far
 * enough left on the last page. onCreate binds views, InitFragment makes one GuideFragment per
 * background resource with its index under "positionKey", and InitViewPager hands them to the
 * pager. A page listener keeps currentItem, which the touch listener reads when the finger lifts
 * to decide whether to jump. jumpMain stores the app's version code under "firstCodeRun", opens
 * MainActivity and closes this screen with a transition.
 */
package com.elnovio.woxiaoyun.edu.ui.activity;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.manager.SharedPreferencesHelp;
import com.net.framework.help.utils.PackageInfoUtil;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.adapter.MFragmentPagerAdapter;
import com.elnovio.woxiaoyun.edu.ui.fragment.GuideFragment;

import java.util.ArrayList;

public class GuideActivity extends AppCompatActivity {


    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Its length sets how many guide fragments are created and which index counts as the last page
     * in the swipe check.
     */
    public int[] bgRes = {R.drawable.page1, R.drawable.page2, R.drawable.page3};
    private ArrayList<Fragment> fragmentArrayList;
    private FragmentManager fragmentManager;
    /**
     * Index of the selected page, kept by onPageSelected. It starts at 0, matching
     * setCurrentItem(0).
     */
    private int currentItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView, so the guide is laid out without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        // InitFragment must run before InitViewPager, which needs the fragment list and the
        // manager it fills.
        InitFragment();
        InitViewPager();
    }

    /**
     * 初始化Fragment数据
     */
    private void InitFragment() {
        fragmentArrayList = new ArrayList<>();
        int size = bgRes.length;
        for (int i = 0; i < size; i++) {
            fragmentArrayList.add(createFragment(i));
        }
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * 创建一个带参数的fragment
     *
     * @param position 带参数位置
     * @return fragment
     */
    private Fragment createFragment(int position) {
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putInt("positionKey", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化ItemView数据
     */
    private void InitViewPager() {
        mViewPager.setAdapter(new MFragmentPagerAdapter(fragmentManager, fragmentArrayList));
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewPager.setOnTouchListener(new View.OnTouchListener() {

            // Fields of the listener keep the down position between the DOWN and UP events of one
            // gesture; only the x values are used in the check.
            float startX;
            float startY;
            float endX;
            float endY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        endX = event.getX();
                        endY = event.getY();
                        // 判断滑动的距离
                        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                        Point point = new Point();
                        wm.getDefaultDisplay().getSize(point);
                        int width = point.x;
                        //当前为最后一张，且向左滑动距离不小于屏幕三分之一时
                        if (currentItem == (bgRes.length - 1)) {
                            // Jumps only on a leftward drag of at least a third of the screen
                            // width. For example, on a 1080-pixel-wide screen width/3 is 360, so a
                            // drag from x 900 to 500 (400 px) jumps, while one from 900 to 600
                            // (300 px) does not.
                            if (startX - endX > 0 && (startX - endX) >= (width / 3)) {
                                jumpMain();
                            }
                        }
                        break;
                }
                // Returning false leaves the event to the ViewPager, so normal paging still works
                // alongside this check.
                return false;
            }
        });
    }

    /**
     * 跳转到首页
     */
    public void jumpMain() {
        //将当前版本号存入软件中
        SharedPreferencesHelp.getInstance(this).setValue("firstCodeRun", PackageInfoUtil.getPackageInfo(this).versionCode);
        // onBackPressed then finishes this activity so it is not left under MainActivity. The
        // transition override afterwards replaces the default animation for that switch.
        JumpManager.getInstance().jumpFromTo(this, MainActivity.class);
        onBackPressed();
        Animation();
    }

    private void Animation() {
        overridePendingTransition(R.anim.fade, R.anim.hold);
    }
}
