/*
 * Sends a VIP authorization query, either "vip.auth" or "vip.auth.count", with a single "type"
 * parameter, and passes the parsed VipAuthBean to the callback.
 */
package com.elnovio.woxiaoyun.edu.request;

import android.content.Context;

import com.net.framework.help.utils.GsonUtil;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.VipAuthBean;

import java.util.HashMap;
import java.util.Map;

/**
 * vip类认证通用方法
 */
public class VipAuthRequest {
    private Context context;
    private VipAuthCallback vipAuthCallback;

    public VipAuthRequest(Context context,VipAuthCallback vipAuthCallback){
        this.context=context;
        this.vipAuthCallback=vipAuthCallback;
    }

    public void getVipAuthRequest(String type){
        request("vip.auth",type);
    }

    public void getVipAuthCotentRequest(String type){
        request("vip.auth.count",type);
    }

    private void request(String apiName,String type){
        Map<String,Object> param=new HashMap<>();
        param.put("type",type);
        UnifyApiRequest.getInstance(context).request(apiName, param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {

                VipAuthBean vipAuthBean= GsonUtil.parserTFromJson(bodyJson, VipAuthBean.class);
                // If the body fails to parse to a bean, the result is dropped silently and the
                // callback never fires.
                if(vipAuthBean!=null){
                    vipAuthCallback.onVipAuthResults(vipAuthBean);
                }
            }

        },true);
    }
    public interface VipAuthCallback{
        void onVipAuthResults(VipAuthBean vipAuthBean);
    }
}
