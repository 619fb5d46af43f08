/*
 * Shows the poster library as one tab per poster category. afterCreate sends two server requests.
 * The poster.index result, when it carries a link, fills an image, a count badge and a clickable
 * entry that opens a web page. The poster.class.query category list becomes tab titles and
 * PosterLibraryFragment pages. Pages are built only after that list arrives, because initFragment
 * must fill mTitles and fragmentArrayList before initViewPager hands them to the adapter. The
 * search bar opens SearchActivity.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.poster;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.dot.UnreadMsgUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.MyPosterBean;
import com.elnovio.woxiaoyun.edu.bean.PosterClassEntity;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.SearchActivity;
import com.elnovio.woxiaoyun.edu.ui.adapter.MFragmentPagerAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.ui.fragment.PosterLibraryFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：海报库
 */
public class PosterLibraryActivity extends BaseActivity {
    @Bind(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @Bind(R.id.vPager)
    ViewPager vPager;
    @Bind(R.id.ll_title_search)
    LinearLayout ll_title_search;
    /**
     * Tab titles, one per category, kept in the same order as fragmentArrayList so that tab i
     * shows page i.
     */
    private List<String> mTitles = new ArrayList<>();
    /**
     * Categories from the latest poster.class.query response. The list starts empty, which is what
     * makes loadCloumnView send the request.
     */
    private List<PosterClassEntity> mList = new ArrayList<>();

    // 当前fragment切换
    private FragmentManager fragmentManager;
    private List<Fragment> fragmentArrayList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poster_library;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        steToolBarTitle("海报");
        posterIndex();
        loadCloumnView();
        ll_title_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("CurrentItem", 2);
                startActivity(SearchActivity.makeIntent(context, bundle));
            }
        });
    }

    private void posterIndex() {
        UnifyApiRequest.getInstance(context).request("poster.index", null, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                MyPosterBean myPosterBean = GsonUtil.parserTFromJson(bodyJson, MyPosterBean.class);
                // Nothing is shown when the response has no link. Otherwise the badge shows the
                // total when it is above zero and is hidden for zero or less.
                if (!StringUtil.isBlank(myPosterBean.getLink())) {
                    ImageLoader.getInstance().displayImage(
                            myPosterBean.getLink(),
                            ivP,
                            MyApplication.getDisplayImageStyle().garyDisplayImageOptions());
                    if (myPosterBean.getTotal() > 0) {
                        UnreadMsgUtils.showF(msgviewP, myPosterBean.getTotal() + "");
                    } else {
                        msgviewP.setVisibility(View.GONE);
                    }
                    flP.setVisibility(View.VISIBLE);
                    flP.setOnClickListener(v -> {
                        JumpReality.jumpAppWeb(context, "https://m.app.example/poster/my/poster.htm");
                    });
                }
            }
        }, false);
    }




    private void loadCloumnView() {
        // Categories are requested only when none are loaded yet. With a filled list nothing
        // happens, so the pages are not rebuilt.
        if (mList.size() <= 0) {
            listRequest();
        }
    }

    private void initFragment() {
        fragmentArrayList = new ArrayList<Fragment>();
        // Names pass through String.valueOf, so a null name becomes the tab title "null" instead
        // of throwing.
        for (PosterClassEntity entity : mList) {
            mTitles.add(String.valueOf(entity.getName()));
            fragmentArrayList.add(PosterLibraryFragment.newInstance(entity.getId()));
        }
        fragmentManager = getSupportFragmentManager();
    }

    private void initViewPager() {
        vPager.setAdapter(new MFragmentPagerAdapter(
                fragmentManager, mTitles, fragmentArrayList));
        // The limit equals the page count, so every page stays alive while swiping. For example,
        // five categories give a limit of five. An empty list gives 0, which ViewPager raises to
        // its minimum of 1.
        vPager.setOffscreenPageLimit(fragmentArrayList.size());
        vPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // This must come after setAdapter, because the tab strip builds its tabs from the pager's
        // adapter.
        slidingTabLayout.setViewPager(vPager);
        vPager.setCurrentItem(0);
    }

    private void listRequest() {
        Map<String, Object> param = new HashMap<>();
        UnifyApiRequest.getInstance(context).request("poster.class.query", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                mList = GsonUtil.parserListTFromJson(bodyJson, PosterClassEntity.class);
                // A null or empty response shows a toast and falls back to an empty list. The
                // pager is still set up, just with no pages.
                if (null == mList || mList.size() == 0) {
                    UIUtils.shortToast("暂无数据，请稍后再试");
                    mList = new ArrayList<>();
                }
                initFragment();
                initViewPager();
            }
        }, true);
    }


    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


}
