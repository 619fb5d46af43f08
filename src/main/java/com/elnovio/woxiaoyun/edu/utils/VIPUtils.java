/*
 * Opens the VIP purchase popup. If the user is not logged in, it calls JumpReality.jumpLogin.
 * Otherwise it parses the vip.query API result into plans and shows them with the current member's
 * expiry date. The instance is a lazily created singleton that holds the last popup.
 */
package com.elnovio.woxiaoyun.edu.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.LogUtils;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.VIPOpenEntity;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.pop.PopOpenVip;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

/**
 * 描述：VIP会员相关的Utils
 */

public class VIPUtils {

    private static VIPUtils mVIPUtils;

    private PopOpenVip mPopOpenVip;
    /**
     *  获得实例
     */
    public static VIPUtils getInstance(){
        if(mVIPUtils == null){
            mVIPUtils = new VIPUtils();
        }
        return mVIPUtils;
    }

    /**
     *  显示VIP弹窗
     */
    public void showVipDialog(final Activity activity){
        // isLogin needs both a cached loginData and its auth flag.
        if (!GobalVariable.isLogin()) {
            JumpReality.jumpLogin(activity);
        } else {
            //开通会员
            UnifyApiRequest.getInstance(activity).request("vip.query", null, new UnifyApiObserver() {

                @Override
                public void onResults(String data) {
                    LogUtils.i(data);
                    VIPOpenEntity openEntity = GsonUtil.parserTFromJson(data, VIPOpenEntity.class);

                    String vipTime = "";
                    // The expiry date is used only when memberInfo exists and getIsVip returns
                    // "Y"; otherwise the popup gets an empty string.
                    if (GobalVariable.memberInfo != null
                            && GobalVariable.memberInfo.getIsVip().equals("Y")) {
                        vipTime = GobalVariable.memberInfo.getVipExpireDate();
                    }
                    // Clearing the cached popup makes showVipPop build a new one with this
                    // response's plans and date, rather than reusing the old one.
                    mPopOpenVip = null;
                    showVipPop(openEntity, vipTime, activity);
                }
            });
        }
    }
    /**
     * 弹出开通会员的popwindow
     * @param openEntity 会员套餐
     * @param vipTime 会员过期时间
     */
    private void showVipPop(VIPOpenEntity openEntity, String vipTime,final Activity activity) {
        if (mPopOpenVip == null) {
            mPopOpenVip = new PopOpenVip(activity,vipTime,openEntity);
        }
        // The popup is anchored to the first child of the activity's content frame and centred
        // with no offset.
        View view = activity.findViewById(android.R.id.content);
        mPopOpenVip.showAtLocation(((ViewGroup) view).getChildAt(0), Gravity.CENTER, 0, 0);
        mPopOpenVip.toggleBright();
    }
}
