/*
 * Saves single user profile fields through the unified API. Each public method fills one of the
 * private request's seventeen field slots and chooses the method: user.my.save for nickname,
 * avatar and sex, user.woxiao.save for the signature, and user.card.save, the default for a null
 * method, for all others. Only non-null fields go into the form, so each call sends one field plus
 * what UnifyApiRequest adds. Success runs UpdateUserInfoCallback; an error calls onBackPressed on
 * the hosting BaseActivity.
 */
package com.elnovio.woxiaoyun.edu.request;

import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class UpdateUserInfoRequest {
    private BaseActivity context;
    private UpdateUserInfoCallback updateUserInfoCallback;

    public UpdateUserInfoRequest(BaseActivity context, UpdateUserInfoCallback updateUserInfoCallback) {
        this.context = context;
        this.updateUserInfoCallback = updateUserInfoCallback;
    }

    /**
     * The value fills the slot named userId, which request sends under the key "nickName".
     */
    public void updateMemberNameRequest(String nickName, boolean isShow) {
        request("user.my.save",nickName, null, null, null, null, null, null,null, null, null,null,null,null,null,null,null,null, isShow);
    }

    /**
     * The avatar fills the img slot and is sent as "avatar".
     */
    public void updateMemberImgRequest(String avatar, boolean isShow) {
        request("user.my.save",null, null, null, null, avatar, null, null,null, null, null,null,null,null,null,null,null,null, isShow);
    }

    /**
     * A null method makes request use user.card.save, as do all other calls that pass null here.
     */
    public void updateNameRequest(String name, boolean isShow) {
        request(null,null, name, null, null, null, null, null,null, null, null,null,null,null,null,null,null,null, isShow);
    }

    public void updateMobileRequest(String mobile, boolean isShow) {
        request(null,null, null, mobile, null, null, null, null,null, null, null,null,null,null,null,null,null,null, isShow);
    }

    public void updateEmailRequest(String email, boolean isShow) {
        request(null,null, null, null, email, null, null, null,null, null, null,null,null,null,null,null,null,null, isShow);
    }

    public void updateSexRequest(String sex, boolean isShow) {
        request("user.my.save",null, null, null, null, null, sex, null,null, null, null,null,null,null,null,null,null,null, isShow);
    }

    public void updateQqRequest(String qq, boolean isShow) {
        request(null,null, null, null, null, null, null, qq,null, null, null,null,null,null,null,null,null,null, isShow);
    }

    public void updateEntpriseRequest(String entprise, boolean isShow) {
        request(null,null, null, null, null, null, null, null,entprise, null,null, null,null,null,null,null,null,null, isShow);
    }


    public void updatePosRequest(String pos, boolean isShow) {
        request(null,null, null, null, null, null, null, null,null, pos,null, null,null,null,null,null,null,null, isShow);
    }

    /**
     * The comment fills the signNature slot and is sent as "signature".
     */
    public void updateCommentRequest(String comment, boolean isShow) {
        request(  "user.woxiao.save",null, null, null, null, null, null, null,null, null,comment, null,null,null,null,null,null,null,  isShow);
    }

    public void updateAddressRequest(String address, boolean isShow) {
        request(  null,null, null, null, null, null, null, null,null, null,null, address,null,null,null,null,null,null,  isShow);
    }

    public void updateCardImgRequest(String cardImg, boolean isShow) {
        request(  null,null,null,null,null,null,null,null,null,null,null,null,cardImg,null,null,null,null,null,  isShow);
    }

    public void updateWechatCodeRequest(String wechatCode, boolean isShow) {
        request(  null,null, null, null, null, null, null, null,null, null,null, null,null,wechatCode,null,null,null,null,  isShow);
    }

    public void updateWechatNumberRequest(String wechatNumber, boolean isShow) {
        request(  null,null, null, null, null, null, null, null,null, null,null, null,null,null,wechatNumber,null,null,null,  isShow);
    }

    /**
     * Sent under the key "isPublic".
     */
    public void updatePublicCardRequest(String isPublicCard, boolean isShow) {
        request(  null,null, null, null, null, null, null, null,null, null,null, null,null,null,null,isPublicCard,null,null,  isShow);
    }

    public void updateCardAd(String cardAd, boolean isShow) {
        request(  null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,cardAd,null,  isShow);
    }

    public void updateDetail(String detail, boolean isShow) {
        request(  null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,detail,  isShow);
    }

    /**
     * Slot names and form keys differ for several fields: entprise becomes company, pos becomes
     * position, signNature signature, wechatCode wechatCodeImg, isPublicCard isPublic, and cardAd
     * ad. Because formMap is non-null, UnifyApiRequest adds version 1.0 and the session id.
     */
    private void request(String method,String userId,String name, String mobile, String email,
                         String img, String sex, String qq, String entprise, String pos,
                         String signNature,String address,String cardImg,String wechatCode,
                         String wechatNumber,String isPublicCard,String cardAd, String detail,boolean isShow) {
        Map<String, Object> formMap = new HashMap<>();
        if (userId != null)
        formMap.put("nickName", userId);
        if (img != null)
            formMap.put("avatar", img);
        if (name != null)
            formMap.put("name", name);
        if (mobile != null)
            formMap.put("mobile", mobile);
        if (email != null)
            formMap.put("email", email);
        if (sex != null)
            formMap.put("sex", sex);
        if (qq != null)
            formMap.put("qq", qq);
        if (entprise != null)
            formMap.put("company", entprise);
        if (pos != null)
            formMap.put("position",pos);
        if (signNature!= null)
            formMap.put("signature",signNature);
        if (address!= null)
            formMap.put("address",address);
        if (cardImg!= null)
            formMap.put("cardImg",cardImg);
        if (wechatCode!= null)
            formMap.put("wechatCodeImg",wechatCode);
        if (wechatNumber!= null)
            formMap.put("wechatNumber",wechatNumber);
        if (isPublicCard!= null)
            formMap.put("isPublic",isPublicCard);
        if (cardAd!= null)
            formMap.put("ad",cardAd);
        if (detail!= null)
            formMap.put("detail",detail);
        UnifyApiRequest.getInstance(context).request(method==null? "user.card.save" : method, formMap, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                updateUserInfoCallback.onUpdateSucceed();
            }

            @Override
            public void onError() {
                super.onError();
                context.onBackPressed();
            }
        },isShow);
    }


    public interface UpdateUserInfoCallback {
        void onUpdateSucceed();
    }
}
