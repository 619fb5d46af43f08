/*
 * Shows a notice about unbinding a phone number, built from the phone and nickname passed in the
 * launching intent. OK moves on to BindMobileCodeActivity with the same phone and a bind type of
 * 1, and cancel just goes back.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.utils.KCStringUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

/**
 * 解除绑定手机号提示
 */
public class UnbindMobileActivity extends BaseActivity {
    @Bind(R.id.tv_unbind_introduction)
    TextView tvUnbindIntroduction;

    private String phone;
    private String nickName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unbind_mobile;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("PHONE_KEY");
        nickName = getIntent().getStringExtra("NICKNAME_KEY");
        steToolBarTitle(R.string.bind_mobile_text);
        // The two extras fill the string's placeholders in order, phone first and nickname second;
        // an extra the caller did not pass arrives as null.
        tvUnbindIntroduction.setText(KCStringUtils.getTextString(context, R.string.unbind_introduction_text, new Object[]{phone, nickName}));
    }

    @OnClick({R.id.tv_ok, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // The phone is sent on under the same PHONE_KEY it arrived with, so the next
                // screen reads it the same way.
                Bundle bundle = new Bundle();
                bundle.putString("PHONE_KEY", phone);
                bundle.putInt("BINDTYPE_KEY", 1);
                JumpManager.getInstance().jumpFromTo(context, BindMobileCodeActivity.class, bundle);
                break;
            case R.id.tv_cancel:
                onBackPressed();
                break;
        }
    }
}
