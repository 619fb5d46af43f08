/*
 * Lets a user edit a poster laid out inside rl_poster_img, capture it as an image, upload it and
 * create or update it on the server, then offers share targets. Intent extras supply the
 * PosterSettingBean and an optional poster id. A non-zero id means editing, which fills the views
 * at once; a new poster first loads server defaults and must be bought before the create action
 * shows. Every tap goes through onClick, where showModifyView leaves at most one editing overlay
 * visible. Uploads come back through photoUploadSuccess, and mPhotoType tells the final capture
 * apart from a background change.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.poster;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jph.takephoto.model.CropOptions;
import com.net.framework.help.blur.UtilAnim;
import com.net.framework.help.blur.UtilBitmap;
import com.net.framework.help.blur.UtilScreenCapture;
import com.net.framework.help.dialog.CustomSimpleDialog;
import com.net.framework.help.dialog.LoadAnimProgressDialog;
import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.utils.DateUtil;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.HttpUrlJoint;
import com.net.framework.help.utils.SaveImageUitle;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.NoScrollGridView;
import com.net.framework.help.widget.imageview.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.bean.PosterClassEntity;
import com.elnovio.woxiaoyun.edu.bean.PosterSettingBean;
import com.elnovio.woxiaoyun.edu.bean.PosterShareBean;
import com.elnovio.woxiaoyun.edu.bean.ShareEntity;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.pay.PayDistribution;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.share.ShareEntry;
import com.elnovio.woxiaoyun.edu.ui.activity.MainActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.BusinessCardInfoActivity;
import com.elnovio.woxiaoyun.edu.ui.adapter.CreateItemAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.TakePhotoBaseActivity;
import com.elnovio.woxiaoyun.edu.ui.dialog.PayDialog;
import com.elnovio.woxiaoyun.edu.ui.pop.PopPay;
import com.elnovio.woxiaoyun.edu.ui.pop.PopPosterCopyright;
import com.elnovio.woxiaoyun.edu.ui.pop.PopPosterQr;
import com.elnovio.woxiaoyun.edu.ui.pop.PopVipOpen;
import com.elnovio.woxiaoyun.edu.utils.ImageUtils;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;
import com.elnovio.woxiaoyun.edu.widget.datepick.widget.DatePickDialog;
import com.elnovio.woxiaoyun.edu.widget.datepick.widget.DateUtils;
import com.elnovio.woxiaoyun.edu.widget.datepick.widget.OnSureLisener;
import com.elnovio.woxiaoyun.edu.widget.datepick.widget.bean.DateType;

import de.greenrobot.event.EventBus;

import io.reactivex.annotations.Nullable;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.wordpress.android.util.ToastUtils;

/**
 * Overrides TakePhotoBaseActivity's hooks getLayoutId, afterCreate, createCropOptions and
 * photoUploadSuccess, and calls its inherited pictureUploadingWayPop and uploadImageRequest to
 * start the pick and upload steps.
 */
public class PosterCreateActivity extends TakePhotoBaseActivity {

    /**
     * ivPopupWindowBack is passed with rlRelease to UtilAnim.showToUp once the poster is
     * generated, and a tap on it is handled in onClick the same way as iv_release_close.
     */
    @Bind(R.id.iv_popup_window_back)
    @Nullable
    ImageView ivPopupWindowBack;
    @Bind(R.id.gv)
    @Nullable
    NoScrollGridView gv;
    @Bind(R.id.rl_release)
    @Nullable
    RelativeLayout rlRelease;

    /**
     * Built on the first loadPopupView call only; later calls reuse it and only replace the grid's
     * item listener.
     */
    private CreateItemAdapter createItemAdapter;
    /**
     * The container that becomes the poster image: afterCreate sets its height to 16/9 of its
     * width, and both the create and save paths snapshot this view.
     */
    @Bind(R.id.rl_poster_img)
    RelativeLayout rl_poster_img;
    /**
     * iv_poster shows the settings picture; after a background upload (mPhotoType 2) it is hidden
     * and iv_poster2 shows the new image instead. A tap on either shows the image-editor overlay.
     */
    @Bind(R.id.iv_poster)
    ImageView iv_poster;
    @Bind(R.id.iv_poster2)
    ImageView iv_poster2;
    @Bind(R.id.iv_poster_head)
    CircleImageView iv_poster_head;
    @Bind(R.id.tv_poster_user_name)
    TextView tv_poster_user_name;
    @Bind(R.id.tv_poster_slogan)
    TextView tv_poster_slogan;
    @Bind(R.id.rl_user_date)
    RelativeLayout rl_user_date;
    @Bind(R.id.rl_poster_slogan)
    RelativeLayout rl_poster_slogan;
    @Bind(R.id.rl_poster_data_er)
    RelativeLayout rl_poster_data_er;
    @Bind(R.id.rl_poster_er_editor)
    RelativeLayout rl_poster_er_editor;
    @Bind(R.id.iv_poster_qr)
    ImageView iv_poster_qr;
    @Bind(R.id.iv_poster_editor)
    ImageView iv_poster_editor;


    /**
     * Working copy of the poster's content. It is read from the intent, filled by server defaults,
     * the date picker and screen results, and sent by posterBuy, generatePoster and editPoster.
     * Every method dereferences it without a check, so the intent must carry it.
     */
    private PosterSettingBean mPosterSettingBean;

    @Bind(R.id.tv_poster_week)
    TextView tv_poster_week;
    @Bind(R.id.tv_poster_year_mouth)
    TextView tv_poster_year_mouth;
    @Bind(R.id.tv_poster_time_day)
    TextView tv_poster_time_day;
    private long mPosterId = 0;
    private boolean mIsEdit = false;

    /**
     * The date picker callback indexes this with DateUtils.getWeek(date) - 1, so a week value of 1
     * selects the first entry; values outside 1 to 7 would throw ArrayIndexOutOfBoundsException.
     */
    private String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六",};
    @Bind(R.id.rl_poster_ban)
    RelativeLayout rl_poster_ban;
    @Bind(R.id.tv_poster_ban)
    TextView tv_poster_ban;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poster_create;
    }
    /**
     * Parallel arrays holding one label and one icon per share target. Their order must match
     * loadPopupView's position-to-target mapping, which covers positions 0 to 4.
     */
    private int[] createTextRes = new int[]{R.string.umeng_socialize_text_weixin_key, R.string.umeng_socialize_text_weixin_circle_key,
            R.string.sina_text, R.string.qq_text, R.string.qq_zone_text};
    private int[] createDrawableRes = new int[]{R.drawable.share_wechat_ic, R.drawable.share_wechat_circle_ic,
            R.drawable.share_sina_ic, R.drawable.share_qq_ic, R.drawable.share_qq_zone_ic};

    /**
     * Purchase button. While it is visible, onClick ignores every other tap, so the poster cannot
     * be edited until afterBuy hides it.
     */
    @Bind(R.id.ll_poster_use)
    LinearLayout ll_poster_use;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; the two onEventMainThread overloads
        // receive PosterClassEntity and PosterShareBean events posted on the default bus.
        EventBus.getDefault().register(this);
        steToolBarTitle(R.string.poster);
        steToolbarRightText(R.string.create_poster_text);
        // The toolbar text starts the capture-and-upload path; for a new poster it stays hidden
        // until afterBuy shows it.
        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createPosterImage();
            }
        });
        // getExtras() is dereferenced directly, so the intent must carry extras; a missing
        // poster_edit_key yields 0 and therefore a new poster.
        mPosterSettingBean = getIntent().getExtras().getParcelable("poster_jump_key");
        mPosterId = getIntent().getExtras().getLong("poster_edit_key", 0);
        mIsEdit = mPosterId != 0 ? true : false;
        ViewTreeObserver vto = rl_poster_img.getViewTreeObserver();
        // The width is only known after layout, so the listener waits for the first global layout
        // and removes itself to run once. It sets height = width / 9 * 16, dividing first: a width
        // of 1080 gives 120 * 16 = 1920, while 1000 gives 111 * 16 = 1776.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rl_poster_img.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The cast requires rl_poster_img's parent to be a LinearLayout; any other parent
                // type throws ClassCastException here.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_poster_img.getLayoutParams();
                int width = rl_poster_img.getWidth();
                layoutParams.height = width / 9 * 16;
                rl_poster_img.setLayoutParams(layoutParams);
            }
        });
        // For a new poster, server defaults are fetched (initView runs when they arrive) and the
        // create action is hidden until purchase. For an edit, the views are filled from the
        // intent bean now and the purchase button is hidden, which also lifts onClick's tap block.
        if (!mIsEdit) {
            queryPosterGenerate();
            steToolbarRightTextVisibility(View.GONE);
        }else{
            initView();
            ll_poster_use.setVisibility(View.GONE);
        }
    }

    /**
     * Tells photoUploadSuccess which upload it is handling: 1 for the captured poster, 2 for a new
     * background picture. It is reset to -1 after each success, so a later upload with no type set
     * changes nothing.
     */
    private int mPhotoType;

    /**
     * Hides every overlay first so none ends up in the snapshot, then captures rl_poster_img,
     * scales it to width by width / 9 * 16 and saves it under a timestamp name. It stores the file
     * URI in the static ShareEntry.uri and uploads the file; the server call follows later in
     * photoUploadSuccess.
     */
    private void createPosterImage() {
        showModifyView(null);
        int width = rl_poster_img.getWidth();
        int height = width / 9 * 16;
        Bitmap bitmap = UtilScreenCapture.getScreen(rl_poster_img);
        bitmap = UtilBitmap.setImgSize(bitmap, width, height);
        String path = ImageUtils.saveBitmapToSD(bitmap, DateUtil.getFormatDateTime(new Date(), "yyyyMMddHHmmss"));
        ShareEntry.uri = Uri.parse(String.format("file://%s", path));
        mPhotoType = 1;
        uploadImageRequest(String.format("file://%s", path));

    }

    /**
     * Copies each non-blank field of mPosterSettingBean into its view; a blank field leaves that
     * view's current content, so calling this again after a partial update never clears text. The
     * date line shows month, a slash, then year, and only when both are set.
     */
    private void initView() {
        if (!StringUtil.isBlank(mPosterSettingBean.getYear()) && !StringUtil.isBlank(mPosterSettingBean.getMouth())) {
            tv_poster_year_mouth.setText(mPosterSettingBean.getMouth() + "/" + mPosterSettingBean.getYear());
        }
        if (!StringUtil.isBlank(mPosterSettingBean.getDay())) {
            tv_poster_time_day.setText(mPosterSettingBean.getDay());
        }
        if (!StringUtil.isBlank(mPosterSettingBean.getWeek())) {
            tv_poster_week.setText(mPosterSettingBean.getWeek());
        }
        if (!StringUtil.isBlank(mPosterSettingBean.getPic())) {
            // The main picture uses the poster display options, while the avatar and QR code go
            // through loadImgView with transDisplayImageOptions.
            ImageLoader.getInstance().displayImage(mPosterSettingBean.getPic(), iv_poster, MyApplication.getDisplayImageStyle().posterDisplayImageOptions());
        }
        if (!StringUtil.isBlank(mPosterSettingBean.getAvatar())) {
            loadImgView(mPosterSettingBean.getAvatar(), iv_poster_head);
        }
        if (!StringUtil.isBlank(mPosterSettingBean.getQrCode())) {
            loadImgView(mPosterSettingBean.getQrCode(), iv_poster_qr);
        }
        if (!StringUtil.isBlank(mPosterSettingBean.getSlogan())) {
            tv_poster_slogan.setText(mPosterSettingBean.getSlogan());
        }
        if (!StringUtil.isBlank(mPosterSettingBean.getNickName())) {
            tv_poster_user_name.setText(mPosterSettingBean.getNickName());
        }

    }

    @OnClick({R.id.iv_poster_editor, R.id.rl_poster_ban, R.id.ll_poster_date_er, R.id.iv_poster,
            R.id.tv_poster_ban,
            R.id.rl_poster_data_er, R.id.rl_poster_slogan, R.id.iv_poster_qr, R.id.rl_poster_er_editor,
            R.id.tv_poster_slogan,
            R.id.rl_user_date, R.id.rl_user_data, R.id.ll_poster_save_img, R.id.ll_poster_editor_card,R.id.ll_poster_use,
            R.id.iv_popup_window_back, R.id.iv_release_close, R.id.rl_poster_img, R.id.iv_poster2})
    public void onClick(View view) {
        showModifyView(null);
        // showModifyView(null) has already run, so a blocked tap still closes any open overlay.
        if (ll_poster_use.getVisibility() == View.VISIBLE && view.getId() != R.id.ll_poster_use) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_poster_editor:
                // Marks the next upload as a background change, so photoUploadSuccess shows it in
                // iv_poster2 instead of generating the poster.
                mPhotoType = 2;
                pictureUploadingWayPop();
                break;
            case R.id.iv_poster:
            case R.id.iv_poster2:
                showModifyView(iv_poster_editor);
                break;
            case R.id.tv_poster_ban:
                if (!mIsEdit) {
                    showModifyView(rl_poster_ban);
                }
                break;
            case R.id.rl_poster_ban:
                copyrightPop();
                break;
            case R.id.ll_poster_date_er:
                if (!mIsEdit) {
                    showModifyView(rl_poster_data_er);
                }
                break;
            case R.id.rl_poster_data_er:
                showDatePickDialog(DateType.TYPE_YMDE);
                break;
            case R.id.iv_poster_qr:
                if (!mIsEdit) {
                    showModifyView(rl_poster_er_editor);
                }
                break;
            case R.id.rl_poster_er_editor:
                qrPop();
                break;
            case R.id.tv_poster_slogan:
                showModifyView(rl_poster_slogan);
                break;
            case R.id.rl_poster_slogan:
                JumpReality.jumpPosterSlogan(this, mPosterSettingBean);
                break;
            case R.id.rl_user_data:
                showModifyView(rl_user_date);
                break;
            case R.id.rl_user_date:
                JumpReality.jumpPosterUserData(this, mPosterSettingBean);
                break;
            case R.id.ll_poster_save_img:
                // Snapshots rl_poster_img at its laid-out size once the overlays were hidden at
                // the top of this method; unlike createPosterImage, it neither rescales nor
                // uploads.
                Bitmap bitmap = UtilScreenCapture.getScreen(rl_poster_img);
                SaveImageUitle.saveImage(this, DateUtil.getFormatDateTime(new Date(), "yyyyMMddHHmmss"), bitmap);
                break;
            case R.id.ll_poster_editor_card:
                JumpManager.getInstance().jumpFromTo(context, BusinessCardInfoActivity.class);
                break;
            case R.id.ll_poster_use:
                posterBuy();
                break;
            case R.id.iv_popup_window_back:
            case R.id.iv_release_close:
                // Both close controls open MainActivity and then a fixed web page through
                // JumpReality.jumpAppWeb; this activity is not finished here.
                context.startActivity(new Intent(context, MainActivity.class));
                JumpReality.jumpAppWeb(context, "https://m.campus.example/poster/my/poster.htm");
                break;
        }
    }
    /**
     * Created on first use and reused afterwards, so its callbacks are the ones wired at that
     * first creation.
     */
    private PopPosterCopyright mPopPosterCopyright;

    public void copyrightPop() {
        if (mPopPosterCopyright == null) {
            mPopPosterCopyright = new PopPosterCopyright(this, new PopPosterCopyright.PopCopyrightClickCallBack() {
                @Override
                public void onHintClick() {
                    if (GobalVariable.memberInfo.getIsVip() == null || !GobalVariable.memberInfo.getIsVip().equals("Y")) {
                        showOpenVipDialog();
                        return;
                    }
                    tv_poster_ban.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onEditClick() {
                    if (GobalVariable.memberInfo.getIsVip() == null || !GobalVariable.memberInfo.getIsVip().equals("Y")) {
                        showOpenVipDialog();
                        return;
                    }
                    JumpReality.jumpPosterCopyright(PosterCreateActivity.this, tv_poster_ban.getText().toString());
                }
            });
        }
        mPopPosterCopyright.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mPopPosterCopyright.toggleBright();
    }

    /**
     * A two-button dialog where only the confirm callback is set, and it opens the VIP purchase
     * popup.
     */
    private void showOpenVipDialog() {
        new CustomSimpleDialog(context,
                new CustomSimpleDialog.DialogCallback() {
                    @Override
                    public void onDialogButtonOk(Object obj) {
                        buyVip();
                    }
                }).getSimpleTwoBtn("提示", "确认", "该项为VIP功能，是否开通VIP？", null);
    }

    private PopPosterQr mPopPosterQr;

    public void qrPop() {
        if (mPopPosterQr == null) {
            mPopPosterQr = new PopPosterQr(this, new PopPosterQr.PopQrClickCallBack() {
                @Override
                public void onPreviewClick() {
                    JumpReality.jumpAppWeb(context, "https://m.campus.example/card/index.htm");
                }

                @Override
                public void onEditClick() {
                    JumpManager.getInstance().jumpFromTo(context, BusinessCardInfoActivity.class);
                }
            });
        }
        mPopPosterQr.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mPopPosterQr.toggleBright();
    }

    /**
     * Starts the picker at the settings' year, month and day, so those must be numeric strings:
     * Integer.parseInt throws NumberFormatException on blank or non-numeric values. On confirm,
     * the picked date is written back to the bean.
     */
    private void showDatePickDialog(DateType type) {
        DatePickDialog dialog = new DatePickDialog(this);
//设置上下年分限制
        dialog.setYearLimt(5);
        dialog.setStartDate(DateUtils.getDate(Integer.parseInt(mPosterSettingBean.getYear()), Integer.parseInt(mPosterSettingBean.getMouth()),
                Integer.parseInt(mPosterSettingBean.getDay()), 0, 0));
//设置标题
        dialog.setTitle(getString(R.string.select_time));
//设置类型
        dialog.setType(type);
//设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
//设置选择回调
        dialog.setOnChangeLisener(null);
//设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // The picked values are stored as strings via String.valueOf and the week label
                // comes from weeks; the three date views are then refreshed directly rather than
                // through initView.
                String year = String.valueOf(DateUtils.getYear(date));
                String month = String.valueOf(DateUtils.getMoth(date));
                String day = String.valueOf(DateUtils.getDay(date));
                String week = weeks[DateUtils.getWeek(date) - 1];
                mPosterSettingBean.setYear(year);
                mPosterSettingBean.setMouth(month);
                mPosterSettingBean.setDay(day);
                mPosterSettingBean.setWeek(week);
                tv_poster_year_mouth.setText(mPosterSettingBean.getMouth() + "/" + mPosterSettingBean.getYear());
                tv_poster_time_day.setText(mPosterSettingBean.getDay());
                tv_poster_week.setText(mPosterSettingBean.getWeek());
            }
        });
        dialog.show();
    }

    private void loadImgView(String path, ImageView imageViews) {
        ImageLoader.getInstance().displayImage(path, imageViews, MyApplication.getDisplayImageStyle().transDisplayImageOptions());
    }

    /**
     * Hides all six editing overlays, then shows the given one, so at most one is ever visible;
     * null just hides them all.
     */
    private void showModifyView(View view) {
        rl_user_date.setVisibility(View.GONE);
        rl_poster_slogan.setVisibility(View.GONE);
        rl_poster_data_er.setVisibility(View.GONE);
        iv_poster_editor.setVisibility(View.GONE);
        rl_poster_er_editor.setVisibility(View.GONE);
        rl_poster_ban.setVisibility(View.GONE);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Once the release panel is showing, back goes to MainActivity and the same web page as the
     * close buttons; otherwise it behaves normally.
     */
    @Override
    public void onBackPressed() {
        if (rlRelease.getVisibility() == View.VISIBLE) {
            context.startActivity(new Intent(context, MainActivity.class));
            JumpReality.jumpAppWeb(context, "https://m.campus.example/poster/my/poster.htm");
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Unlocks editing: hiding ll_poster_use ends onClick's tap block, and the toolbar create
     * action appears. It runs after a purchase, on a price of zero or less, after balance payment
     * and on a PosterClassEntity event.
     */
    private void afterBuy() {
        ll_poster_use.setVisibility(View.GONE);
        steToolbarRightTextVisibility(View.VISIBLE);
    }

    /**
     * Asks poster.buy for this lid's purchase state. If it is already bought or the price is zero
     * or less, editing unlocks at once. Otherwise a payment popup offers three choices: 1 opens
     * the VIP popup, 2 pays from balance when money <= balance and otherwise falls through to the
     * web payment page, and 3 goes straight to that page.
     */
    private void posterBuy() {
        Map<String, Object> map = new HashMap<>();
        map.put("lid", mPosterSettingBean.getLid());
        UnifyApiRequest.getInstance(this).request("poster.buy", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                final PosterSettingBean posterSettingBean = GsonUtil.parserTFromJson(bodyJson, PosterSettingBean.class);
                if (posterSettingBean.isBuy()) {
                    afterBuy();
                } else {
                    BigDecimal bigDecimal = BigDecimal.valueOf(0);
                    // BigDecimal.compareTo ignores scale, so a money value of 0.00 counts as free
                    // just like 0.
                    if (posterSettingBean.getMoney().compareTo(bigDecimal) <= 0) {
                        afterBuy();
                        return;
                    }
                    final PopPay popPay = new PopPay(PosterCreateActivity.this, mPosterSettingBean.getName(),
                            posterSettingBean.getMoney(),
                            posterSettingBean.getBalance(),
                            posterSettingBean.getRealPrice(), "poster",
                            new PopPay.PopCallBack() {
                                @Override
                                public void onPopCallBack(int payType) {
                                    switch (payType) {
                                        case 1:
                                            buyVip();
                                            break;
                                        case 2:
                                            // The check compares float values: money 5.00 and
                                            // balance 3.00 give 5.0 <= 3.0, which is false, so the
                                            // web payment page opens instead.
                                            if (posterSettingBean.getMoney().floatValue() <= posterSettingBean.getBalance().floatValue()) {
                                                PayDistribution.getInstance().balancePay(PosterCreateActivity.this, posterSettingBean.getOrderNumber(), new PayDistribution.PayListener() {
                                                    @Override
                                                    public void onPayComplete() {
                                                        ToastUtils.showToast(context, "购买成功");
                                                        afterBuy();
                                                    }
                                                });
                                                // This break leaves the switch once balance payment
                                                // has started, skipping the web fallback below.
                                                break;
                                            }
                                            String urlHttps1 = "https://m.campus.example/pay/app/$";
                                            // The order number replaces the $ placeholder, and
                                            // HttpUrlJoint then appends the member parameters from
                                            // JumpReality.jumpMemberParams.
                                            String url1 = urlHttps1.replace("$", posterSettingBean.getOrderNumber());
                                            JumpReality.jumpWeb(context, HttpUrlJoint.getUrl(url1, JumpReality.jumpMemberParams()));
                                            break;
                                        case 3:
                                            String urlHttps = "https://m.campus.example/pay/app/$";
                                            String url = urlHttps.replace("$", posterSettingBean.getOrderNumber());
                                            JumpReality.jumpWeb(context, HttpUrlJoint.getUrl(url, JumpReality.jumpMemberParams()));
                                            break;
                                    }

                                }
                            }
                    );
                    popPay.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0),
                            Gravity.CENTER, 0, 0);
                    popPay.toggleBright();
                }
            }
        });
    }

    /**
     * Creates a new monthly VIP purchase popup on each call and shows it centred.
     */
    private void buyVip() {
        PopVipOpen popPayVip = new PopVipOpen(this, "vip_open_month");
        popPayVip.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0),
                Gravity.CENTER, 0, 0);
        popPayVip.toggleBright();
    }

    /**
     * Fetches the defaults for this lid from poster.query.generate and copies date, week, picture,
     * avatar, QR code, nickname and slogan into the existing bean. Its other fields, such as lid
     * and name, are kept, and initView then fills the views.
     */
    private void queryPosterGenerate() {
        Map<String, Object> map = new HashMap<>();
        map.put("lid", mPosterSettingBean.getLid());
        UnifyApiRequest.getInstance(this).request("poster.query.generate", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                super.onResults(bodyJson);
                PosterSettingBean posterSettingBean = GsonUtil.parseJsonWithGson(bodyJson, PosterSettingBean.class);
                mPosterSettingBean.setYear(posterSettingBean.getYear());
                mPosterSettingBean.setMouth(posterSettingBean.getMouth());
                mPosterSettingBean.setDay(posterSettingBean.getDay());
                mPosterSettingBean.setWeek(posterSettingBean.getWeek());
                mPosterSettingBean.setPic(posterSettingBean.getPic());
                mPosterSettingBean.setAvatar(posterSettingBean.getAvatar());
                mPosterSettingBean.setQrCode(posterSettingBean.getQrCode());
                mPosterSettingBean.setNickName(posterSettingBean.getNickName());
                mPosterSettingBean.setSlogan(posterSettingBean.getSlogan());
                initView();
            }
        }, true);
    }

    /**
     * Sends the current content to gen.poster, where pic already holds the uploaded capture set by
     * photoUploadSuccess; on success the share panel opens. The date fields are not part of this
     * request or of editPoster's.
     */
    private void generatePoster() {
        Map<String, Object> map = new HashMap<>();
        map.put("lid", mPosterSettingBean.getLid());
        map.put("avatar", mPosterSettingBean.getAvatar());
        map.put("name", mPosterSettingBean.getNickName());
        map.put("slogan", mPosterSettingBean.getSlogan());
        map.put("qrcode", mPosterSettingBean.getQrCode());
        map.put("pic", mPosterSettingBean.getPic());
        map.put("isSync", mPosterSettingBean.getIsSync());
        UnifyApiRequest.getInstance(this).request("gen.poster", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                super.onResults(bodyJson);
                loadPopupView();
            }
        }, true);
    }

    /**
     * Sends the same content as generatePoster to poster.update, keyed by the poster id. On
     * success it calls the PosterShareBean handler directly, which leaves for MainActivity and the
     * web page instead of opening the share panel.
     */
    private void editPoster() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", mPosterId);
        map.put("avatar", mPosterSettingBean.getAvatar());
        map.put("name", mPosterSettingBean.getNickName());
        map.put("slogan", mPosterSettingBean.getSlogan());
        map.put("qrCode", mPosterSettingBean.getQrCode());
        map.put("pic", mPosterSettingBean.getPic());
        map.put("isSync", mPosterSettingBean.getIsSync());
        UnifyApiRequest.getInstance(this).request("poster.update", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                onEventMainThread(new PosterShareBean());
            }
        });
    }

    /**
     * EventBus delivers PosterClassEntity posts here on the main thread, and they unlock the
     * poster as a finished purchase does.
     */
    public void onEventMainThread(PosterClassEntity messageEvent) {
        afterBuy();
    }

    public void onEventMainThread(PosterShareBean messageEvent) {
        startActivity(new Intent(context, MainActivity.class));
        JumpReality.jumpAppWeb(this, "https://m.campus.example/poster/my/poster.htm");
    }


    /**
     * ****************************以下为分享*****************************************************
     */
    private PayDialog payDialog;

    private PayDialog payDialog() {
        if (payDialog == null) {
            payDialog = new PayDialog(this);
        }
        return payDialog;
    }

    private ShareEntry shareEntry;

    /**
     * Reuses one ShareEntry and updates its type and link on every call; a null shareData would
     * give an empty link.
     */
    private ShareEntry shareEntry(int shareType) {
        if (shareEntry == null) {
            shareEntry = new ShareEntry(this);
        }
        shareEntry.setShareType(shareType);
        shareEntry.setLinkUrl(shareData == null ? "" : shareData.getLinkUrl());
        return shareEntry;
    }

    private ShareEntity shareData = new ShareEntity();

    /**
     * Runs after gen.poster succeeds. It copies the uploaded image URL into shareData as the link,
     * builds the share grid once, sets its item listener again each time and slides up the release
     * panel.
     */
    public void loadPopupView() {
        UIUtils.shortToast("海报生成成功");
        shareData.setLinkUrl(mLinkUrl);
        if (createItemAdapter == null) {
            createItemAdapter = new CreateItemAdapter(context, createTextRes, createDrawableRes);
            createItemAdapter.setTextSizeRes(R.dimen.textView_textSize_14);
            createItemAdapter.setTextColorRes(R.color.gray_deep_color);
            gv.setAdapter(createItemAdapter);
        }
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LoadAnimProgressDialog.showProgressDialog(context);
                // Positions 0 to 4 follow createTextRes order, and any other position gives
                // SHARE_MEDIA.MORE; the share type 7 is passed through shareEntry, and a loading
                // dialog is shown first.
                shareEntry(7)
                        .share(position == 0 ? SHARE_MEDIA.WEIXIN :
                                        position == 1 ? SHARE_MEDIA.WEIXIN_CIRCLE :
                                                position == 2 ? SHARE_MEDIA.SINA :
                                                        position == 3 ? SHARE_MEDIA.QQ :
                                                                position == 4 ? SHARE_MEDIA.QZONE :
                                                                        SHARE_MEDIA.MORE
                                , shareData.getImgUrl(), shareData.getLinkUrl()
                                , shareData.getTitle(), shareData.getDesc());
            }
        });
        UtilAnim.showToUp(rlRelease, ivPopupWindowBack);
    }

    /**
     * Set to the uploaded capture's URL in photoUploadSuccess and copied into shareData by
     * loadPopupView, so sharing links to the uploaded image.
     */
    private String mLinkUrl;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1401) {
                // Replacing the reference drops anything set only on the old bean, such as a
                // picked date, unless the returned bean carries it too.
                mPosterSettingBean = data.getParcelableExtra("poster_jump_key");
                initView();
            }else if (requestCode==1){
                String banStr = data.getStringExtra("copyright");
                tv_poster_ban.setText(banStr);
            }
        }
    }

    @Override
    protected CropOptions createCropOptions() {
        // Crops picked photos to a 170:210 aspect; setWithOwnCrop(false) turns off TakePhoto's own
        // crop screen.
        return new CropOptions.Builder().setAspectX(170).setAspectY(210).
                setWithOwnCrop(false).create();
    }

    /**
     * Dispatches on mPhotoType. Type 1 stores the URL as the poster picture and share link, then
     * updates or creates the poster depending on mIsEdit. Type 2 swaps the background into
     * iv_poster2 without touching mPosterSettingBean, so the saved pic comes only from the
     * capture. Any other value only resets the type.
     */
    @Override
    protected void photoUploadSuccess(FileUploadBean fileUploadData) {
        if (mPhotoType == 1) {
            mPosterSettingBean.setPic(fileUploadData.getUrl());
            mLinkUrl=fileUploadData.getUrl();
            if (mIsEdit) {
                editPoster();
            } else {
                generatePoster();
            }
        } else if (mPhotoType == 2) {
            iv_poster.setVisibility(View.GONE);
            iv_poster2.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(fileUploadData.getUrl(), iv_poster2, MyApplication.getDisplayImageStyle().posterDisplayImageOptions());
        }
        mPhotoType = -1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs the register call in afterCreate, so no event is delivered to this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
