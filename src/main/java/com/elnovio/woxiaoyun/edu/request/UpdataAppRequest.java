/*
 * Checks for a new Android version through query.version.android and hands the reply to an
 * UpdateManager, passing this object as its UpdateCallback. The reply body is wrapped as
 * {resultCode: 1, data: body} before the manager sees it. onUpdateSucceed stores the version code
 * in GobalVariable.updateVersionCode and notifies the listener if one was given. isToast is read
 * when each manager is created, so setToast must be called before updata.
 */
package com.elnovio.woxiaoyun.edu.request;

import android.content.Context;

import com.coolfood.android.update.UpdateCallback;
import com.net.framework.help.utils.GsonUtil;
import com.update.UpdateManager;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.HashMap;
import java.util.Map;

/**
 * APP版本更新 请求
 */
public class UpdataAppRequest implements UpdateCallback {
    private Context context;
    private UpdataAppListener updataAppListener;
    private boolean isToast;
    public UpdataAppRequest(Context context, UpdataAppListener updataAppListener) {
        this(context);
        this.updataAppListener = updataAppListener;
    }
    public UpdataAppRequest(Context context) {
        this.context = context;
    }

    public boolean isToast() {
        return isToast;
    }

    public void setToast(boolean toast) {
        isToast = toast;
    }

    /**
     * A new UpdateManager is created for every check, carrying the current isToast value.
     */
    private void detectionUpdate(Map<String, Object> map) {
        UpdateManager updateManager = new UpdateManager(context, this, "", isToast());
        updateManager.onSuccess(0,map);

    }

    @Override
    public void onUpdateSucceed(int versionCode) {
        GobalVariable.updateVersionCode = versionCode;
        // The listener is null when the one-argument constructor was used.
        if(updataAppListener != null){
            updataAppListener.onUpdataSuccess();
        }
    }

    /**
     *
     * @param isShow true: 显示加载框  false: 不显示加载框
     */
    public void updata(boolean isShow) {
        UnifyApiRequest.getInstance(context).request("query.version.android", null, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // The body is parsed into a HashMap and nested under "data", with resultCode fixed
                // to 1.
                Map<String, Object> mapData = new HashMap<>();
                Map<String, Object> map = GsonUtil.parseJsonWithGson(bodyJson,HashMap.class);
                mapData.put("resultCode",1);
                mapData.put("data",map);
                detectionUpdate(mapData);
            }
        } , isShow);
    }

    public interface UpdataAppListener {
        void onUpdataSuccess();
    }

}
