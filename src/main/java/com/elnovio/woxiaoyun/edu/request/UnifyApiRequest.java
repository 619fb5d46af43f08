/*
 * Builds and signs the form sent by every unified API call, dispatches it through the unify
 * HttpMethods and routes the reply to a UnifyApiObserver. All request overloads end in the
 * four-argument form, defaulting param to null and isShow to false. The instance is a
 * holder-created singleton, but getInstance overwrites a shared static context on each call, and
 * the progress subscriber uses whichever context was set last. requestFile builds a smaller signed
 * form for file.upload and leaves the reply to the caller's subscriber.
 */
package com.elnovio.woxiaoyun.edu.request;

import android.content.Context;

import com.google.gson.Gson;
import com.net.framework.help.subscribers.ProgressSubscriber;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.RemoveNullKeyValue;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.api.unify.HttpMethods;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Subscriber;

public class UnifyApiRequest {
    private static Context mContext;
    public static UnifyApiRequest getInstance(Context context) {
        mContext = context;
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final UnifyApiRequest INSTANCE = new UnifyApiRequest();
    }

    public void request(String method, final UnifyApiObserver unifyApiObserver){
        request(method,unifyApiObserver,false);
    }

    public void request(String method, final UnifyApiObserver unifyApiObserver, boolean isShow){
        request(method,null,unifyApiObserver,isShow);
    }

    public void request(String method, Map<String, Object> param, final UnifyApiObserver unifyApiObserver){
        request(method,param,unifyApiObserver,false);
    }

    /**
     * With a param map, version 1.0 is added only when the caller gave none. A session id is added
     * only when param has neither sessionId nor isAllot, and temp_loginData's sid wins over
     * loginData's. Null values are stripped from param before it is merged last, so caller keys
     * override the defaults. Example: {version:"1.1", id:5} ends up sending version 1.1 and id 5.
     */
    public void request(String method, Map<String, Object> param, final UnifyApiObserver unifyApiObserver, boolean isShow){
        Map<String, Object> formMap = new HashMap<>();
        formMap.put("method", method);
        formMap.put("appKey", "YOUR_APP_KEY");
        formMap.put("source","android");
        formMap.put("appType","android");
        formMap.put("channel",UIUtils.getMetaData("UMENG_CHANNEL"));
        if(param != null) {
            if (param.get("version") == null) {
                formMap.put("version", "1.0");
            }
            if (param.get("sessionId") == null) {
                if(param.get("isAllot") == null) {
                    if (GobalVariable.loginData != null) {
                        if (GobalVariable.temp_loginData == null) {
                            formMap.put("sessionId", GobalVariable.loginData.getSid());
                        }else {
                            formMap.put("sessionId", GobalVariable.temp_loginData.getSid());
                        }
                    }
                }
            }
            RemoveNullKeyValue.removeNullValue(param);
            formMap.putAll(param);
        }else{
            formMap.put("version", "1.0");
            if (GobalVariable.loginData != null) {
                formMap.put("sessionId", GobalVariable.loginData.getSid());
            }
        }
        // The signature is computed once every field is in place, so it covers all keys except
        // sign itself; any key added after this line would not be signed.
        formMap.put("sign", sign(formMap, "YOUR_APP_SECRET"));
        // the session id is kept out of the log
        Map<String, Object> logMap = new HashMap<>(formMap);
        logMap.remove("sessionId");
        LogUtils.println("输入的参数====" + logMap.toString());
        HttpMethods.getInstance().newApi(new ProgressSubscriber<Object>(mContext,isShow) {
            @Override
            public void onNext(Object httpResult) {
                super.onNext(httpResult);
                // A null result and a result that serializes back to the empty object "{}" both go
                // to onNull; only a non-empty JSON string reaches onResults.
                if (httpResult==null){
                    unifyApiObserver.onNull();
                }else{
                    String result = new Gson().toJson(httpResult);
                    if(result != null && !result.equals("{}")){
                        unifyApiObserver.onResults(result);
                    }else{
                        unifyApiObserver.onNull();
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                // The throwable is not forwarded; the observer only learns that an error happened.
                super.onError(e);
                unifyApiObserver.onError();
            }
        }, formMap);
    }

    /**
     * Sends a fixed version 1.0 and loginData's sid only, without source, appType or channel, and
     * the caller's subscriber handles the response.
     */
    public void requestFile(Subscriber subscriber, RequestBody requestBody){
        Map<String, Object> formMap = new HashMap<>();
        formMap.put("method", "file.upload");
        formMap.put("appKey", "YOUR_APP_KEY");
        formMap.put("version", "1.0");
        if (GobalVariable.loginData != null) {
            formMap.put("sessionId", GobalVariable.loginData.getSid());
        }
        formMap.put("sign", sign(formMap, "YOUR_APP_SECRET"));
        HttpMethods.getInstance().uploadFile(subscriber, formMap,requestBody);
    }


    /**
     * SHA-1 over secret + sorted key/value pairs + secret, as upper-case hex.
     */
    private String sign(Map<String, Object> paramValues, String secret) {
        // Keys are sorted by String order, which is case-sensitive, and each value is appended
        // through string concatenation. Example: {b:2, a:1} with secret S hashes "Sa1b2S". The
        // result is 40 upper-case hex characters; if an exception occurs, whatever was built so
        // far, possibly an empty string, is returned.
        StringBuilder sign = new StringBuilder();
        try {
            StringBuilder sb = new StringBuilder();
            List<String> paramNames = new ArrayList<String>(paramValues.size());
            paramNames.addAll(paramValues.keySet());
            Collections.sort(paramNames);
            sb.append(secret);
            for (String paramName : paramNames) {
                sb.append(paramName).append(paramValues.get(paramName));
            }
            sb.append(secret);
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] sha1Digest = md.digest(sb.toString().getBytes("UTF-8"));
            String hexString;
            for (int i = 0; i < sha1Digest.length; i++) {
                // Masking with 0xFF turns a negative byte into 0..255, so byte -1 becomes "ff" and
                // then "FF". A single-digit value such as 0x05 gives "5", which is padded to "05".
                hexString = Integer.toHexString(0xFF & sha1Digest[i]);
                if (hexString.length() == 1) {
                    sign.append("0");
                }
                sign.append(hexString.toUpperCase());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign.toString();
    }
}
