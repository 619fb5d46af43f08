/*
 * Shows and edits an account's settings: avatar, nickname, signature, tags, industries and two
 * authentication statuses. Every onResume calls woxiaoQueryrequest, whose callback parses the
 * response into woxiaoSettingInfoEntity and redraws the whole screen through loadView, so edits
 * made on screens opened from onClick appear on return. Industry rows are deleted through
 * industryDeleteRequest, which edits the shared entity's list and refills the adapter's backing
 * list. Avatar changes go through TakePhotoBaseActivity's photo flow and end in
 * photoUploadSuccess. Several paths read woxiaoSettingInfoEntity, which stays null until the first
 * query returns.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jph.takephoto.model.CropOptions;
import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.LinearLayoutForListView;
import com.net.framework.help.widget.imageview.CircleImageView;
import com.net.framework.help.widget.tagview.TagData;
import com.net.framework.help.widget.tagview.TagListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.bean.WoxiaoSettingInfoEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.request.UpdateWoxiaoSettingRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.user.auth.OrganizationAuthInfoActivity;
import com.elnovio.woxiaoyun.edu.ui.adapter.IndustryListAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.TakePhotoBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WoxiaoCodeSettingActivity extends TakePhotoBaseActivity {


    @Bind(R.id.iv_user_logo)
    CircleImageView ivUserLogo;
    @Bind(R.id.tv_wx_name)
    TextView tvWxName;
    @Bind(R.id.tv_introduce)
    TextView tvIntroduce;
    @Bind(R.id.tag_view)
    TagListView tagView;
    @Bind(R.id.tv_realname_authentication)
    TextView tvRealnameAuthentication;
    @Bind(R.id.tv_institution_authentication)
    TextView tvInstitutionAuthentication;
    @Bind(R.id.ll_list)
    LinearLayoutForListView llList;


    /**
     * Holds the latest query result; it is null until woxiaoQueryrequest's callback fills it and
     * is replaced wholesale on every resume.
     */
    private WoxiaoSettingInfoEntity woxiaoSettingInfoEntity;

    /**
     * Reused buffer of tag items; setLabelList clears it before refilling, so repeated loads do
     * not duplicate tags.
     */
    private List<TagData> tagList = new ArrayList<>();
    /**
     * Backing list handed to the adapter once; it is cleared and refilled in place so the same
     * adapter instance keeps seeing current data.
     */
    private List<String> industryList = new ArrayList<>();
    private IndustryListAdapter industryListAdapter;
    private UpdateWoxiaoSettingRequest updateWoxiaoSettingRequest;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_woxiao_code_setting;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        steToolBarTitle(R.string.woxiao_set_text);
    }

    /**
     * Clears both the buffer and the tag view's children before adding, so calling this on every
     * resume shows exactly the server's tags; a null tag list leaves the view empty.
     */
    private void setLabelList() {
        tagView.setTagItemLayout(R.layout.layout_tag);
        tagList.clear();
        tagView.removeAllViews();
        if (woxiaoSettingInfoEntity.getTag() != null) {
            for (String tagname : woxiaoSettingInfoEntity.getTag()) {
                TagData tagData = new TagData();
                tagData.setTitle(tagname);
                tagList.add(tagData);
            }
            tagView.addTags(tagList);
        }
    }

    /**
     * 加载行业信息
     */
    private void loadIndustryList() {
        // A null industry list leaves the list empty.
        industryList.clear();
        if (woxiaoSettingInfoEntity.getIndustry()!=null){
            industryList.addAll(woxiaoSettingInfoEntity.getIndustry());
        }

        // The adapter is built only on the first load and keeps a reference to industryList; later
        // loads just ask the list view to refresh from the refilled list.
        if (industryListAdapter == null) {
            industryListAdapter = new IndustryListAdapter(context, industryList, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks the entity's own list rather than industryList. With one industry
                    // left, the delete is refused with a toast, so at least one industry remains;
                    // otherwise the clicked row's tag supplies the industry name to delete.
                    if (woxiaoSettingInfoEntity.getIndustry().size() == 1) {
                        UIUtils.shortToast(R.string.industry_minimum_text);
                    } else {
                        String industryName = v.getTag().toString();
                        industryDeleteRequest(industryName);
                    }
                }
            });
            llList.setAdapter(industryListAdapter);
        } else {
            llList.notifyDataSetChanged();
        }
    }


    /**
     * 加载用户Logo
     */
    private void loadUserLogoView(String url) {
        ImageLoader.getInstance().displayImage(url, ivUserLogo,
                MyApplication.getDisplayImageStyle().userDisplayImageOptions(),
                new AnimateFirstDisplayListener());
    }


    public void loadView() {
        loadUserLogoView(woxiaoSettingInfoEntity.getAvatar());
        tvWxName.setText(woxiaoSettingInfoEntity.getNickName());
        tvIntroduce.setText(woxiaoSettingInfoEntity.getSignature());
        setLabelList();
        loadIndustryList();

        // Status mapping used here: 3 shows the authenticated text in grey with the drawables
        // removed. Otherwise 1 shows audit_text, 2 shows n_audit_text and any other value shows
        // n_auth_text. For example, a value of 2 keeps the default colour and shows n_audit_text.
        if (woxiaoSettingInfoEntity.getIsUserCation() == 3) {
            tvRealnameAuthentication.setText(R.string.y_auth_text);
            tvRealnameAuthentication.setTextColor(UIUtils.getColor(R.color.gray_shallow_color));
            tvRealnameAuthentication.setCompoundDrawables(null, null, null, null);
        } else {
            tvRealnameAuthentication.setText(woxiaoSettingInfoEntity.getIsUserCation() == 1 ? R.string.audit_text :
                    woxiaoSettingInfoEntity.getIsUserCation() == 2 ? R.string.n_audit_text : R.string.n_auth_text);
        }

        // The institution status follows the same mapping as the real-name status above.
        if (woxiaoSettingInfoEntity.getIsMecCation() == 3) {
            tvInstitutionAuthentication.setText(R.string.y_auth_text);
            tvInstitutionAuthentication.setTextColor(UIUtils.getColor(R.color.gray_shallow_color));
            tvInstitutionAuthentication.setCompoundDrawables(null, null, null, null);
        } else {
            tvInstitutionAuthentication.setText(woxiaoSettingInfoEntity.getIsMecCation() == 1 ? R.string.audit_text :
                    woxiaoSettingInfoEntity.getIsMecCation() == 2 ? R.string.n_audit_text : R.string.n_auth_text);
        }

    }


    /**
     * One handler serves every clickable view, and the logo and its header row share the avatar
     * branch. Branches that need the entity skip silently while the first query is still pending.
     */
    @OnClick({R.id.iv_user_logo, R.id.rl_head, R.id.rl_wx_name, R.id.rl_introduce
            , R.id.rl_tag, R.id.rl_realname_authentication, R.id.rl_institution_authentication, R.id.rl_industry_set})
    public void onClick(View view) {
        switch (view.getId()) {
            //上传头像
            case R.id.iv_user_logo:
            case R.id.rl_head:
                pictureUploadingWayPop();

                break;
            case R.id.rl_wx_name:
                if (woxiaoSettingInfoEntity == null) break;
                // The numbers 1 and 14 (15 for the signature) are passed through unchanged to
                // jumpAlterUi, together with the entity id and the current value to edit.
                JumpReality.jumpAlterUi(this, 1, 14, woxiaoSettingInfoEntity.getId(), woxiaoSettingInfoEntity.getNickName());
                break;
            case R.id.rl_introduce:
                if (woxiaoSettingInfoEntity == null) break;
                JumpReality.jumpAlterUi(this, 1, 15, woxiaoSettingInfoEntity.getId(), woxiaoSettingInfoEntity.getSignature());
                break;
            case R.id.rl_tag:
                JumpManager.getInstance().jumpFromTo(context, WoxiaoTagActivity.class);
                break;

            case R.id.rl_realname_authentication:
                if (woxiaoSettingInfoEntity == null) break;
                // Statuses 1 and 3 open the results screen (type 1 here, type 2 for the
                // institution below); any other status opens the application flow again.
                if (woxiaoSettingInfoEntity.getIsUserCation() == 1 || woxiaoSettingInfoEntity.getIsUserCation() == 3) {
                    JumpReality.jumpAuthResults(context, 1);
                } else {
                    JumpReality.jumpRealAuth(this, false);
                }
                break;
            case R.id.rl_institution_authentication:
                if (woxiaoSettingInfoEntity == null) break;
                if (woxiaoSettingInfoEntity.getIsMecCation() == 1 || woxiaoSettingInfoEntity.getIsMecCation() == 3) {
                    JumpReality.jumpAuthResults(context, 2);
                } else {
                    JumpManager.getInstance().jumpFromTo(context, OrganizationAuthInfoActivity.class);
                }
                break;
            case R.id.rl_industry_set:
                JumpReality.jumpAppWeb(context, "https://m.campus.example/user/accountNo/set/industry.htm");
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Querying on every resume, not only on create, refreshes the screen after returning from
        // the edit, tag, authentication or web screens.
        woxiaoQueryrequest();
    }

    /**
     * 获取认证信息
     */
    private void woxiaoQueryrequest() {

        UnifyApiRequest.getInstance(context).request("woxiao.query", null, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // The parsed entity replaces the old one before loadView, which reads it
                // throughout.
                woxiaoSettingInfoEntity = GsonUtil.parserTFromJson(bodyJson, WoxiaoSettingInfoEntity.class);

                loadView();
            }
        }, true);
    }

    /**
     * 删除我校号行业信息
     */
    private void industryDeleteRequest(final String industryName) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", woxiaoSettingInfoEntity.getId());
        param.put("industryName", industryName);
        UnifyApiRequest.getInstance(context).request("woxiao.industry.delete", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // After the server confirms, the name is removed from the entity's list and
                // loadIndustryList copies that list again, so the row disappears without a new
                // query.
                woxiaoSettingInfoEntity.getIndustry().remove(industryName);
                loadIndustryList();
            }
        }, true);
    }

    @Override
    protected CropOptions createCropOptions() {
        // Equal X and Y aspect values request a square crop.
        return new CropOptions.Builder().setAspectX(800).setAspectY(800).
                setWithOwnCrop(false).create();
    }

    @Override
    protected void photoUploadSuccess(FileUploadBean fileUploadData) {
        // The new image is shown immediately from the uploaded URL, and the avatar URL is then
        // saved against the entity id.
        loadUserLogoView(fileUploadData.getUrl());

        updateWoxiaoSettingRequest().requestAvatar(woxiaoSettingInfoEntity.getId(), fileUploadData.getUrl());
    }

    /**
     * Creates the request helper once and reuses it. Its success callback is empty, so the screen
     * relies on the image already displayed and on the next resume's query.
     */
    private UpdateWoxiaoSettingRequest updateWoxiaoSettingRequest() {
        if (updateWoxiaoSettingRequest == null) {
            updateWoxiaoSettingRequest = new UpdateWoxiaoSettingRequest(this, new UpdateWoxiaoSettingRequest.UpdateWoxiaoSettingCallback() {
                @Override
                public void onUpdateWoxiaoSettingSucceed() {
                }
            });
        }
        return updateWoxiaoSettingRequest;
    }

}
