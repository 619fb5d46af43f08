/*
 * Lets the user pick a template for a school. It fetches the template list from the server, shows
 * each template's picture in a swipeable pager and keeps the text fields below it matched to the
 * page in view. mCurrentPosition is shared by the pager callbacks, the click handler and toEdit,
 * and marks the active template. Tapping select opens the editor web page at once for a free
 * template. For a paid one it first asks the server for a purchase order, then pays through the
 * dialog or a web page; balance and virtual payments open the editor when they complete.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.official;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.HttpUrlJoint;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.SchoolEntity;
import com.elnovio.woxiaoyun.edu.bean.SchoolTemplateBuyEntity;
import com.elnovio.woxiaoyun.edu.bean.SchoolTemplateEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.pay.PayDistribution;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.ui.dialog.PayDialog;
import com.elnovio.woxiaoyun.edu.ui.transformer.ScaleInTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择风格
 *
 */
public class SelectStyleActivity extends  BaseActivity{
    @Bind(R.id.viewpager_select_style)
    ViewPager mViewPager;
    @Bind(R.id.tv_style_name)
    TextView tv_style_name;
    @Bind(R.id.tv_style_brief)
    TextView tv_style_brief;
    @Bind(R.id.tv_style_money)
    TextView tv_style_money;
    @Bind(R.id.tv_style_time)
    TextView tv_style_time;
    /**
     * The school passed in by the launching screen; its id goes into the buy request and the
     * editor URL.
     */
    private SchoolEntity mSchoolEntity;
    /**
     * Stays null until the template request returns, which onClick checks before using it.
     */
    private List<SchoolTemplateEntity> mList;
    /**
     * Index of the template shown in the pager; it starts at 0 because onPageSelected is not
     * called for the first page.
     */
    private int mCurrentPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_style;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The "school_id" extra carries the whole SchoolEntity parcelable, and toEdit passes it on
        // under the same key.
        mSchoolEntity = getIntent().getParcelableExtra("school_id");
        steToolBarTitle("选择风格");
        getSchoolTemplate();
    }

    private void getSchoolTemplate() {
        Map<String, Object> map = new HashMap<>();
        // The request sends no parameters; the pager is only built once the response is parsed, so
        // getCount never runs on a null list.
        UnifyApiRequest.getInstance(this).request("get.school.template", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                mList = GsonUtil.parserListTFromJson(bodyJson, SchoolTemplateEntity.class);
                initViewPager();
            }
        });
    }

    private void initViewPager() {
        // Puts a 50-pixel gap between adjacent pages.
        mViewPager.setPageMargin(50);
        // Keeps up to three pages on each side alive, so instantiateItem also runs for pages that
        // are not in view. That is why the text update below checks the position.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public Object instantiateItem(final ViewGroup container, final int position) {
                // Inflated without a parent and added to the container by hand below; the page's
                // own view is returned as its key, so isViewFromObject can compare by identity.
                final View view = getLayoutInflater().inflate(R.layout.viewpage_image, null);
                final ImageView imageView = (ImageView) view.findViewById(R.id.iv_viewpager);
                // Glide loads the bitmap only to learn its size for the page height. The image
                // itself is then drawn by ImageLoader.
                Glide.with(context).load(mList.get(position).getPic()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        // The pager's width, since a cached image arrives before this page is laid out.
                        int viewWidth = container.getWidth();
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                        // scale the height by the same ratio as the width
                        params.height = viewWidth * height / width;
                        // For example, an 800x600 picture in a 1080-pixel-wide pager gives a
                        // height of 1080*600/800 = 810.
                        imageView.setLayoutParams(params);
                        ImageLoader.getInstance().displayImage(mList.get(position).getPic(),
                                imageView, MyApplication.getDisplayImageStyle().displayImageOptions(R.drawable.arc_trans_bg_gray_edge),
                                new AnimateFirstDisplayListener());
                        // onPageSelected does not fire for the initial page, so the text is filled
                        // here once the image of the page shown finishes loading.
                        if (position == mCurrentPosition) {
                            showText(mList.get(position));
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Stored first so that onClick and toEdit act on the page the user is now viewing.
                mCurrentPosition = position;
                SchoolTemplateEntity entity = mList.get(position);
                showText(entity);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Applies ScaleInTransformer to each page as it scrolls; the true argument asks the pager
        // to draw pages in reverse order.
        mViewPager.setPageTransformer(true,new ScaleInTransformer());

    }

    private void showText(SchoolTemplateEntity entity) {
        tv_style_name.setText(entity.getName());
        tv_style_brief.setText(entity.getBrief());
        String time = entity.getTime();
        // The expiry date is wrapped in full-width brackets with a label, and the result is shown
        // as-is.
        tv_style_time.setText("（有效期至" + time + "）");
        // Templates with no price show as free.
        if (entity.getMoney() > 0) {
            // For example, a money value of 30 is shown as "30元".
            tv_style_money.setText(String.valueOf(entity.getMoney()) + "元");
        } else {
            tv_style_money.setText(R.string.free_text);
        }
    }

    @OnClick({R.id.tv_select_style})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_style:
                // Ignores taps made before the list arrives, or while it is empty.
                if (mList == null || mCurrentPosition >= mList.size()) break;
                // Only a priced template needs an order; for anything else the editor opens
                // directly.
                if (mList.get(mCurrentPosition).getMoney() > 0) {
                    final Map<String, Object> map = new HashMap<>();
                    // The order is tied to this school's id and the chosen template's code.
                    map.put("sid", mSchoolEntity.getId());
                    map.put("template", mList.get(mCurrentPosition).getTemplate());
                    UnifyApiRequest.getInstance(context).request("school.template.buy", map, new UnifyApiObserver() {
                        @Override
                        public void onResults(String bodyJson) {
                            SchoolTemplateBuyEntity entity = GsonUtil.parserTFromJson(bodyJson, SchoolTemplateBuyEntity.class);
                            // The server decides whether payment is still needed; if not, the
                            // editor opens without any payment step.
                            if (entity.isPay()) {
                                pay(entity);
                            } else {
                                toEdit();
                            }
                        }
                    });
                } else {
                    toEdit();
                }
                break;
        }
    }

    private void pay(final SchoolTemplateBuyEntity entity) {
        // Each payment route works from the order number returned by the buy request.
        PayDialog.PayConfirmListener payConfirmListener = new PayDialog.PayConfirmListener() {
            @Override
            public void onWXPay() {
                String url = "https://m.campus.example/pay/app/$";
                // The order number fills the "$" placeholder, and the member parameters from
                // JumpReality are joined onto the URL. This route hands off to a web page and does
                // not call toEdit.
                url = url.replace("$", entity.getOrderNumber());
                JumpReality.jumpWeb(context, HttpUrlJoint.getUrl(url, JumpReality.jumpMemberParams()));
            }

            @Override
            public void onBalancePay() {
                PayDistribution.getInstance().balancePay(SelectStyleActivity.this, entity.getOrderNumber(),
                        new PayDistribution.PayListener() {
                            @Override
                            public void onPayComplete() {
                                toEdit();
                            }
                        });
            }

            @Override
            public void onVirtualPay(int position) {
                PayDistribution.getInstance().virtualPay(SelectStyleActivity.this, entity.getOrderNumber(),
                        position, false,
                        new PayDistribution.PayListener() {
                            @Override
                            public void onPayComplete() {
                                toEdit();
                            }
                        });
            }
        };
        // The dialog only appears when the balance is strictly larger than the price. For example,
        // a price of 30 with a balance of 50 shows it, while a price of 50 with a balance of 50
        // goes straight to web payment.
        if (entity.getMoney().floatValue() < entity.getBalance().floatValue()) {
            // Balance and money are set again before every show, so the reused dialog never
            // displays the figures of a previous order.
            payDialog().setBalance(entity.getBalance()).setMoney(entity.getMoney())
                    .showDialog(0, payConfirmListener);
        } else {
            payConfirmListener.onWXPay();
        }
    }

    public void toEdit() {
        // Uses mCurrentPosition when it is called, so a payment callback opens whatever template
        // is current at that moment.
        String template = mList.get(mCurrentPosition).getTemplate();
        String url = "https://m.campus.example/school/template/edit/$?id=#";
        // String.replace swaps every occurrence, so "$" takes the template code and then "#" takes
        // the school id. For example, template "t1" and id 7 end in ".../edit/t1?id=7".
        url = url.replace("$", template);
        url = url.replace("#", String.valueOf(mSchoolEntity.getId()));
        Bundle bundle = new Bundle();
        bundle.putParcelable("school_id", mSchoolEntity);
        JumpReality.jumpWeb(context, url, bundle);
    }

    /**
     * Created on first use by payDialog() and then reused for every later purchase on this screen.
     */
    private PayDialog payDialog;

    private PayDialog payDialog() {
        if (payDialog == null) {
            payDialog = new PayDialog(this);
        }
        return payDialog;
    }

    @Override
    protected void onDestroy() {
        // Adds nothing to the base activity's teardown.
        super.onDestroy();
    }


}
