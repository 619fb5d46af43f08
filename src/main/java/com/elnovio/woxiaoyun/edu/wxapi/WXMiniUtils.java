/*
 * Creates one WeChat API client per instance from the given context, then sends mini-program
 * launch requests through it, each carrying the caller's page path.
 */
package com.elnovio.woxiaoyun.edu.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXMiniUtils {

    private IWXAPI msgApi;
    private Context context;
    public WXMiniUtils(Context context) {
        this.context = context;
        msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
    }
    public void openMini(String path){
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        // The path is passed through unchanged, with no null or empty check.
        req.path = path;
        req.miniprogramType = 0;
        // openMini ignores the boolean result of sendReq and does not wait for any reply.
        msgApi.sendReq(req);
    }
}
