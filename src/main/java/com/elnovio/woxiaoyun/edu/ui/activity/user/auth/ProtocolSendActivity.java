/*
 * Collects an email address and asks the server to mail the agreement to it, or opens the feedback
 * screen. afterCreate sets the title and raises the keyboard on the email field. onClick checks
 * the trimmed input before submitSendMail posts it to "send.mail.agreement", and that request's
 * result callback shows a toast and closes the screen.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.utils.InputMethodUitle;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.FeedbackActivity;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class ProtocolSendActivity extends BaseActivity {


    @Bind(R.id.et_email)
    EditText etEmail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocol_send;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        steToolBarTitle(R.string.n_security_protocol_text);
        InputMethodUitle.showSoftKeyboard(etEmail);
    }

    @OnClick({R.id.tv_i_send, R.id.tv_fk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_i_send: {
                String email = etEmail.getText().toString().trim();
                if (StringUtil.isBlank(email)) {
                    UIUtils.shortToast(R.string.input_email_text);
                } else if (!StringUtil.isEmailValid(email)) {
                    UIUtils.shortToast(R.string.input_email_e_text);
                } else {
                    submitSendMail(email);
                }
                break;
            }
            case R.id.tv_fk:
                JumpManager.getInstance().jumpFromTo(context, FeedbackActivity.class);
                break;
        }
    }

    /**
     * 发送邮件
     */

    private void submitSendMail(final String email) {
        Map<String, Object> parameter = new HashMap<>();
        // toMail is the only parameter. The screen closes only from the result callback, so it
        // stays open until a reply arrives.
        parameter.put("toMail", email);
        UnifyApiRequest.getInstance(context).
                request("send.mail.agreement",
                        parameter, new UnifyApiObserver() {
                            @Override
                            public void onResults(String bodyJson) {
                                UIUtils.shortToast(R.string.email_s_text);
                                onBackPressed();
                            }
                        }, true);
    }
}
