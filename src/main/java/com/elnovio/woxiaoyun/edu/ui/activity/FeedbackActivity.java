/*
 * Collects a feedback message and a contact phone and sends them to the server. afterCreate sets
 * the title, opens the keyboard on the message box and prefills the phone from the logged-in
 * member. It also watches the message to update a counter and to enable submit only while the text
 * is not blank. A submit click trims both fields and posts them as "user.Feedback.save"; on
 * success a long toast shows and the screen closes.
 */
package com.elnovio.woxiaoyun.edu.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.utils.InputMethodUitle;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity {


    @Bind(R.id.et_feedback)
    EditText etFeedback;
    @Bind(R.id.tv_size)
    TextView tvSize;
    @Bind(R.id.et_contact_phone)
    EditText etContactPhone;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        steToolBarTitle(R.string.feedback_text);
        InputMethodUitle.showSoftKeyboard(etFeedback);
        // The prefill happens only when logged in and the stored mobile is not blank; otherwise
        // the box keeps whatever the layout gives it.
        if (GobalVariable.isLogin() && !StringUtil.isBlank(GobalVariable.memberInfo.getMobile())) {
            etContactPhone.setText(GobalVariable.memberInfo.getMobile());
        }

        etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against 200; for example, 37 characters give "37/200".
                // This code only displays the count and does not cut the text.
                tvSize.setText(editable.length() + "/200");
                // Text made only of whitespace counts as blank, so submit stays disabled with the
                // grey background until real text is typed.
                if (StringUtil.isBlank(editable.toString())) {
                    tvSubmit.setEnabled(false);
                    tvSubmit.setBackgroundResource(R.drawable.arc_gary_bg);
                } else {
                    tvSubmit.setEnabled(true);
                    tvSubmit.setBackgroundResource(R.drawable.arc_blue_bg);
                }
            }
        });
    }

    @OnClick(R.id.tv_submit)
    public void onClick() {
        // Both values are trimmed before sending. Nothing here checks the phone, so it may go out
        // empty.
        String feedbackContent = etFeedback.getText().toString().trim();
        String mobile = etContactPhone.getText().toString().trim();
        insert(feedbackContent, mobile);
    }

    /**
     * 保存意见反馈
     *
     * @param feedbackContent 意见反馈内容
     * @param mobile          手机号码
     */
    private void insert(String feedbackContent, String mobile) {
        Map<String, Object> formMap = new HashMap<>();
        formMap.put("content", feedbackContent);
        formMap.put("mobile", mobile);
        UnifyApiRequest.getInstance(context).request("user.Feedback.save", formMap, new UnifyApiObserver() {
            @Override
            public void onResults(String responseBody) {
                UIUtils.longToast(R.string.feedback_s_text);
                onBackPressed();
            }
        }, true);

    }
}
