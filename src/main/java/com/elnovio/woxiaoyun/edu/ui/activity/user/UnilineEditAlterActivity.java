/*
 * Edits one user or school profile value chosen by editAlterType, starting from the text passed in
 * as dataContent. afterCreate reads the intent extras, wires the save action, prefills the
 * matching editor and then sets the title, hint, input type and length limit. Each text change
 * updates newContent and isEdit, which enable or dim the save button. submit either hands the text
 * back to the caller when jumpType is above 2 or sends an update request. The request callbacks
 * then close the screen, passing the text back only when jumpType is 2.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.utils.InputMethodUitle;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.ClearEditText;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.request.UpdateUserInfoRequest;
import com.elnovio.woxiaoyun.edu.request.UpdateWoxiaoSettingRequest;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

/**
 * 用户基本信息单行填写
 * 1 昵称
 * 2 姓名
 * 3 单位
 * 4 单位职务
 * 5 QQ
 * 6 Email
 * 7 介绍
 * 8 地址
 * 10 名片广告
 * 11 个人微信
 * 13 绑定手机号
 * 14 校名编辑
 * 15 介绍
 * 16 电话号码
 * <p/>
 * jumpType 1 2需要提交, 大于2直接返回结果
 */

public class UnilineEditAlterActivity extends BaseActivity
        implements TextWatcher, UpdateUserInfoRequest.UpdateUserInfoCallback,
        UpdateWoxiaoSettingRequest.UpdateWoxiaoSettingCallback {
    /**
     * jumpType decides between returning the text and sending a request; editAlterType picks the
     * editor layout and which request is sent.
     */
    private int jumpType, editAlterType;
    /**
     * Passed only to the school setting requests for types 14 and 15.
     */
    private long id;
    /**
     * dataContent is the starting value from the caller; newContent is the latest edited text, set
     * in afterTextChanged and read by submit and onUpdateSucceed.
     */
    private String dataContent, newContent;
    /**
     * True while newContent differs from the starting value; it stays false until a text change
     * arrives.
     */
    private boolean isEdit;

    @Bind(R.id.editText)
    ClearEditText editText;
    @Bind(R.id.et_sign)
    EditText etSign;
    /**
     * Holds the card ad editor etAd and its counter tvAdNumber, and is shown only for type 10.
     */
    @Bind(R.id.rl_ad)
    RelativeLayout rlAd;
    @Bind(R.id.et_ad)
    EditText etAd;
    @Bind(R.id.tv_ad_number)
    TextView tvAdNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_uniline_edit_alter;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The launching intent must carry extras; absent int or long keys read as 0 and an absent
        // string as null.
        jumpType = getIntent().getExtras().getInt("jumpType_Key");
        editAlterType = getIntent().getExtras().getInt("editAlterType_Key");
        dataContent = getIntent().getExtras().getString("dataContent_Key");
        id = getIntent().getExtras().getLong("id_Key");
        // The toolbar's right text is the save action, which afterTextChanged later enables or
        // dims.
        steToolbarRightText(R.string.btn_save_text);
        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // The editor is prefilled before switchTypeView sets the length filters, so the filters do
        // not shorten a starting value. Because the listener is attached before setText, the
        // prefill already runs afterTextChanged, which leaves isEdit false and save dimmed.
        etChangedListener();
        switchTypeView();
    }

    @OnClick(R.id.tv_ok)
    public void onClick() {
    }

    /**
     * 编辑框 输入改变回调监听
     */
    private void etChangedListener() {
        // Types 7 and 15 edit in etSign, type 10 edits in etAd with a character counter, and the
        // rest edit in editText. Only the chosen editor gets this activity as its watcher, so the
        // other editors never update newContent.
        if (editAlterType == 7 || editAlterType == 15) {
            etSign.addTextChangedListener(this);
            if (!StringUtil.isBlank(dataContent)) {
                etSign.setText(dataContent);
                etSign.setSelection(dataContent.length());
            }
            InputMethodUitle.showSoftKeyboard(etSign);
        } else if (editAlterType == 10) {
            etAd.addTextChangedListener(this);
            if (!StringUtil.isBlank(dataContent)) {
                etAd.setText(dataContent);
                etAd.setSelection(dataContent.length());
                // The counter shows the current length over 26, so a 5-character ad is prefilled
                // as "5/26".
                tvAdNumber.setText(dataContent.length() + "/26");
            } else {
                tvAdNumber.setText("0/26");
            }
            // Returns true, consuming the event, only when a key event for Enter arrives; editor
            // actions sent without a key event return false.
            etAd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    //编辑框输入换行按钮监听
                    return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                }
            });
            InputMethodUitle.showSoftKeyboard(etAd);
        } else {
            editText.addTextChangedListener(this);
            if (!StringUtil.isBlank(dataContent)) {
                editText.setText(dataContent);
                editText.setSelection(dataContent.length());
            }
            InputMethodUitle.showSoftKeyboard(editText);
        }

    }

    /**
     * 切换编辑框
     */
    private void switchTypeView() {
        // For most types the title uses the e_ string when there is no starting value and the a_
        // string otherwise; types 7, 14 and 15 use one title either way. setFilters replaces the
        // editor's filters with a single length limit, such as 20 characters for a nickname; types
        // 6 and 8 set no limit.
        switch (editAlterType) {
            case 1://昵称
                steToolBarTitle(StringUtil.isBlank(dataContent) ? R.string.e_nickname_text : R.string.a_nickname_text);
                editText.setHint(R.string.in_nickname_hint);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                break;
            case 2://姓名
                steToolBarTitle(StringUtil.isBlank(dataContent) ? R.string.e_name_text : R.string.a_name_text);
                editText.setHint(R.string.input_name_hint);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            case 3://单位
                steToolBarTitle(StringUtil.isBlank(dataContent) ? R.string.e_company_text : R.string.a_company_text);
                editText.setHint(R.string.input_company_hint);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
                break;
            case 4://职务
                steToolBarTitle(StringUtil.isBlank(dataContent) ? R.string.e_post_text : R.string.a_post_text);
                editText.setHint(R.string.in_post_hint);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
                break;
            case 5://QQ
                steToolBarTitle(StringUtil.isBlank(dataContent) ? R.string.e_qq_text : R.string.a_qq_text);
                editText.setHint(R.string.input_qq_hint);
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                break;
            case 6://Email
                steToolBarTitle(StringUtil.isBlank(dataContent) ? R.string.e_email_text : R.string.a_email_text);
                editText.setHint(R.string.input_email_hint);
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case 7://介绍
                steToolBarTitle(R.string.e_introduce_text_n);
                // Types 7 and 15 swap the single-line editor for the multi-line etSign.
                editText.setVisibility(View.GONE);
                etSign.setHint(R.string.input_introduce_hint);
                etSign.setVisibility(View.VISIBLE);
                break;
            case 8://地址
                steToolBarTitle(StringUtil.isBlank(dataContent) ? R.string.e_address_text : R.string.a_address_text);
                editText.setHint(R.string.a_address_hint);
                editText.setSingleLine(true);
                break;
            case 10://名片广告
                steToolBarTitle(StringUtil.isBlank(dataContent) ? R.string.e_ad_text : R.string.a_ad_text);
                // Type 10 shows only the ad container and hides both other editors.
                rlAd.setVisibility(View.VISIBLE);
                editText.setVisibility(View.GONE);
                etSign.setVisibility(View.GONE);
                break;
            case 11://个人微信
                steToolBarTitle(StringUtil.isBlank(dataContent) ? R.string.e_wxc_text : R.string.a_wxc_text);
                editText.setHint(R.string.in_wxc_hint);
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PHONETIC);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                break;
            case 13://绑定手机号
                steToolBarTitle(StringUtil.isBlank(dataContent) ? R.string.e_mobile_text : R.string.a_mobile_text);
                editText.setHint(R.string.in_mobile_hint);
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                break;
            case 14://修改校名
                steToolBarTitle(R.string.e_woxiao_code_name_text);
                editText.setHint(R.string.e_woxiao_code_name_hint);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                break;
            case 15://介绍
                steToolBarTitle(R.string.e_introduce_text_n);
                editText.setVisibility(View.GONE);
                etSign.setHint(R.string.input_introduce_hint);
                etSign.setVisibility(View.VISIBLE);
                break;
            case 16://电话号码
                steToolBarTitle(StringUtil.isBlank(dataContent) ? R.string.e_introduce_telphone : R.string.a_introduce_telphone);
                editText.setHint(R.string.introduce_telphone_hint);
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(21)});
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {//输入改变回调
        // isEdit compares against the starting value. Starting from "Tom", typing back to "Tom"
        // gives false and "Tim" gives true. With no starting value, any non-blank text counts as
        // an edit.
        newContent = s.toString();
        if (StringUtil.isBlank(dataContent)) {
            isEdit = !StringUtil.isBlank(newContent);
        } else {
            isEdit = !dataContent.equals(newContent);
        }
        if (isEdit) {
            // Save is shown fully and enabled only while isEdit holds; otherwise it is dimmed to
            // 0.3 alpha and disabled.
            toolbarRightText.animate().alpha(1.0F);
            toolbarRightText.setEnabled(true);
        } else {
            toolbarRightText.animate().alpha(0.3F);
            toolbarRightText.setEnabled(false);
        }
        // For type 10 the counter follows the text length, so 12 characters show "12/26" and blank
        // text shows "0/26".
        if (editAlterType == 10) {
            if (StringUtil.isBlank(s.toString())) {
                tvAdNumber.setText("0/26");
            } else {
                newContent = s.toString();
                tvAdNumber.setText(s.length() + "/26");
            }
        }
    }

    /**
     * 提交数据
     */
    private void submit() {//编辑状态判断
        // With no change there is nothing to send, so the screen just closes.
        if (!isEdit) {
            onBackPressed();
        } else {
            // Above 2 no request is sent: the text goes back to the caller under itemKey with
            // RESULT_OK.
            if (jumpType > 2) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("itemKey", newContent);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                onBackPressed();
            } else {
                // A jumpType of 2 or less sends the request for the current type; the screen stays
                // open until the matching success callback closes it.
                switch (editAlterType) {
                    case 1://昵称
                        updateUserInfoRequest().updateMemberNameRequest(newContent, false);
                        break;
                    case 2://姓名
                        updateUserInfoRequest().updateNameRequest(newContent, false);
                        break;
                    case 3://单位
                        updateUserInfoRequest().updateEntpriseRequest(newContent, false);
                        break;
                    case 4://职务
                        updateUserInfoRequest().updatePosRequest(newContent, false);
                        break;
                    case 5://QQ
                        updateUserInfoRequest().updateQqRequest(newContent, false);
                        break;
                    case 6://Email
                        // An invalid email only shows a toast and sends nothing, so the user can
                        // correct it on the same screen.
                        if (StringUtil.isEmailValid(newContent)) {
                            updateUserInfoRequest().updateEmailRequest(newContent, false);
                        } else {
                            UIUtils.shortToast(R.string.input_email_e);
                        }
                        break;
                    case 7://介绍
                        updateUserInfoRequest().updateCommentRequest(newContent, false);
                        break;
                    case 8:
                        updateUserInfoRequest().updateAddressRequest(newContent, false);
                        break;
                    case 10:
                        updateUserInfoRequest().updateCardAd(newContent, false);
                        break;
                    case 11:
                        updateUserInfoRequest().updateWechatNumberRequest(newContent, false);
                        break;
                    case 13://绑定手机号
                        updateUserInfoRequest().updateMobileRequest(newContent, false);
                        break;
                    case 14:
                        // Types 14 and 15 go to the school setting request along with the id from
                        // the extras.
                        updateWoxiaoSettingRequest().requestNickName(id, newContent);
                        break;
                    case 15:
                        updateWoxiaoSettingRequest().requestSignature(id, newContent);
                        break;
                }
            }
        }
    }

    private UpdateUserInfoRequest updateUserInfoRequest;

    /**
     * Built on first use and then reused; this activity is passed for both constructor arguments.
     */
    private UpdateUserInfoRequest updateUserInfoRequest() {
        if (updateUserInfoRequest == null) {
            updateUserInfoRequest = new UpdateUserInfoRequest(this, this);
        }
        return updateUserInfoRequest;
    }

    @Override
    public void onUpdateSucceed() {
        // Only jumpType 2 returns the saved text under itemKey; other jumpTypes that reach here
        // just close.
        if (jumpType == 2) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("itemKey", newContent);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
        }
        onBackPressed();
    }

    private UpdateWoxiaoSettingRequest updateWoxiaoSettingRequest;

    /**
     * Built once on first use, like updateUserInfoRequest.
     */
    private UpdateWoxiaoSettingRequest updateWoxiaoSettingRequest() {
        if (updateWoxiaoSettingRequest == null) {
            updateWoxiaoSettingRequest = new UpdateWoxiaoSettingRequest(this, this);
        }
        return updateWoxiaoSettingRequest;
    }

    @Override
    public void onUpdateWoxiaoSettingSucceed() {
        // Closes without setting a result, unlike onUpdateSucceed with jumpType 2.
        onBackPressed();
    }
}
