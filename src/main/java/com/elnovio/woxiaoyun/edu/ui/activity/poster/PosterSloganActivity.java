/*
 * Edits only the slogan of the PosterSettingBean passed under "poster_jump_key" and returns the
 * bean as the result. afterCreate reads the bean, makes the toolbar save text call back(), and
 * fills the input. A watcher keeps a "n/26" counter in step with the text. back() refuses a blank
 * slogan and otherwise writes it into the bean and closes with RESULT_OK.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.poster;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.PosterSettingBean;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

/**
 * 海报广告语设置
 */
public class PosterSloganActivity extends BaseActivity implements TextWatcher {

    @Bind(R.id.et_slogan)
    EditText etSlogan;
    @Bind(R.id.tv_ad_number)
    TextView tvAdNumber;
    PosterSettingBean posterSettingBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poster_slogan;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // May be null; then initView fills nothing and back() closes without a result.
        posterSettingBean = this.getIntent().getParcelableExtra("poster_jump_key");
        steToolBarTitle(R.string.setting_text);
        steToolbarRightText(R.string.btn_save_text);
        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        initView();
    }

    private void initView() {
        if (posterSettingBean != null) {
            etSlogan.setText(posterSettingBean.getSlogan());
            // The watcher is attached before the counter is set, so the setText above does not
            // trigger it and the counter is written explicitly.
            etSlogan.addTextChangedListener(this);
            tvAdNumber.setText(posterSettingBean.getSlogan().length() + "/26");
        }
    }

    private void back() {
        String slogan = etSlogan.getText().toString().trim();
        // A blank or whitespace-only slogan only shows a toast and keeps the screen open.
        if (StringUtil.isBlank(slogan)) {
            UIUtils.shortToast(R.string.please_write_slogan);
        } else if (posterSettingBean == null) {
            // No bean came in, so there is nothing to hand back: close without a result.
            onBackPressed();
        } else {
            // The stored slogan is trimmed, e.g. " Hi " becomes "Hi".
            posterSettingBean.setSlogan(slogan);


            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("poster_jump_key", posterSettingBean);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            onBackPressed();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only text shows "0/26"; otherwise the untrimmed length is shown.
        if (StringUtil.isBlank(s.toString())) {
            tvAdNumber.setText("0/26");
        } else {
            tvAdNumber.setText(s.length() + "/26");
        }
    }
}
