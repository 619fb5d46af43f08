/*
 * Edits an image-and-text ad inside SettingAdActivity and keeps a live preview in step with what
 * the user types. afterCreate reads an optional AdDetailEntity from the arguments, with null
 * meaning a new ad that takes its defaults from GobalVariable.memberInfo. It then fills the views,
 * loads the logo and attaches watchers that copy the slogan and phone text into the preview. Name,
 * enterprise and position are changed in UnilineEditAlterActivity, which the host starts with
 * request codes 2, 3 and 4; onActivityResult maps the returned text back to the matching field.
 * The logo comes from the host's upload popup through onPictureComplete, and the host reads the
 * trimmed field values through the public getters.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.widget.ClearEditText;
import com.net.framework.help.widget.imageview.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.AdDetailEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.ui.activity.popularize.SettingAdActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.user.UnilineEditAlterActivity;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment;
import com.elnovio.woxiaoyun.edu.ui.pop.HistoryInputPop;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

public class SettingImagetextAdFragment extends BaseFragment
        implements SettingAdActivity.PictureUploadingListener, HistoryInputPop.HistoryInputCallback {

    /**
     * Stays null for a new ad, which makes fillViewData and loadView use the member's own data.
     */
    public AdDetailEntity adDetailEntity;

    @Bind(R.id.iv_logo)
    CircleImageView ivLogo;      // logo图片
    @Bind(R.id.tv_slogan)
    TextView tvSlogan;
    @Bind(R.id.tv_phone)
    TextView tvPhone;

    @Bind(R.id.iv_ad_logo)
    CircleImageView ivAdLogo;
    @Bind(R.id.tv_name)
    TextView tvName;          // 姓名
    @Bind(R.id.et_slogan)
    EditText etSlogan;
    @Bind(R.id.et_contact_way)
    ClearEditText etContactWay;
    @Bind(R.id.et_link)
    ClearEditText etLink;
    @Bind(R.id.tv_text_size)
    TextView tvTextSize;

    @Bind(R.id.iv_h_mobile)
    ImageView ivHMobile;
    @Bind(R.id.iv_h_link)
    ImageView ivHLink;

    @Bind(R.id.tv_enterprise)
    TextView tvEnterprise;
    @Bind(R.id.tv_position)
    TextView tvPosition;
    /**
     * Name, enterprise and position are only changed through onActivityResult, apart from name
     * being seeded in fillViewData; enterprise and position start null, so their hints show until
     * the first edit.
     */
    private String name;
    private String enterprise;
    private String position;

    /**
     * An uploaded logo that overrides the fallback image; null or blank makes loadView use the
     * ad's image or the member's avatar instead.
     */
    public String logoUrl;    // LOGO图片路径

    private SettingAdActivity settingAdActivity;

    /**
     * Each getter trims its text, so input made only of spaces comes back empty.
     */
    public String getName() {
        return tvName.getText().toString().trim();
    }

    public String getShowText() {
        return etSlogan.getText().toString().trim();
    }

    public String getMobile() {
        return etContactWay.getText().toString().trim();
    }

    public String getLinkUrl() {
        return etLink.getText().toString().trim();
    }

    /**
     * Clearing the override and reloading shows the fallback image again instead of an empty view.
     */
    public void imageRemove() {
        logoUrl = null;
        loadView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_imagetext_ad;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The host must be a SettingAdActivity, or this cast throws ClassCastException.
        settingAdActivity = ( SettingAdActivity ) getActivity();
        // Arguments must have been set, because getArguments() is used without a check; a missing
        // key leaves adDetailEntity null.
        adDetailEntity = getArguments().getParcelable("adDetail_Key");
        tvEnterprise.setHint("<点击修改>");
        tvPosition.setHint("<点击修改>");

        // The views are filled before the watchers are added, so the setText calls in fillViewData
        // do not run the watchers.
        fillViewData();
        loadView();

        etSlogan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank input puts the default slogan back in the preview. Otherwise the counter
                // counts the untrimmed text, so "Hi " shows "3/30".
                if (StringUtil.isBlank(s.toString())) {
                    tvSlogan.setText(R.string.default_slogan_text);
                    tvTextSize.setText("0/30");
                }else{
                    tvSlogan.setText(s.toString());
                    tvTextSize.setText(s.length()+"/30");
                }
            }
        });

        etContactWay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The phone preview mirrors the contact field, and blank input clears the preview.
                if (StringUtil.isBlank(s.toString())) {
                    tvPhone.setText("");
                }else{
                    tvPhone.setText(s.toString());
                }
            }
        });
    }

    /**
     * For a new ad the default slogan is only a hint, so etSlogan stays empty. For an existing ad
     * the saved text is put into the field and the counter, which assumes getShowText() is
     * non-null, because length() is called on it.
     */
    private void fillViewData(){
        String mobile = null, showText = null;
        if (adDetailEntity == null) {
            name = GobalVariable.memberInfo.getNickName();
            mobile = GobalVariable.memberInfo.getMobile();
            showText = getString(R.string.default_slogan_text);
            etSlogan.setHint(showText);
        } else {
            name = adDetailEntity.getContactName();
            mobile = adDetailEntity.getMobile();
            showText    = adDetailEntity.getShowText();
            etSlogan.setText(showText);
            tvTextSize.setText(showText.length()+"/30");
        }

        tvSlogan.setText(showText);
        tvName.setText(name);
        etContactWay.setText(mobile);
        tvPhone.setText(mobile);
        tvEnterprise.setText(enterprise);
        tvPosition.setText(position);
    }

    /**
     * 填充链接地址
     */
    public void fillDefaultLinkUrl(){
        // A blank link from either source becomes "", so the field ends up empty rather than
        // showing whitespace.
        String linkUrl=null;
        if(adDetailEntity==null){
            linkUrl = StringUtil.isBlank(SettingAdActivity.defaultLinkUrl)? "" : SettingAdActivity.defaultLinkUrl;
        }else {
            linkUrl = StringUtil.isBlank(adDetailEntity.getLinkUrl())?
                    "" : adDetailEntity.getLinkUrl();
        }

        etLink.setText(linkUrl);
    }

    /**
     * The host passes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setAddLinkViewVisibility(int visibility) {
        ivHLink.setVisibility(visibility);
    }
    public void setAddMobileViewVisibility(int visibility) {
        ivHMobile.setVisibility(visibility);
    }


    /**
     * iv_h_mobile and iv_h_link reach the default branch and do nothing. The name editor opens
     * only while name is blank, so once a name is set, taps on tv_name have no effect.
     */
    @OnClick({  R.id.tv_name, R.id.rl_ad_logo, R.id.tv_enterprise, R.id.tv_position, R.id.iv_h_mobile, R.id.iv_h_link })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_name:
                if(StringUtil.isBlank(name)){
                    jumpAlterUi(2,name);
                }
                break;

            case R.id.rl_ad_logo:
                // A null title is passed; the upload result comes back through onPictureComplete
                // on this fragment.
                settingAdActivity.pictureUploadingWayPop(null,this);
                break;

            case R.id.tv_enterprise:
                jumpAlterUi(3,enterprise);
                break;

            case R.id.tv_position:
                jumpAlterUi(4,position);
                break;

            default:
                break;
        }
    }


    /**
     * 跳转昵称、企业名称、职位修改界面
     * @param editAlterType
     * @param dataContent
     */
    private void jumpAlterUi(int editAlterType, String dataContent){
        // The request code equals editAlterType (2 name, 3 enterprise, 4 position), which lets
        // onActivityResult tell which field the result belongs to. jumpType_Key is always 2 here.
        Intent intent = new Intent() ;
        Bundle bundle = new Bundle();
        bundle.putInt("jumpType_Key", 2);
        bundle.putInt("editAlterType_Key", editAlterType);
        bundle.putString("dataContent_Key", dataContent);
        intent.putExtras(bundle);
        intent.setClass(context, UnilineEditAlterActivity.class);
        settingAdActivity.startActivityForResult(intent, editAlterType);
    }


    @Override
    public void onHistorySelectOk(String content) {

    }

    @Override
    public void onPictureComplete(String url) {
        // Storing the URL first makes loadView prefer it over the fallbacks.
        logoUrl = url;
        loadView();
    }

    /**
     * The uploaded logo comes first, then the ad's image, then the member's avatar. The local
     * variable shadows the field, and both preview images get the same URL.
     */
    private void loadView() {
        String logoUrl = null;
        if (StringUtil.isBlank(this.logoUrl)) {
            if(adDetailEntity != null) {
                logoUrl = adDetailEntity.getImgUrl();
            } else {
                logoUrl = GobalVariable.memberInfo.getAvatar();
            }
        } else {
            logoUrl = this.logoUrl;
        }
        loadUserLogoView(ivLogo, logoUrl);
        loadUserLogoView(ivAdLogo, logoUrl);
    }

    /**
     * 展示用户头像
     */
    private void loadUserLogoView(CircleImageView ivLogo, String logoUrl) {

        // Loads the image asynchronously into the given view with the shared display options and a
        // first-display listener.
        ImageLoader.getInstance().displayImage(logoUrl, ivLogo,
                MyApplication.getDisplayImageStyle().garyDisplayImageOptions(), new AnimateFirstDisplayListener());
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit leaves every field unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // The edited text comes back under "itemKey", and the request code chooses the field:
            // for example, code 4 with "Manager" updates tvPosition and position. Other codes are
            // ignored.
            String newNick = data.getStringExtra("itemKey");
            switch (requestCode) {
                case 2:
                    tvName.setText(newNick);
                    name = newNick;
                    break;
                case 3:
                    tvEnterprise.setText(newNick);
                    enterprise = newNick;
                    break;
                case 4:
                    tvPosition.setText(newNick);
                    position = newNick;
                    break;
            }
        }
    }
}
