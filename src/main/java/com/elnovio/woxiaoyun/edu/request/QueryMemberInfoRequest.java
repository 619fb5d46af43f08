/*
 * Fetches the current user's member info through "user.my.info", saves it with
 * GobalVariable.saveMemberInfoDataDb, then passes it to the callback; LoginRequest uses this after
 * a login.
 */
package com.elnovio.woxiaoyun.edu.request;

import android.content.Context;

import com.net.framework.help.utils.GsonUtil;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.MemberInfoEntity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

//查询会员信息
public class QueryMemberInfoRequest {

    private Context context;
    private QueryMemberInfoCallback queryMemberInfoCallback;

    public QueryMemberInfoRequest(Context context, QueryMemberInfoCallback queryMemberInfoCallback) {
        this.context = context;
        this.queryMemberInfoCallback = queryMemberInfoCallback;
    }

    public void request(boolean isShow) {
        UnifyApiRequest.getInstance(context).request("user.my.info", null, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                MemberInfoEntity memberInfo = GsonUtil.parserTFromJson(bodyJson, MemberInfoEntity.class);
                // The save runs before the callback, so any read of stored member info inside the
                // callback comes after the save.
                GobalVariable.saveMemberInfoDataDb(memberInfo);
                queryMemberInfoCallback.onMemberInfoData(memberInfo);
            }
        }, isShow);
    }

    public interface QueryMemberInfoCallback{
        void onMemberInfoData(MemberInfoEntity memberInfo);
    }
}
