/*
 * Decides what to do with scanned QR text. jump shows a single-button notice for URLs that contain
 * one of three known code prefixes, and opens any other URL in a web screen through a custom
 * intent action. Non-URL text is shown in a dialog whose button copies it. jump stores the context
 * and content that jumpWeb and the dialog callback later read, so it must run first.
 */
package com.net.framework.help.zxing;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.net.framework.help.dialog.CustomSimpleDialog;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;

public class QrcodeResultJump implements CustomSimpleDialog.DialogCallback {

    /**
     * Prefixes are matched with contains, so they may appear anywhere in the URL; the
     * public-account prefix is tested first.
     */
    private final static String G_CODE_HEAD = "weixin.qq.com/g/";	//群二维码
    private final static String P_CODE_HEAD = "weixin.qq.com/r/";	//公众号二维码
    private final static String U_CODE_HEAD = "u.wechat.com/";		//个人二维码
    /**
     * Passed as the dialog tag and checked in onDialogButtonOk, so only the non-URL dialog copies
     * text on OK.
     */
    private final static String DIALOG_CLIP = "clip";		//复制内容对话框标识

    private CustomSimpleDialog customSimpleDialog;
    private String content;
    private Context context;

    public void jump(Context ctx, String content){
        context = ctx;
        this.content = content;

        if(StringUtil.isUrl(content)){
            if(content.contains( P_CODE_HEAD)){
            getDialog().getSimpleSingleBtn(null, "关闭", "这是一个微信公众号二维码，请使用微信扫码！", "");
        }else if(content.contains( U_CODE_HEAD)){
            getDialog().getSimpleSingleBtn(null, "关闭", "这是一个微信个人名片二维码，请使用微信扫码！", "");
        }else if(content.contains( G_CODE_HEAD)){
            getDialog().getSimpleSingleBtn(null, "关闭", "这是一个微信群二维码，请使用微信扫码！", "");
        }else {
            jumpWeb();
        }
        }else {
            getDialog().getSimpleSingleBtn("二维码内容", "复制二维码内容", content, DIALOG_CLIP);
        }

    }

    private void jumpWeb(){
        Bundle bundle=new Bundle();
        // Keys read by the activity that handles the custom action; its refresh and copy buttons
        // are turned off.
        bundle.putString("urlKey", content);
        bundle.putBoolean("isRefresh_Key", false);          //是否显示刷新按钮
        bundle.putBoolean("isCopy_Key", false);             //是否显示复制按钮

        Intent intent = new Intent();
        // Resolved by action only; if no activity declares it, startActivity throws
        // ActivityNotFoundException.
        intent.setAction("com.elnovio.woxiao.WEBCUSTOMACTIVITY");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private CustomSimpleDialog getDialog() {
        // Built once with the first context and reused, even if later jump calls pass another
        // context.
        if (customSimpleDialog == null) {
            customSimpleDialog = new CustomSimpleDialog(context, this);
        }
        return customSimpleDialog;
    }

    @Override
    public void onDialogButtonOk(Object obj) {
        // The three notice dialogs pass an empty tag, so OK does nothing for them.
        String flag = obj.toString();
        if(DIALOG_CLIP.equals(flag)){
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the content saved by the most recent jump.
            cmb.setText(content);
            UIUtils.shortToast("内容复制成功~");
        }
    }


    /**
     * 跳转到手机微信扫码界面
     */
    private void openWeixinQrcodeInfo(){
        // Opens a fixed screen of another app through an explicit ComponentName, with a
        // scheme-only data URI.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("weixin://"));
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.plugin.setting.ui.qrcode.GetQRCodeInfoUI");
        intent.setComponent(cmp);
        context.startActivity(intent);
    }

}
