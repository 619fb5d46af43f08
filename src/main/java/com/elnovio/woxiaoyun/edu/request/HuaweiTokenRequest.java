/*
 * Sends a push token to the server through "app.token.save" and only logs when it succeeds;
 * nothing is returned to the caller.
 */
package com.elnovio.woxiaoyun.edu.request;

import android.content.Context;

import com.net.framework.help.utils.LogUtils;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;

import java.util.HashMap;
import java.util.Map;

//上传华为token
public class HuaweiTokenRequest {

    private Context context;

    public HuaweiTokenRequest(Context context) {
        this.context = context;
    }

    public void request(String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);

        // Uses the request overload without a progress flag.
        UnifyApiRequest.getInstance(context).request("app.token.save", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                LogUtils.println("华为token上传成功");
            }
        });
    }
}
