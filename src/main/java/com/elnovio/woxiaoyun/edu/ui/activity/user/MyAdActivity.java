/*
 * Shows the user's ads in three swipeable tabs (image-text cards, QR codes and banners), each an
 * AdListFragment, with a cursor bar under the headers that slides to the selected tab. Intent
 * extras choose the starting tab and, for jump type 1, an ad id that is passed to every fragment.
 * On the first tab the toolbar action opens the card editor directly. On the other two it first
 * asks the server whether another ad may be added; if payment is required, a dialog offers a VIP
 * upgrade or a purchase, paid from the balance or through a web payment page. After a balance
 * payment completes, the editor opens for the current tab.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.net.framework.help.dialog.CustomSimpleDialog;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.HttpUrlJoint;
import com.net.framework.help.utils.KCStringUtils;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.MeasureUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.PayOrderBean;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.pay.PayDistribution;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.adapter.MFragmentPagerAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.ui.dialog.PayDialog;
import com.elnovio.woxiaoyun.edu.ui.fragment.AdListFragment;
import com.elnovio.woxiaoyun.edu.ui.pop.PopVipOpen;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的广告
 */
public class MyAdActivity extends BaseActivity implements PayDialog.PayConfirmListener, CustomSimpleDialog.DialogCallback, CustomSimpleDialog.DialogCancelCallback {

    @Bind(R.id.tv_column_imagetext)
    TextView tvColumnImagetext; //图文广告
    @Bind(R.id.tv_column_banner_img)
    TextView tvColumnBannerImg; //Banner图
    @Bind(R.id.tv_column_qrcode_ad)
    TextView tvColumnQrcodeAd; // 二维码广告
    @Bind(R.id.ll_cursor)
    LinearLayout llCursor;
    @Bind(R.id.vPager)
    ViewPager vPager;
    private AdListFragment cardFragment; //卡片广告
    private AdListFragment qrFragment; //二维码
    private AdListFragment imageFragment; //banner
    private CustomSimpleDialog customSimpleDialog; //提示选择购买和升级会员
    private ArrayList<Fragment> fragmentArrayList;
    private FragmentManager fragmentManager;
    /**
     * Selected tab, where 0 is card, 1 is QR code and 2 is banner; it is changed only in
     * cursorVieAnimation and is also the start point of the next cursor slide.
     */
    private int currIndex = 0; //当前页卡编号
    private int bmpW; //横线图片宽度
    private int offset = 0; //横线动画图层水平偏移量
    /**
     * Cursor x offsets for tabs 1 and 2; tab 0 uses offset.
     */
    private int position_1;
    private int position_2;
    private int screenW; //屏幕宽度
    /**
     * adId is read from the intent only when this is 1; otherwise it stays 0 when passed to the
     * fragments.
     */
    private int jumpType;
    private long adId;
    /**
     * Tab to open on start; any value other than 0 or 1 places the cursor at the banner position,
     * and values outside 0–2 highlight no header.
     */
    private int de_index;
    /**
     * Set by each validateRequest response and read by the dialog and payment callbacks, so those
     * must run after a response has arrived.
     */
    private PayOrderBean payOrder; // 订单详情
    private PayDialog payDialog; //支付弹窗

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_ad;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        jumpType = getIntent().getIntExtra("ad_selected_jump_key", 0);
        if(jumpType == 1) {
            adId = getIntent().getLongExtra("ad_selected_id_key", 0);
        }
        de_index = getIntent().getIntExtra("ad_selected_type_key", 0);
        steToolBarTitle(R.string.my_ad_text);
        setToolbarRightImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On tab 0 the button is made invisible by setToolbarRightImageBtn, so this branch
                // is the card editor shortcut; tabs 1 and 2 must pass server validation first.
                if (currIndex == 0) {
                    cardFragment.jumpEditJump(null); //图文广告
                } else {
                    validateRequest();
                }
            }
        });
        initColumnView();
    }

    //目前只支持3个页卡
    private void initColumnView() {
        // InitImageView and InitFragment must run before InitViewPager, because switchTab needs
        // the cursor positions and the adapter needs the fragment list.
        InitImageView();
        InitFragment();
        InitViewPager();
        // Pager order is card, QR code, banner, so the QR header maps to page 1 and the banner
        // header to page 2.
        tvColumnImagetext.setOnClickListener(new MyOnClickListener(0));
        tvColumnQrcodeAd.setOnClickListener(new MyOnClickListener(1));
        tvColumnBannerImg.setOnClickListener(new MyOnClickListener(2));
    }

    /**
     * The add button is shown only on tabs 1 and 2.
     */
    private void setToolbarRightImageBtn() {
        if (currIndex != 0) {
            steToolbarRightImage(R.drawable.ic_ad_add);
        } else {
            steToolbarRightImageVisibility(View.INVISIBLE);
        }
    }

    /**
     * 头标滑条
     */
    private void InitImageView() {
        screenW = MeasureUtil.displayWidth(context);
        // Each tab gets a third of the screen; for a 1080 px screen bmpW is 360, so the cursor
        // stops at 0, 360 and 720.
        bmpW = screenW / 3; //横线图片宽度
//        生成一个跟图片一样大的一根线
        setBmpW(llCursor, bmpW);
        offset = 0; //图片移动坐标
        position_1 = bmpW; //二个页卡长度
        position_2 = position_1 * 2; // 三个页卡的长度
    }

    /**
     * 设置横线图片的宽度
     */
    private void setBmpW(LinearLayout cursorView, int mWidth) {
        // Writing the params back with setLayoutParams makes the new width take effect on the next
        // layout.
        ViewGroup.LayoutParams para = cursorView.getLayoutParams();
        para.width = mWidth;
        cursorView.setLayoutParams(para);
    }

    private void InitFragment() {
        fragmentArrayList = new ArrayList<>();
        // The three fragments differ only in their type string; all receive the same jumpType and
        // adId.
        cardFragment = new AdListFragment("card",jumpType,adId);
        qrFragment =  new AdListFragment("qrcode",jumpType,adId);
        imageFragment =  new AdListFragment("images",jumpType,adId);
        fragmentArrayList.add(cardFragment);
        fragmentArrayList.add(qrFragment);
        fragmentArrayList.add(imageFragment);
        fragmentManager = getSupportFragmentManager();
    }

    private void InitViewPager() {
        // switchTab runs before the adapter is set so the header colour and cursor match de_index;
        // the page listener is attached last, so the initial setCurrentItem does not run switchTab
        // a second time.
        switchTab(de_index);
        vPager.setAdapter(new MFragmentPagerAdapter(fragmentManager, fragmentArrayList));
        // A limit equal to the page count keeps all three fragments alive while swiping.
        vPager.setOffscreenPageLimit(fragmentArrayList.size());
        vPager.setCurrentItem(de_index);
        vPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    private void switchTab(int position) {
        // Order matters: cursorVieAnimation updates currIndex before setToolbarRightImageBtn reads
        // it.
        resumeViewColor();
        switch (position) {
            case 0:
                tvColumnImagetext.setTextColor(UIUtils.getColor(R.color.blue));
                break;
            case 1:
                tvColumnQrcodeAd.setTextColor(UIUtils.getColor(R.color.blue));
                break;
            case 2:
                tvColumnBannerImg.setTextColor(UIUtils.getColor(R.color.blue));
                break;
        }
        cursorVieAnimation(position);
        setToolbarRightImageBtn();  //动态设置右上角按钮
    }

    private void resumeViewColor() {
        tvColumnImagetext.setTextColor(UIUtils.getColor(R.color.gray_shallow_color));
        tvColumnBannerImg.setTextColor(UIUtils.getColor(R.color.gray_shallow_color));
        tvColumnQrcodeAd.setTextColor(UIUtils.getColor(R.color.gray_shallow_color));
    }

    private void cursorVieAnimation(int position) {
        LogUtils.println("当前选择的下标===" + position);
        // Nothing animates when the tab is unchanged. From tab 0 to tab 2 with bmpW 360, the
        // cursor slides from 0 to 720 px. setFillAfter only keeps it drawn there, which is why the
        // next slide starts from choosePosition(currIndex) rather than from the view's own
        // position.
        if (currIndex != position) {
            Animation animation = new TranslateAnimation(choosePosition(currIndex), choosePosition(position), 0, 0);
            currIndex = position;
            animation.setFillAfter(true);//动画终止时停留在最后一帧，不然会回到没有执行前的状态
            animation.setDuration(100);//动画持续时间0.1秒
            llCursor.startAnimation(animation); //开始动画
        }
    }

    private int choosePosition(int position) {
        // Maps 0 to offset, 1 to position_1 and any other index to position_2.
        return position == 0 ? offset : position == 1 ? position_1 : position_2;
    }

    private void jumpAdd(){
        // Tab 0 has no branch here; its editor is opened directly from the toolbar click.
        if(currIndex == 1) {
            qrFragment.jumpEditJump(null);
        }else if(currIndex == 2) {
            imageFragment.jumpEditJump(null);
        }
    }

    //广告验证是否可以添加
    private void validateRequest() {
        Map<String,Object> map = new HashMap<>();
        // Only called from tabs 1 and 2, so any index other than 1 sends "images".
        map.put("type",currIndex == 1 ? "qrcode" : "images"); //是二维码还是图条件
        UnifyApiRequest.getInstance(context).request("advert.validate",map,new UnifyApiObserver(){
            @Override
            public void onResults(String bodyJson) {
                payOrder = GsonUtil.parserTFromJson(bodyJson,PayOrderBean.class);
                // currIndex is read when the response arrives, so the tab open at that moment
                // decides which editor opens or which ad name the dialog shows.
                if(payOrder.getIsPay() == 0) {
                    jumpAdd();
                }else {
                    expandAdDialog();
                }
            }
        },true);
    }

    /**
     * 超过广告数量的dialog
     */
    private void expandAdDialog() {
        // The dialog is built once and reused for later prompts.
        if (customSimpleDialog == null) {
            customSimpleDialog = new CustomSimpleDialog(context, this);
        }
        String adName = "";
        if(currIndex == 1) {
            adName = getString(R.string.qrcode_ad_text);
        }else if(currIndex == 2) {
            adName = getString(R.string.banner_img_text);
        }
        // The price is truncated to two decimals, e.g. 9.999 becomes 9.99; the message is filled
        // with the server's ad total and the tab's ad name, which is empty on tab 0.
        customSimpleDialog.getSimpleTwoBtn(this, null,
                getString(R.string.i_upgrade_vip_text),"￥" + payOrder.getMoney().setScale(2,BigDecimal.ROUND_DOWN) + getString(R.string.go_buy_text),
                KCStringUtils.getTextString(context,R.string.ad_num_beyond_text,"" + payOrder.getTotal(),adName),"");
    }


    @Override
    public void onDialogButtonOk(Object data) {
        // The comparison is strict, so a balance of 10 against a price of 10 goes to web payment;
        // otherwise the pay dialog opens, and its confirm callbacks return to this activity.
        if (payOrder.getMoney().floatValue() < payOrder.getBalance().floatValue()) {
            payDialog().setBalance(payOrder.getBalance()).setMoney(payOrder.getMoney())
                    .showDialog(0, this);
        } else {
            onWXPay();
        }
    }

    @Override
    public void onDialogButtonCancel() {
        PopVipOpen popPayVip = new PopVipOpen(this,"vip_open_month");
        // The popup is anchored at the centre of the first child of the content view.
        popPayVip.showAtLocation(((ViewGroup)findViewById(android.R.id.content)).getChildAt(0),
                Gravity.CENTER,0,0);
        popPayVip.toggleBright();
    }

    private PayDialog payDialog() {
        if (payDialog == null) {
            payDialog = new PayDialog(this);
        }
        return payDialog;
    }

    @Override
    public void onWXPay() {
        // The order number replaces the $ placeholder, and the member parameters are appended
        // before the page opens through JumpReality.jumpWeb.
        String url =  "https://m.shop.example/pay/app/$".replace("$",payOrder.getOrderNumber());
        JumpReality.jumpWeb(this, HttpUrlJoint.getUrl(url, JumpReality.jumpMemberParams()));
    }

    @Override
    public void onVirtualPay(int payType) {

    }

    @Override
    public void onBalancePay() {
        // When the balance payment completes, jumpAdd opens the editor for the tab selected at
        // that moment.
        PayDistribution.getInstance().balancePay(this, payOrder.getOrderNumber(), new PayDistribution.PayListener() {
            @Override
            public void onPayComplete() {
                jumpAdd();
            }
        });
    }

    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Tapping a header only moves the pager; highlighting and the cursor update follow
            // from onPageSelected.
            vPager.setCurrentItem(index);
        }
    }

    /**
     * 页卡切换监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            // Swipes and header taps both pass through here, so switchTab is the one place where
            // the tab state changes after start-up.
            switchTab(position);

        }
    }
}
