/*
 * Edits one name and, for form fields, a required flag. It reads a FormBean and a typKey from the
 * intent, prefills the input and checkbox, and on confirm returns the bean under "formKey" with
 * RESULT_OK. typKey 1 is a form field, with the required switch shown and linked to a description
 * text. typKey 2 is the submit-button label, where the caller shown reads only the name.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.leaflet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.utils.InputMethodUitle;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.ClearEditText;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.FormBean;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

public class FormEditActivity extends BaseActivity {


    @Bind(R.id.et_name)
    ClearEditText etName;

    @Bind(R.id.cb_switch)
    CheckBox cbSwitch;

    @Bind(R.id.tv_desc)
    TextView tvDesc;

    @Bind(R.id.rl_switch)
    RelativeLayout rlSwitch;


    //  1    表单编辑     2  表单按钮编辑
    private  int  type;

    private  FormBean   formBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_form_edit;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        steToolBarTitle(R.string.e_form_item_text);
        steToolbarRightImage(R.drawable.ic_ok);


        formBean=getIntent().getParcelableExtra("formKey");
        // Defaults to 0 when the extra is missing, which behaves like type 2: no switch setup.
        type=getIntent().getIntExtra("typKey",0);

        InputMethodUitle.showSoftKeyboard(etName);

        if(formBean!=null){
            etName.setText(formBean.getName());
            // Requires a non-null name and moves the cursor to the end of it.
            etName.setSelection(formBean.getName().length());

            if(type==1){
                 // isRequired uses 1 for required and any other value for optional; the
                 // description text follows the same flag.
                 cbSwitch.setChecked(formBean.getIsRequired()==1?true:false);
                 setDescText(formBean.getIsRequired()==1?true:false);
            }

        }

        if(type==1){
            rlSwitch.setVisibility(View.VISIBLE);

            cbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    setDescText(checked);
                }
            });
        }

    }

    private  void setDescText(boolean checked){
        tvDesc.setText(checked?R.string.required_required_desc_text:R.string.required_optional_desc_text);
    }

    @OnClick({R.id.iv_right})
    public void onClick(View view) {

        String inputText=etName.getText().toString().trim();

        if(StringUtil.isBlank(inputText)){
            UIUtils.shortToast(R.string.fromname_null_text);
            return;
        }

        // A null bean means the caller is adding a field, so a new one is created here; an
        // incoming bean is updated in place and returned.
        if(formBean==null){
            formBean=new FormBean();
        }
        formBean.setName(inputText);
        // Written for every type, including the button-name case, where AddFormActivity reads only
        // the name from the reply.
        formBean.setIsRequired(cbSwitch.isChecked()?1:0);


        Intent   intent=new Intent();
        Bundle   bundle=new Bundle();
        bundle.putParcelable("formKey", formBean);
        intent.putExtras(bundle);

        setResult(Activity.RESULT_OK, intent);

        onBackPressed();

    }
}
