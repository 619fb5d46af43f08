/*
 * Shows a grid of share targets and reports the tapped one through ShareConfirmCallback as a
 * SHARE_MEDIA value. The constructor first builds the item list from the flags, then inflates the
 * layout and binds the list to the grid through CreateItemAdapter. A tap is mapped back to a
 * target by the item's text resource id, and most targets close the popup after reporting. The
 * shorter constructors pass false for the flags they omit.
 */
package com.elnovio.woxiaoyun.edu.ui.pop;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.net.framework.help.widget.NoScrollGridView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.ShareMediaBean;
import com.elnovio.woxiaoyun.edu.ui.adapter.CreateItemAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SharePop extends BasePopupWindow implements View.OnClickListener {

    private TextView tv_cancel;
    private CreateItemAdapter createItemAdapter;
    private ShareConfirmCallback shareConfirmCallback;
    private NoScrollGridView gv;
    private BaseActivity context;
    private List<ShareMediaBean> shareMediaBeanList = new ArrayList<>();

    public SharePop(BaseActivity context, boolean isMinApp, boolean isCopy, boolean isCreatePoster, ShareConfirmCallback shareCallback) {
        // The list is built before the adapter exists, and context must be assigned before
        // loadPopupView, which hands it to CreateItemAdapter.
        initShareMedia(isMinApp, isCopy, isCreatePoster);
        this.context = context;
        super.getLayoutId(context, R.layout.popup_share);
        this.shareConfirmCallback = shareCallback;
        gv = (NoScrollGridView) view.findViewById(R.id.gv);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        loadPopupView();
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShareMediaBean shareMediaBean = (ShareMediaBean) parent.getItemAtPosition(position);
                // Items are told apart by their text resource id, so a new item needs its own
                // resource and a case here.
                switch (shareMediaBean.getCreateTextRes()) {
                    // The poster and copy items reuse the TWITTER and FACEBOOK constants as their
                    // signals to the callback, and unlike the other items they leave the popup
                    // open.
                    case R.string.share_create_poster_text:
                        shareConfirmCallback.onShareConfirm(SHARE_MEDIA.TWITTER);
                        break;
                    case R.string.umeng_socialize_text_weixin_key:
                        shareConfirmCallback.onShareConfirm(SHARE_MEDIA.WEIXIN);
                        dismiss();
                        break;
                    case R.string.minapp_text:
                        shareConfirmCallback.onShareConfirm(SHARE_MEDIA.MORE);
                        dismiss();
                        break;
                    case R.string.copy_text:
                        shareConfirmCallback.onShareConfirm(SHARE_MEDIA.FACEBOOK);
                        break;
                    case R.string.sina_text:
                        shareConfirmCallback.onShareConfirm(SHARE_MEDIA.SINA);
                        dismiss();
                        break;
                    case R.string.qq_text:
                        shareConfirmCallback.onShareConfirm(SHARE_MEDIA.QQ);
                        dismiss();
                        break;
                    case R.string.qq_zone_text:
                        shareConfirmCallback.onShareConfirm(SHARE_MEDIA.QZONE);
                        dismiss();
                        break;
                    case R.string.umeng_socialize_text_weixin_circle_key:
                        shareConfirmCallback.onShareConfirm(SHARE_MEDIA.WEIXIN_CIRCLE);
                        dismiss();
                        break;
                }
            }
        });

    }

    /**
     * Grid order is the optional mini-program item, then WeChat Moments, WeChat, Sina, QQ and
     * QZone, the optional poster item and finally the copy item; the Moments entry is added before
     * the WeChat entry even though it is built after it.
     */
    private void initShareMedia(boolean isMinApp, boolean isCopy, boolean isCreatePoster) {
        if (isMinApp) {
            ShareMediaBean minapp_hareMedia = new ShareMediaBean();
            minapp_hareMedia.setCreateTextRes(R.string.minapp_text);
            minapp_hareMedia.setCreateDrawableRes(R.drawable.share_s_program_ic);
            shareMediaBeanList.add(minapp_hareMedia);
        }
        ShareMediaBean wechat_hareMedia = new ShareMediaBean();
        wechat_hareMedia.setCreateTextRes(R.string.umeng_socialize_text_weixin_key);
        wechat_hareMedia.setCreateDrawableRes(R.drawable.share_wechat_ic);
        ShareMediaBean circle_hareMedia = new ShareMediaBean();
        circle_hareMedia.setCreateTextRes(R.string.umeng_socialize_text_weixin_circle_key);
        circle_hareMedia.setCreateDrawableRes(R.drawable.share_wechat_circle_ic);
        ShareMediaBean sina_hareMedia = new ShareMediaBean();
        sina_hareMedia.setCreateTextRes(R.string.sina_text);
        sina_hareMedia.setCreateDrawableRes(R.drawable.share_sina_ic);
        ShareMediaBean qq_hareMedia = new ShareMediaBean();
        qq_hareMedia.setCreateTextRes(R.string.qq_text);
        qq_hareMedia.setCreateDrawableRes(R.drawable.share_qq_ic);
        ShareMediaBean zone_hareMedia = new ShareMediaBean();
        zone_hareMedia.setCreateTextRes(R.string.qq_zone_text);
        zone_hareMedia.setCreateDrawableRes(R.drawable.share_qq_zone_ic);
        shareMediaBeanList.add(circle_hareMedia);
        shareMediaBeanList.add(wechat_hareMedia);
        shareMediaBeanList.add(sina_hareMedia);
        shareMediaBeanList.add(qq_hareMedia);
        shareMediaBeanList.add(zone_hareMedia);
        if (isCreatePoster) {
            ShareMediaBean createPoster_hareMedia = new ShareMediaBean();
            createPoster_hareMedia.setCreateTextRes(R.string.share_create_poster_text);
            createPoster_hareMedia.setCreateDrawableRes(R.drawable.share_create_poster);
            shareMediaBeanList.add(createPoster_hareMedia);
        }
        // The copy item is always added last, whatever the flags.
        ShareMediaBean minapp_hareMedia = new ShareMediaBean();
        minapp_hareMedia.setCreateTextRes(R.string.copy_text);
        minapp_hareMedia.setCreateDrawableRes(R.drawable.ic_copy);
        shareMediaBeanList.add(minapp_hareMedia);
    }

    public SharePop(BaseActivity context, ShareConfirmCallback shareCallback) {
        this(context, false, false, false, shareCallback);
    }

    public SharePop(BaseActivity context, boolean isMinApp, ShareConfirmCallback shareCallback) {
        this(context, isMinApp, false, false, shareCallback);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * The null check means the adapter is created and attached to the grid only once.
     */
    private void loadPopupView() {
        if (createItemAdapter == null) {
            createItemAdapter = new CreateItemAdapter(context, shareMediaBeanList);
            createItemAdapter.setTextSizeRes(R.dimen.textView_textSize_14);
            createItemAdapter.setTextColorRes(R.color.gray_deep_color);
            gv.setAdapter(createItemAdapter);
        }
    }

    public interface ShareConfirmCallback {
        void onShareConfirm(SHARE_MEDIA media);
    }
}
