/*
 * Runs a radar scan screen: a radar sweep around the logged-in user's avatar, other users' avatars
 * fading in at random slots, and a vertical carousel of entries, all filled from the
 * "ai.radar.scan" request. A single Handler drives three timed loops. Message 1 advances the
 * carousel every carouselScrollTime, message 2 repeats the request every requestDelayedTime, and
 * message 3 fills one avatar slot every showLogoViewTime. Each response replaces the avatar and
 * carousel data and re-arms these loops, removing pending messages first so that only one of each
 * stays queued. onDestroy removes every queued message, which ends all three loops.
 */
package com.elnovio.woxiaoyun.edu.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.azoft.carousellayoutmanager.CenterScrollListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.net.framework.help.statusbar.StatusBarTextColorUtil;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.PlayRawUtil;
import com.net.framework.help.widget.imageview.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.RadarAvatarEntity;
import com.elnovio.woxiaoyun.edu.bean.RadarEntity;
import com.elnovio.woxiaoyun.edu.bean.RadarTopEntity;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.adapter.RadarInterfaceAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.ui.pop.RadarScanMorePop;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;
import com.elnovio.woxiaoyun.edu.widget.radar.RadarView;

import java.util.ArrayList;
import java.util.List;

public class RadarScanActivity extends BaseActivity {
    @Bind(R.id.id_scan_circle)
    RadarView idScanCircle;
    @Bind(R.id.list_vertical)
    RecyclerView listVertical;
    private RadarInterfaceAdapter radarInterfaceAdapter;
    /**
     * Milliseconds from a response that carries a browsing list to the next request, here 10 s.
     */
    private long requestDelayedTime = 10000;
    /**
     * Milliseconds between carousel steps.
     */
    private long carouselScrollTime = 4000;

    //是否是触摸滑动停留
    private boolean iscCarouselTouch;
    /**
     * Index of the centred carousel item, as last reported by the layout manager's selection
     * listener; message 1 scrolls to the item after it.
     */
    private int carouselPosition;

    private RadarScanMorePop radarScanMorePop;

    @Bind(R.id.cv_1)
    CircleImageView cv1;
    @Bind(R.id.cv_2)
    CircleImageView cv2;
    @Bind(R.id.cv_3)
    CircleImageView cv3;
    @Bind(R.id.cv_4)
    CircleImageView cv4;
    @Bind(R.id.cv_5)
    CircleImageView cv5;
    @Bind(R.id.cv_6)
    CircleImageView cv6;
    @Bind(R.id.cv_7)
    CircleImageView cv7;
    @Bind(R.id.cv_8)
    CircleImageView cv8;
    @Bind(R.id.cv_9)
    CircleImageView cv9;
    @Bind(R.id.cv_10)
    CircleImageView cv10;
    @Bind(R.id.cv_11)
    CircleImageView cv11;
    @Bind(R.id.cv_12)
    CircleImageView cv12;
    @Bind(R.id.cv_13)
    CircleImageView cv13;
    @Bind(R.id.cv_14)
    CircleImageView cv14;
    @Bind(R.id.cv_15)
    CircleImageView cv15;
    @Bind(R.id.cv_16)
    CircleImageView cv16;
    @Bind(R.id.cv_17)
    CircleImageView cv17;
    @Bind(R.id.cv_18)
    CircleImageView cv18;
    @Bind(R.id.cv_19)
    CircleImageView cv19;
    @Bind(R.id.cv_20)
    CircleImageView cv20;
    @Bind(R.id.cv_21)
    CircleImageView cv21;
    @Bind(R.id.cv_22)
    CircleImageView cv22;
    @Bind(R.id.cv_23)
    CircleImageView cv23;
    @Bind(R.id.cv_24)
    CircleImageView cv24;
    @Bind(R.id.cv_25)
    CircleImageView cv25;
    @Bind(R.id.cv_26)
    CircleImageView cv26;
    @Bind(R.id.cv_27)
    CircleImageView cv27;
    @Bind(R.id.cv_28)
    CircleImageView cv28;
    @Bind(R.id.cv_29)
    CircleImageView cv29;
    @Bind(R.id.cv_30)
    CircleImageView cv30;

    /**
     * Pool of slots that do not hold an avatar; getRandomList draws from it.
     */
    private List<CircleImageView> circleImageViewsList = new ArrayList<>();
    /**
     * Slots taken for avatars, oldest first. The last entry is the slot that message 3 fills next,
     * and the list never keeps more than eight.
     */
    private List<CircleImageView> circleImageViewTagBft = new ArrayList<>();
    /**
     * Milliseconds between picking a slot and filling it, which also sets the pace between
     * avatars.
     */
    private long showLogoViewTime = 800;
    /**
     * Used as the fade-in duration once an avatar image has loaded.
     */
    private long showLogoViewDelayedTime = 1000;
    private List<RadarAvatarEntity> browsing;
    /**
     * Index into browsing of the next avatar to show; showCircleImageView wraps it back to 0.
     */
    int position;
    CircleImageView oldView;
    /**
     * Size of the last non-null deed list; it decides whether the carousel loop starts and where
     * the carousel wraps.
     */
    private int carouselDataSize;
    private PlayRawUtil playSoundPool;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_radar_scan;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        StatusBarTextColorUtil.StatusBarDarkMode(this);
        // Must run before the first response, because getRandomList draws from the pool that
        // initView fills.
        initView();
        // The radar centre shows the logged-in user's avatar, so loginData must already be set
        // when this screen opens.
        idScanCircle.setUrl(GobalVariable.loginData.getAvatar());
        idScanCircle.startScan();
        //请求数据
        listRequest();
        //播放声音
        playAudio(context, R.raw.res_leida);
    }

    private void initView() {
        // The order only sets the starting indices; slots are picked at random, so it does not
        // decide where avatars appear.
        circleImageViewsList.add(cv1);
        circleImageViewsList.add(cv2);
        circleImageViewsList.add(cv3);
        circleImageViewsList.add(cv4);
        circleImageViewsList.add(cv5);
        circleImageViewsList.add(cv6);
        circleImageViewsList.add(cv7);
        circleImageViewsList.add(cv8);
        circleImageViewsList.add(cv9);
        circleImageViewsList.add(cv10);
        circleImageViewsList.add(cv11);
        circleImageViewsList.add(cv12);
        circleImageViewsList.add(cv13);
        circleImageViewsList.add(cv14);
        circleImageViewsList.add(cv15);
        circleImageViewsList.add(cv16);
        circleImageViewsList.add(cv17);
        circleImageViewsList.add(cv18);
        circleImageViewsList.add(cv19);
        //20
        circleImageViewsList.add(cv20);
        circleImageViewsList.add(cv21);
        circleImageViewsList.add(cv22);
        circleImageViewsList.add(cv23);
        circleImageViewsList.add(cv24);
        circleImageViewsList.add(cv25);
        circleImageViewsList.add(cv26);
        circleImageViewsList.add(cv27);
        circleImageViewsList.add(cv28);
        circleImageViewsList.add(cv29);
        circleImageViewsList.add(cv30);
    }

    /**
     * Built without a Looper argument, so it handles messages on the thread that creates the
     * activity, and the cases below touch views directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //执行轮播
                    if (listVertical != null) {
                        // Wraps to the first item after the last: with three items and
                        // carouselPosition 2, it scrolls to 0. Each step starts from the position
                        // the selection listener last reported, so a manual swipe moves where the
                        // next step begins.
                        if (carouselPosition != carouselDataSize - 1) {
                            listVertical.smoothScrollToPosition(carouselPosition + 1);
                        } else {
                            listVertical.smoothScrollToPosition(0);
                        }
                    }
                    //延时滚动
                    mHandler.sendEmptyMessageDelayed(1, carouselScrollTime);
                    break;
                case 2:
                    //请求数据
                    listRequest();
                    break;
                case 3:
                    //显示头像
                    RadarAvatarEntity radarAvatarEntity = browsing.get(position);

                    // Fills the slot that getRandomList picked just before this message was
                    // posted.
                    CircleImageView circleImageView = circleImageViewTagBft.get(circleImageViewTagBft.size() - 1);
                    // The tag carries the alias, so a click opens the detail for whoever currently
                    // holds the slot. A reused slot gets a new tag and a new listener.
                    circleImageView.setTag(radarAvatarEntity.getAlias());
                    circleImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpReality.jumpMsgDetaile(context, v.getTag().toString());
                        }
                    });
                    ImageLoader.getInstance().displayImage(radarAvatarEntity.getAvatar(), circleImageView, MyApplication.getDisplayImageStyle().userDisplayImageOptions(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // Starts fully transparent and fades in over showLogoViewDelayedTime.
                            // On a failed or cancelled load, nothing here makes the slot visible.
                            view.setAlpha(0f);
                            view.setVisibility(View.VISIBLE);
                            view.animate()
                                    .alpha(1f)
                                    .setDuration(showLogoViewDelayedTime)
                                    .setListener(null);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    });

                    // Advancing and re-posting keeps the chain running: with three avatars it
                    // shows indices 0, 1, 2, 0, … one every showLogoViewTime.
                    position++;
                    showCircleImageView();
                    break;
            }
        }
    };

    private void showCircleImageView() {
        // Wraps before the next post, so message 3 reads a valid index even after a refresh has
        // shortened browsing.
        if (position >= browsing.size()) {
            position = 0;
        }
        getRandomList();
        mHandler.sendEmptyMessageDelayed(3, showLogoViewTime);
    }

    public void getRandomList() {
        // Index is in [0, size). The pool never runs empty, because at most eight of the thirty
        // slots are out of it at once.
        int temp = (int) (Math.random() * circleImageViewsList.size());
        oldView = circleImageViewsList.get(temp);
        circleImageViewTagBft.add(oldView);
        circleImageViewsList.remove(oldView);
        // When a ninth slot is taken, the first one taken is hidden and returned to the pool. The
        // pool settles at 22 slots, and at most eight avatars show.
        if (circleImageViewTagBft.size() > 8) {
            // return the oldest shown view to the pool and hide it
            circleImageViewsList.add(circleImageViewTagBft.get(0));
            circleImageViewTagBft.get(0).setVisibility(View.GONE);
            circleImageViewTagBft.remove(0);
        }
    }

    private void listRequest() {
        // All scheduling happens inside onResults, so a response without a browsing list schedules
        // no further refresh, and the loops stop there.
        UnifyApiRequest.getInstance(context).request("ai.radar.scan", null, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                RadarEntity radarEntity = GsonUtil.parserTFromJson(bodyJson, RadarEntity.class);
                if (radarEntity != null) {
                    browsing = radarEntity.getBrowsing();
                    if (browsing != null) {
                        // Clears the pending avatar step first, so a refresh restarts the chain
                        // instead of running a second one alongside it. An empty list has no
                        // avatar to show.
                        mHandler.removeMessages(3);
                        if (!browsing.isEmpty()) {
                            showCircleImageView();
                        }

                        // When deed is null, carouselDataSize keeps its earlier value and the
                        // carousel keeps its earlier data.
                        if (radarEntity.getDeed() != null) {
                            carouselDataSize = radarEntity.getDeed().size();
                            // Each response gets a new layout manager; the true argument makes the
                            // layout circular, so the list loops.
                            initRecyclerView(listVertical, new CarouselLayoutManager(CarouselLayoutManager.VERTICAL, true), bindAdapter(radarEntity.getDeed()));
                        }
                        //延时请求
                        mHandler.removeMessages(1);
                        mHandler.removeMessages(2);
                        // With zero or one item there is nothing to scroll to, so the carousel
                        // loop is not started.
                        if (carouselDataSize > 1) {
                            mHandler.sendEmptyMessageDelayed(1, carouselScrollTime);
                        }
                        mHandler.sendEmptyMessageDelayed(2, requestDelayedTime);

                    }
                }
            }

            @Override
            public void onNull() {
                super.onNull();
            }
        }, false);
    }

    /**
     * 绑定适配器
     */
    private RadarInterfaceAdapter bindAdapter(List<RadarTopEntity> deed) {
        // The adapter and its click listener are created once. Later calls give the same
        // instance the new deed list.
        if (radarInterfaceAdapter == null) {
            radarInterfaceAdapter = new RadarInterfaceAdapter();
            radarInterfaceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // Reads the item from the adapter at click time, so the listener stays correct
                // after setNewData swaps the list.
                RadarTopEntity radarTopEntity = (RadarTopEntity) adapter.getItem(position);
                switch (view.getId()) {
                    //系统消息详情
                    case R.id.tv_sx:
                        JumpReality.jumpMsgDetaile(context, radarTopEntity.getAlias());
                        break;
                }
            });
        }
        radarInterfaceAdapter.setNewData(deed);
        return radarInterfaceAdapter;
    }

    /**
     * 初始化轮播
     */
    private void initRecyclerView(RecyclerView recyclerView, CarouselLayoutManager layoutManager, RadarInterfaceAdapter radarInterfaceAdapter) {
        if (recyclerView != null) {
            // Items are scaled by their distance from the centre, and at most two are laid out at
            // once.
            layoutManager.setPostLayoutListener(new CarouselZoomPostLayoutListener());
            layoutManager.setMaxVisibleItems(2);//最大显示数
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(radarInterfaceAdapter);
            // Settles the list on a centred item when a scroll stops, which makes the selection
            // listener below report that position.
            recyclerView.addOnScrollListener(new CenterScrollListener());
            layoutManager.addOnItemSelectionListener(new CarouselLayoutManager.OnCenterItemSelectionListener() {
                @Override
                public void onCenterItemChanged(int adapterPosition) {
                    // INVALID_POSITION is skipped, so carouselPosition always holds a real item
                    // index for message 1.
                    if (CarouselLayoutManager.INVALID_POSITION != adapterPosition) {
                        //当前停留的位置
                        LogUtils.println("当前滚动停留的位置下标======" + adapterPosition);
                        carouselPosition = adapterPosition;
                    }
                }
            });
        }
    }

    @OnClick({R.id.iv_close, R.id.iv_more})
    public void onClick(View view) {
        // Close acts like the back key; more opens the menu popup.
        switch (view.getId()) {
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.iv_more:
                showPop();
                break;
        }
    }

    public void showPop() {
        // The popup is built on the first click and reused after that.
        if (radarScanMorePop == null) {
            radarScanMorePop = new RadarScanMorePop(this);
        }
        // Anchored to the first child of the content root and shown at the bottom centre, with no
        // offset.
        radarScanMorePop.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        radarScanMorePop.toggleBright();
    }

    /**
     * 需要在指定进行的地方调用 play() 函数,音频才可以播放
     */
    private void playAudio(Context context, int resId) {
        // afterCreate always calls this, so the player exists by the time onDestroy stops it.
        if (playSoundPool == null) {
            playSoundPool = new PlayRawUtil(context);
        }
        playSoundPool.loadSfx(resId, 0);
        playSoundPool.play(0, -1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every queued message and callback, which ends the carousel, refresh
        // and avatar loops so none of them fires after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        playSoundPool.stopPlay();
    }

}
