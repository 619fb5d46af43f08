/*
 * Fetches share content from the unified API, parses it into a ShareEntity and hands it to
 * ShareDataCallback. requestShareApp asks for about.share through the general request method.
 */
package com.elnovio.woxiaoyun.edu.request;

import android.content.Context;

import com.net.framework.help.utils.GsonUtil;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.ShareEntity;

public class ShareDataRequest {
    private Context context;

    private ShareDataCallback shareDataCallback;

    public ShareDataRequest(Context context, ShareDataCallback shareDataCallback) {
        this.context = context;
        this.shareDataCallback = shareDataCallback;
    }


    public final void requestShare(String sharetype, String extra) {
    }

    public final void requestShareApp() {
        request("about.share");
    }


    /**
     * Passes a null parameter map, so UnifyApiRequest sends version 1.0 and the logged-in session
     * id, and the loading dialog is always shown. A null or "{}" reply goes to the observer's
     * onNull, so the callback is reached only with a parsed body.
     */
    public void request(String method) {
        UnifyApiRequest.getInstance(context).request(method, null, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                ShareEntity shareEntity = GsonUtil.parserTFromJson(bodyJson, ShareEntity.class);
                shareDataCallback.onShareDataResults(shareEntity);
            }
        }, true);
    }


    public interface ShareDataCallback {
        void onShareDataResults(ShareEntity shareEntity);
    }

}
