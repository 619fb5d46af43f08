/*
 * Shows and edits the signed-in member's profile (avatar, mobile, nickname and sex), read from the
 * shared GobalVariable.memberInfo. On each resume the views are filled from that shared object,
 * and then a member query is sent; its onMemberInfoData callback fills the views again. Taps go
 * through onClick: the mobile row opens a bind or change screen, the nickname row opens a
 * single-line editor, the avatar opens the photo picker from TakePhotoBaseActivity, and the sex
 * row opens a popup. Avatar and sex edits are written to the shared object first and then sent
 * through one lazily created UpdateUserInfoRequest. Leaving by the back key or the home button
 * always sets RESULT_OK.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jph.takephoto.model.CropOptions;
import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.imageview.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.bean.MemberInfoEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.request.QueryMemberInfoRequest;
import com.elnovio.woxiaoyun.edu.request.UpdateUserInfoRequest;
import com.elnovio.woxiaoyun.edu.ui.base.TakePhotoBaseActivity;
import com.elnovio.woxiaoyun.edu.ui.pop.SelectSexPop;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

/**
 * user detail ui
 */
public class UserInfoActivity extends TakePhotoBaseActivity implements QueryMemberInfoRequest.QueryMemberInfoCallback, SelectSexPop.SelectSexCallback, UpdateUserInfoRequest.UpdateUserInfoCallback {

    @Bind(R.id.iv_user_logo)
    CircleImageView ivUserLogo;
    @Bind(R.id.tv_account)
    TextView tvAccount;
    @Bind(R.id.tv_nickename)
    TextView tvNickename;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.ll_content)
    LinearLayout llContent;


    /**
     * The two requests and the popup are each created on first use and then reused for the life of
     * the activity.
     */
    private QueryMemberInfoRequest queryMemberInfoRequest;
    private UpdateUserInfoRequest updateUserInfoRequest;
    private SelectSexPop selectSexPop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The toolbar title comes from the launching intent's "titleName_Key" extra.
        String title = getIntent().getStringExtra("titleName_Key");
        steToolBarTitle(title);
    }

    private void loadView() {
        // Until the shared member info exists the views keep their layout defaults; the query
        // started in onResume fills them later.
        if (GobalVariable.memberInfo != null) {
            loadUserLogoView();
            // When the member has no mobile, a prompt to bind one is shown in place of the number.
            tvAccount.setText(StringUtil.isBlank(GobalVariable.memberInfo.getMobile()) ? UIUtils.getString(R.string.bind_mobile_text) : GobalVariable.memberInfo.getMobile());
            tvNickename.setText(GobalVariable.memberInfo.getNickName());
            showSex();
        }
    }

    private void showSex() {
        // Sex codes map as 1 to man_text and 2 to woman_text; any other value, such as 0, shows
        // baomi_text.
        tvSex.setText(GobalVariable.memberInfo.getSex() == 1 ? R.string.man_text : (GobalVariable.memberInfo.getSex() == 2 ? R.string.woman_text : R.string.baomi_text));
    }

    private void loadUserLogoView() {
        ImageLoader.getInstance().displayImage(GobalVariable.memberInfo.getAvatar(), ivUserLogo, MyApplication.getDisplayImageStyle().userDisplayImageOptions(), new AnimateFirstDisplayListener());
    }

    /**
     * Both the avatar image and the head row open the photo picker; the account row opens one of
     * two mobile screens, depending on whether a mobile is set.
     */
    @OnClick({R.id.iv_user_logo, R.id.rl_head, R.id.rl_account, R.id.rl_nickename, R.id.rl_sex})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_account:
                // A blank mobile leads to BindMobileActivity; otherwise BindChangeMobileActivity
                // is opened to change the existing number.
                if (StringUtil.isBlank(GobalVariable.memberInfo.getMobile()))
                    JumpManager.getInstance().jumpFromTo(context, BindMobileActivity.class);
                else
                    JumpManager.getInstance().jumpFromTo(context, BindChangeMobileActivity.class);
                break;
            case R.id.iv_user_logo:
                pictureUploadingWayPop();
                break;
            case R.id.rl_head:
                pictureUploadingWayPop();
                break;
            case R.id.rl_nickename:
                // The nickname shown on screen, trimmed, is passed as the editor's starting value,
                // with edit type 1.
                jumpAlterUi(1, tvNickename.getText().toString().trim());
                break;
            case R.id.rl_sex:
                selectSexPop();
                break;
        }
    }

    /**
     * @param editAlterType 1 nickname
     */
    private void jumpAlterUi(int editAlterType, String dataContent) {
        Bundle bundle = new Bundle();
        // The jump type is always 1 here; only the edit type and the content vary with the caller.
        bundle.putInt("jumpType_Key", 1);
        bundle.putInt("editAlterType_Key", editAlterType);
        bundle.putString("dataContent_Key", dataContent);
        JumpManager.getInstance().jumpFromTo(context, UnilineEditAlterActivity.class, bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cached data is shown at once, and then the query refreshes it; returning from the
        // nickname or mobile screens also passes through here.
        loadView();
        queryMemberInfoRequest();
    }

    @Override
    protected CropOptions createCropOptions() {
        // An equal aspect of 500 by 500 gives a square crop for the round avatar view.
        return new CropOptions.Builder().setAspectX(500).setAspectY(500).create();
    }

    @Override
    protected void photoUploadSuccess(FileUploadBean fileUploadData) {
        // The shared object is updated before the request so that loadUserLogoView shows the new
        // URL at once, without waiting for the server.
        GobalVariable.memberInfo.setAvatar(fileUploadData.getUrl());
        loadUserLogoView();
        updateUserInfoRequest().updateMemberImgRequest(fileUploadData.getUrl(), true);
    }

    private void selectSexPop() {
        // The popup gets this activity both as its context and as its SelectSexCallback.
        if (selectSexPop == null)
            selectSexPop = new SelectSexPop(this, this);
        // The popup starts on the label currently shown, for example the woman label when the sex
        // code is 2.
        selectSexPop.setSelectsetCurrentItem(tvSex.getText().toString().trim());
        // The popup is anchored to the content layout at the bottom centre, and toggleBright is
        // called after it is shown.
        selectSexPop.showAtLocation(llContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        selectSexPop.toggleBright();
    }


    @Override
    public void onSelectSexComplete(String sex) {
        // This maps the label back to a code, mirroring showSex: the man label gives 1, the woman
        // label gives 2, and any other label gives 0.
        int sexCode = 0;
        if (sex.equals(getString(R.string.man_text))) sexCode = 1;
        else if (sex.equals(getString(R.string.woman_text))) sexCode = 2;
        // Picking the current value sends nothing; for example, choosing the man label when the
        // code is already 1 makes no request.
        if (GobalVariable.memberInfo.getSex() != sexCode) {
            GobalVariable.memberInfo.setSex(sexCode);
            // The code is stored locally before the request; tvSex is only refreshed when
            // onUpdateSucceed runs.
            updateUserInfoRequest().updateSexRequest(sexCode + "", false);
        }
    }


    private void queryMemberInfoRequest() {
        if (queryMemberInfoRequest == null)
            queryMemberInfoRequest = new QueryMemberInfoRequest(context, this);
        queryMemberInfoRequest.request(false);
    }

    @Override
    public void onMemberInfoData(MemberInfoEntity memberInfo) {
        // The views are refilled from the shared GobalVariable.memberInfo; the argument itself is
        // not read.
        loadView();
    }

    private UpdateUserInfoRequest updateUserInfoRequest() {
        // This activity is the callback, so avatar and sex updates both end in the same
        // onUpdateSucceed.
        if (updateUserInfoRequest == null)
            updateUserInfoRequest = new UpdateUserInfoRequest(this, this);
        return updateUserInfoRequest;
    }

    /**
     * This runs after any successful update, including an avatar upload, and each time it re-reads
     * the sex code.
     */
    @Override
    public void onUpdateSucceed() {
        // show the updated sex
        showSex();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled, but only the home item leads to back().
        if (item.getItemId() == android.R.id.home) back();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted, so it also sets the result; other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        // The result is set before onBackPressed, which lets it reach the caller when the activity
        // finishes.
        setResult(RESULT_OK);
        onBackPressed();
    }


}
