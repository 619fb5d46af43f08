/*
 * Shows whether WeChat, Weibo and QQ accounts are linked, and lets the user link or unlink each
 * one. Every onResume queries the server, parses the answer into tripartiteAccount and redraws the
 * three rows. Tapping a row records its type in bindType, then offers an unlink popup if that
 * account is linked, or starts third-party auth if it is not. Successful auth arrives in
 * onAuthComplete, and both the bind and unbind requests end by querying the state again, so the
 * rows are redrawn from the server's answer.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.TextGravity;
import com.net.framework.help.utils.TextViewCompoundDrawablesUtil;
import com.net.framework.help.widget.dot.NewDotView;
import com.umeng.socialize.UMShareAPI;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.TripartiteAccountEntity;
import com.elnovio.woxiaoyun.edu.listener.ThirdPartyAuthListener;
import com.elnovio.woxiaoyun.edu.logic.ThirdPartyAuth;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.ui.pop.RemovePop;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:第三方绑定账号页
 */

public class BundinTripartiteAccountActivity extends BaseActivity implements ThirdPartyAuthListener {

    @Bind(R.id.tv_wx)
    TextView tvWx;
    @Bind(R.id.ndv_wx_account)
    NewDotView ndvWxAccount;
    @Bind(R.id.tv_wb)
    TextView tvWb;
    @Bind(R.id.ndv_wb_account)
    NewDotView ndvWbAccount;
    @Bind(R.id.tv_qq)
    TextView tvQq;
    @Bind(R.id.ndv_qq_account)
    NewDotView ndvQqAccount;
    private RemovePop removePop;

    /**
     * 是否第一次进入
     */
    private boolean isFirst = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bundin_tripartite_account;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        steToolBarTitle(R.string.thirdparty_account_text);
    }

    @OnClick({R.id.rl_wx_account, R.id.rl_wb_account, R.id.rl_qq_account})
    public void onClick(View view) {
        // Rows do nothing until the first status query has answered, since every branch reads
        // tripartiteAccount.
        if (tripartiteAccount == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_wx_account:
                //微信账号绑定
                bindType = "wx";
                // bindType is set before the popup or auth starts because unbundAccount and
                // bindAccount read it later, after the user acts; a flag of 1 means the account is
                // currently linked.
                if (tripartiteAccount.getIsWx() == 1) {
                    showPop();
                } else {
                    thirdPartyAuthLogin().weChatAuth(this);
                }
                break;
            case R.id.rl_wb_account:
                //微博账号绑定
                bindType = "wb";
                if (tripartiteAccount.getIsWb() == 1) {
                    showPop();
                } else {
                    thirdPartyAuthLogin().sinaAuth(this);
                }
                break;
            case R.id.rl_qq_account:
                //QQ账号绑定
                bindType = "qq";
                if (tripartiteAccount.getIsQq() == 1) {
                    showPop();
                } else {
                    thirdPartyAuthLogin().qqAuth(this);
                }
                break;
        }
    }

    private void loadView() {
        // Each row takes the bound layout when its flag equals 1 and the unbound layout for any
        // other value, pairing it with the _y or the _n icon.
        if (tripartiteAccount.getIsWx() == 1) {
            bindLoadView(tvWx, ndvWxAccount, R.drawable.ic_bind_wx_y, tripartiteAccount.getWxName());
        } else {
            unboundedLoadView(tvWx, ndvWxAccount, R.drawable.ic_bind_wx_n);
        }
        if (tripartiteAccount.getIsWb() == 1) {
            bindLoadView(tvWb, ndvWbAccount, R.drawable.ic_bind_weibo_y, tripartiteAccount.getWbName());
        } else {
            unboundedLoadView(tvWb, ndvWbAccount, R.drawable.ic_bind_weibo_n);
        }
        if (tripartiteAccount.getIsQq() == 1) {
            bindLoadView(tvQq, ndvQqAccount, R.drawable.ic_bind_qq_y, tripartiteAccount.getQqName());
        } else {
            unboundedLoadView(tvQq, ndvQqAccount, R.drawable.ic_bind_qq_n);
        }
    }

    /**
     * An unbound row shows an arrow and the go-bind prompt in its dot view; bindLoadView is the
     * mirror, hiding the arrow and showing the linked account's name.
     */
    private void unboundedLoadView(TextView tv, NewDotView newDotView, int resDrawableId) {
        loadIcon(tv, resDrawableId);
        newDotView.showArrows(true);
        newDotView.showDotDesc(getString(R.string.go_bind_text));
    }

    private void bindLoadView(TextView tv, NewDotView newDotView, int resDrawableId, String name) {
        loadIcon(tv, resDrawableId);
        newDotView.showArrows(false);
        newDotView.showDotDesc(name);
    }

    private void loadIcon(TextView tv, int resDrawableId) {
        TextViewCompoundDrawablesUtil.setCompoundDrawables(tv, resDrawableId, TextGravity.LEFT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the auth step refreshes the rows; any progress
        // dialog the auth helper left open is dismissed here.
        accountRequest();
        if (thirdPartyAuth != null) {
            if (thirdPartyAuth.getLoadProgressDialog() != null) {
                thirdPartyAuth.getLoadProgressDialog().dismissProgressDialog();
            }
        }
    }

    public void showPop() {
        // The popup is built once and reused; its callback reads bindType only when the user
        // confirms, so it unlinks whichever row was tapped last.
        if (removePop == null) {
            removePop = new RemovePop(this, new RemovePop.RemoveCallback() {
                @Override
                public void onRemove() {
                    unbundAccount();
                }
            });
        }

        removePop.setRemoveText(R.string.remove_bind_text);
        // The popup is anchored to the first child of the content frame and shown at the bottom
        // centre with no offset.
        removePop.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        removePop.toggleBright();
    }

    private String bindType;

    private void unbundAccount() {
        Map<String, Object> map = new HashMap<>();
        // The server identifies the account to unlink only by this type string, which onClick sets
        // to wx, wb or qq.
        map.put("type", bindType);
        UnifyApiRequest.getInstance(context).request("account.unbund", map,
                new UnifyApiObserver() {
                    @Override
                    public void onResults(String bodyJson) {
                        // Refreshes from the server instead of editing tripartiteAccount locally.
                        accountRequest();
                    }
                }, true);
    }

    private void bindAccount(String authInfo) {
        Map<String, Object> map = new HashMap<>();
        // authInfo is passed through unchanged as jsonParam, alongside the same type string used
        // for unlinking.
        map.put("jsonParam", authInfo);
        map.put("type", bindType);
        UnifyApiRequest.getInstance(context).request("account.bind", map,
                new UnifyApiObserver() {
                    @Override
                    public void onResults(String bodyJson) {
                        accountRequest();
                    }
                }, true);
    }

    /**
     * 查询第三方账号绑定状态
     */
    public void accountRequest() {

        // isFirst stays true only until the first successful response, so the opening query passes
        // a different flag than later refreshes, such as those after a bind or unbind.
        UnifyApiRequest.getInstance(context).request("query.account.bind.nexus", null,
                new UnifyApiObserver() {
                    @Override
                    public void onResults(String bodyJson) {
                        isFirst = false;
                        // The parsed entity replaces the previous one whole, and loadView reads it
                        // right away.
                        tripartiteAccount = GsonUtil.parserTFromJson(bodyJson
                                , TripartiteAccountEntity.class);
                        loadView();
                    }
                }, isFirst);
    }


    private TripartiteAccountEntity tripartiteAccount;
    private ThirdPartyAuth thirdPartyAuth;

    private ThirdPartyAuth thirdPartyAuthLogin() {
        // The helper is created lazily and kept, so onResume can reach the progress dialog of the
        // same helper that onClick started.
        if (thirdPartyAuth == null) {
            thirdPartyAuth = new ThirdPartyAuth(this);
        }
        return thirdPartyAuth;
    }

    /**
     * 第三方授权成功后回调，绑定账号
     *
     * @param authInfo 返回的用户授权信息
     */
    @Override
    public void onAuthComplete(String authInfo) {
        bindAccount(authInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards every result to the Umeng share SDK, which needs activity results to finish its
        // authorization flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
