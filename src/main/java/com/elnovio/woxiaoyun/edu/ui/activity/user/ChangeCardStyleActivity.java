/*
 * Lets the user browse card background styles in a pager, apply one, add a custom one by photo
 * upload, and buy or ask about VIP. afterCreate fires two independent requests. The style list
 * builds the pager once it arrives, and the VIP status decides which VIP controls show. Whether
 * view_vip is visible also acts as the upload permission that each page's overlay checks. mList is
 * shared by the adapter, the use button and the save callback, and an upload returns from the
 * parent's photo flow through photoUploadSuccess into userCardBgSave.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jph.takephoto.model.CropOptions;
import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.StringUtil;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.CardStyleListBean;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.bean.VipActivityBean;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.MainActivity;
import com.elnovio.woxiaoyun.edu.ui.base.TakePhotoBaseActivity;
import com.elnovio.woxiaoyun.edu.ui.pop.PopVipOpen;
import com.elnovio.woxiaoyun.edu.utils.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.wordpress.android.util.ToastUtils;

/**
 * 更换名片皮肤
 */
public class ChangeCardStyleActivity extends TakePhotoBaseActivity {
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.view_vip)
            TextView view_vip;
    @Bind(R.id.ll_open_vip_month)//开通VIP-月
            LinearLayout ll_open_vip_month;
    @Bind(R.id.ll_open_vip_year)//开通VIP-年
            LinearLayout ll_open_vip_year;

    /**
     * Created only in initViewPager, so it stays null until the style list has loaded.
     */
    private PagerAdapter mPagerAdapter;
    /**
     * Starts at 0 so the first page counts as chosen before any swipe; the page-change listener
     * updates it.
     */
    private int mCurrentPosition = 0;
    /**
     * Id of the page whose overlay was last tapped; userCardBgSave sends it as the id only when it
     * is non-zero.
     */
    long changedId;

    /**
     * Replaced wholesale when the list response arrives; the adapter reads it on every call, so
     * the pager count follows it.
     */
    List<CardStyleListBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_card_style;
    }

    @Override
    protected CropOptions createCropOptions() {
        // Supplies no crop options to the parent's photo flow.
        return null;
    }

    @Override
    protected void photoUploadSuccess(FileUploadBean fileUploadData) {
        // Called by the parent once an uploaded file comes back; it saves that file as a card
        // background.
        userCardBgSave(fileUploadData);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        steToolBarTitle("更换名片皮肤");
        userCardBgList();
        vipInfo();
    }

    private void vipInfo() {
        UnifyApiRequest.getInstance(context).request("vip.info", null, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                VipActivityBean mVipActivityBean = GsonUtil.parserTFromJson(bodyJson, VipActivityBean.class);
                // Level 1 and non-VIP show both purchase options with an empty view_vip. Level 2
                // hides view_vip and the monthly option, and level 3 hides both options and shows
                // a contact hint. Any other level leaves the views unchanged. Hiding view_vip at
                // level 2 is what unlocks the upload overlay on each page.
                if ("Y".equals(mVipActivityBean.getIsVip())) {
                    if (mVipActivityBean.getVipLevel() == 1) {
                        view_vip.setVisibility(View.VISIBLE);
                        view_vip.setText("");
                        ll_open_vip_month.setVisibility(View.VISIBLE);
                        ll_open_vip_year.setVisibility(View.VISIBLE);
                    } else if (mVipActivityBean.getVipLevel() == 2) {
                        view_vip.setVisibility(View.GONE);
                        ll_open_vip_month.setVisibility(View.GONE);
                        ll_open_vip_year.setVisibility(View.VISIBLE);
                    } else if (mVipActivityBean.getVipLevel() == 3) {
                        view_vip.setVisibility(View.VISIBLE);
                        view_vip.setText("联系客服可定制背景图");
                        ll_open_vip_month.setVisibility(View.GONE);
                        ll_open_vip_year.setVisibility(View.GONE);
                    }
                } else {
                    view_vip.setVisibility(View.VISIBLE);
                    view_vip.setText("");
                    ll_open_vip_month.setVisibility(View.VISIBLE);
                    ll_open_vip_year.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void userCardBgList() {
        UnifyApiRequest.getInstance(context).request("user.card.bg.list", null, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                mList = GsonUtil.parserListTFromJson(bodyJson, CardStyleListBean.class);
                // When the last style has the 'Y' common flag, an empty bean is appended. Its
                // blank src makes the pager show the add overlay, so it acts as the '+' slot that
                // a saved upload later replaces.
                if ("Y".equals(mList.get(mList.size() - 1).getCommon()))
                    mList.add(new CardStyleListBean());
                // The pager is built only here, so the adapter exists only after the list has
                // arrived.
                initViewPager();
            }
        });
    }

    private void userCardBgUse(CardStyleListBean bean) {
        // Skips a null bean or one without an image, so tapping use on the empty '+' slot sends no
        // request.
        if (bean == null || StringUtil.isBlank(bean.getSrc())) return;
        Map<String, Object> param = new HashMap<>();
        param.put("id", bean.getId());
        UnifyApiRequest.getInstance(context).request("user.card.bg.use", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                ToastUtils.showToast(context, "使用成功");
                // After a successful switch, goes to the main screen and then opens the card web
                // page.
                JumpManager.getInstance().jumpFromTo(context, MainActivity.class);
                JumpReality.jumpAppWeb(context, "https://m.cards.example/card/index.htm");
            }
        });
    }

    private void userCardBgSave(FileUploadBean fileUploadData) {
        // 上传的图片保存为名片背景；有选中的背景时按其id替换
        Map<String, Object> param = new HashMap<>();
        if (changedId != 0)
            param.put("id", changedId);
        param.put("bgUrl", fileUploadData.getUrl());
        param.put("title", fileUploadData.getFileName());
        UnifyApiRequest.getInstance(context).request("user.card.bg.save", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                ToastUtils.showToast(context, "添加成功");
                CardStyleListBean bean = GsonUtil.parserTFromJson(bodyJson, CardStyleListBean.class);
                // The returned bean takes the last slot. notifyDataSetChanged then rebuilds every
                // page, because getItemPosition returns POSITION_NONE.
                mList.set(mList.size() - 1, bean);//替换"+"
                mPagerAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.tv_card_style_use, R.id.ll_open_vip_month, R.id.view_vip, R.id.ll_open_vip_year})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_card_style_use://立即使用
                // Guards against an empty list: before loading, 0 < 0 is false, so nothing is
                // sent.
                if (mCurrentPosition < mList.size())
                    userCardBgUse(mList.get(mCurrentPosition));
                break;
            case R.id.ll_open_vip_month:
                vipOpen("vip_open_month");
                break;
            case R.id.view_vip:
                // Only vipInfo's level 3 branch sets non-empty text, and the empty text it sets
                // for other states makes this tap do nothing.
                if (!StringUtil.isBlank(view_vip.getText().toString()))
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:10000000000")));
                break;
            case R.id.ll_open_vip_year:
                vipOpen("vip_open_year");
                break;
        }
    }

    private void vipOpen(String type) {
        PopVipOpen mPopVipOpen = new PopVipOpen(this, type);
        // Shows the popup centred over the first child of the activity's content view.
        mPopVipOpen.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
        mPopVipOpen.toggleBright();
    }

    private void initViewPager() {
        // Neighbouring pages sit 30 px apart, and up to three pages on either side of the current
        // one stay built.
        mViewPager.setPageMargin(30);
        mViewPager.setOffscreenPageLimit(3);
        mPagerAdapter = new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // Inflated without a parent and added to the container by hand below; destroyItem
                // removes it again.
                View view = getLayoutInflater().inflate(R.layout.viewpage_change_card_style, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_viewpager);
                TextView tv_vp_card_change = (TextView) view.findViewById(R.id.tv_vp_card_change);
                ImageView iv_vp_card_change = (ImageView) view.findViewById(R.id.iv_vp_card_change);
                LinearLayout ll_card_style = (LinearLayout) view.findViewById(R.id.ll_card_style);
                ll_card_style.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uploads are allowed only while view_vip is hidden, which vipInfo sets
                        // for level 2; position is the page index captured when the page was
                        // built.
                        if (view_vip.getVisibility() == View.GONE) {
                            changedId = mList.get(position).getId();
                            pictureUploadingWayPop();
                        }
                    }
                });
                // A blank src shows the add overlay instead of an image, which is how the appended
                // '+' slot appears.
                if (StringUtil.isBlank(mList.get(position).getSrc())) {
                    ll_card_style.setVisibility(View.VISIBLE);
                } else {
                    ll_card_style.setVisibility(View.GONE);
                    ImageLoader.getInstance().displayImage(context, mList.get(position).getSrc(), imageView);
                }
                // A style that is not common keeps its image but gets a translucent change overlay
                // on top, so it too can be replaced by an upload.
                if ("N".equals(mList.get(position).getCommon())) {
                    tv_vp_card_change.setText("换一换");
                    tv_vp_card_change.setTextColor(getResources().getColor(R.color.white));
                    iv_vp_card_change.setImageResource(R.drawable.card_style_add_white);
                    ll_card_style.setBackgroundResource(R.color.gray_trans);
                    ll_card_style.setVisibility(View.VISIBLE);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public int getItemPosition(Object object) {
                // Pages take in their data when they are created, so POSITION_NONE forces each one
                // to be rebuilt on notifyDataSetChanged.
                return POSITION_NONE;
            }
        };
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


}
