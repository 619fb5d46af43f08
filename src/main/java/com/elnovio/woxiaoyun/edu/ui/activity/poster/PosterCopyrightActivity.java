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
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

/**
 * 功能描述：海报版权
 */
public class PosterCopyrightActivity extends BaseActivity implements TextWatcher {
    @Bind(R.id.et_slogan)
    EditText etSlogan;
    @Bind(R.id.tv_ad_number)
    TextView tvAdNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poster_copyright;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        String copyright = getIntent().getStringExtra("copyright");
        etSlogan.setText(copyright);
        etSlogan.addTextChangedListener(this);
        // The listener is added only after setText, so the starting text never reaches
        // afterTextChanged and the counter has to be filled here. For example, a 7-character extra
        // shows 7/20.
        tvAdNumber.setText(copyright.length() + "/20");
        steToolBarTitle(R.string.setting_text);
        steToolbarRightText(R.string.btn_save_text);
        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    private void back() {
        // If the text is blank after trimming, no result is set and the screen stays open with a
        // toast.
        String slogan = etSlogan.getText().toString().trim();
        if (StringUtil.isBlank(slogan)) {
            UIUtils.shortToast("请输入版权信息~");
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("copyright", slogan);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            onBackPressed();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Whitespace-only text shows 0/20. Any other text counts its untrimmed characters, so "ab
        // " shows 3/20.
        if (StringUtil.isBlank(editable.toString())) {
            tvAdNumber.setText("0/20");
        } else {
            tvAdNumber.setText(editable.length() + "/20");
        }
    }
}
