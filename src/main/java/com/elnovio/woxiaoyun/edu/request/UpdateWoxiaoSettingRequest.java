/*
 * Saves one setting of a woxiao record (nickname, avatar or signature) by id through woxiao.save,
 * always with the progress dialog shown. The private request puts the id and version 1.1 into
 * every form and adds only the non-null field. Success notifies UpdateWoxiaoSettingCallback.
 */
package com.elnovio.woxiaoyun.edu.request;

import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class UpdateWoxiaoSettingRequest {
    private BaseActivity context;
    private UpdateWoxiaoSettingCallback updateWoxiaoSettingCallback;

    public UpdateWoxiaoSettingRequest(BaseActivity context, UpdateWoxiaoSettingCallback updateWoxiaoSettingCallback) {
        this.context = context;
        this.updateWoxiaoSettingCallback = updateWoxiaoSettingCallback;
    }


    public void requestNickName(long id, String nickName) {
        request(id,nickName, null, null, true);
    }

    public void requestAvatar(long id, String avatar) {
        request(id,null, avatar, null, true);
    }


    public void requestSignature(long id, String signature) {
        request(id,null, null, signature, true);
    }


    private void request(long id, String nickName, String avatar, String signature, boolean isShow) {
        Map<String, Object> formMap = new HashMap<>();
        formMap.put("id",id);
        if(nickName != null)
            formMap.put("nickName", nickName);
        if(avatar != null)
            formMap.put("avatar", avatar);
        if(signature != null)
            formMap.put("signature", signature);
        // UnifyApiRequest adds version 1.0 only when the map lacks a version, so 1.1 is the value
        // sent and signed. The session id is still added because the map has neither sessionId nor
        // isAllot.
        formMap.put("version","1.1");
        UnifyApiRequest.getInstance(context).request("woxiao.save", formMap, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                updateWoxiaoSettingCallback.onUpdateWoxiaoSettingSucceed();
            }
        },isShow);
    }

    public interface UpdateWoxiaoSettingCallback {
        void onUpdateWoxiaoSettingSucceed();
    }

}
