/*
 * Lets a user finish an article draft before release by setting its title, description, cover
 * image, tags, original, reprint and tracking flags, and a reprint cost, then saves it and opens a
 * share panel for the result. afterCreate fills the form from GobalVariable, and the tag screen's
 * answer comes back through onActivityResult, where loadTagView shows it and joins it into one
 * string. A new cover arrives from the photo base class in photoUploadSuccess. A release tap
 * checks the title, settles money, and sends "article.save", whose returned id is passed to share,
 * which asks for "get.article.share" and opens the lazily built SharePerform popup.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.writing;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jph.takephoto.model.CropOptions;
import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.rom.RomUtil;
import com.net.framework.help.rom.Target;
import com.net.framework.help.utils.AndroidBug5497Workaround;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.TagCloudView;
import com.net.framework.help.widget.imageview.BlackShadeImgeView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.UMShareAPI;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.bean.ShareEntity;
import com.elnovio.woxiaoyun.edu.bean.TagBean;
import com.elnovio.woxiaoyun.edu.bean.UrlBean;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.share.SharePerform;
import com.elnovio.woxiaoyun.edu.ui.base.TakePhotoBaseActivity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReleaseSettingActivity extends TakePhotoBaseActivity {
    /**
     * Starts as the draft title from GobalVariable and is overwritten with the trimmed field text
     * on each release tap.
     */
    private String artTitle;
    private String artDesc;
    @Bind(R.id.tv_title)
    EditText tvTitle;
    @Bind(R.id.tv_desc)
    EditText tvDesc;
    @Bind(R.id.tv_preview_image)
    BlackShadeImgeView tvPreviewImage;
    @Bind(R.id.tag_view)
    TagCloudView tagView;
    @Bind(R.id.cb_original)
    CheckBox cbOriginal;
    @Bind(R.id.cb_reshipment)
    CheckBox cbReshipment;
    @Bind(R.id.cb_record_browse)
    CheckBox cbRecordBrowse;
    @Bind(R.id.et_cost)
    EditText etCost;
    @Bind(R.id.ll_edit_cost)
    LinearLayout llEditCost;
    /**
     * Replaced as a whole by the tag screen's result, and handed back to that screen so it can
     * show what is already chosen.
     */
    private List<TagBean> tagList = new ArrayList<>();
    private List<String> tags = new ArrayList<>();
    /**
     * Stays null until a tag result has been loaded, so in that case "label" is sent as null.
     */
    private String tag;
    private String money;
    /**
     * Null unless a new cover was uploaded on this screen; in that case the save request leaves
     * out "imagesId" and "litpic".
     */
    private FileUploadBean fileUploadData;
    private UrlBean urlBean;
    private SharePerform sharePerform;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_setting;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The keyboard layout workaround is applied only from KitKat up, and never on ColorOS
        // ROMs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && RomUtil.rom() != Target.COLOROS) {
            AndroidBug5497Workaround.assistActivity(this);
        }
        steToolBarTitle(R.string.release_set_text);
        artTitle = GobalVariable.artTitle;
        // A blank draft description is shown as an empty string, while the title is set exactly as
        // stored.
        artDesc = StringUtil.isBlank(GobalVariable.artDesc) ? "" : GobalVariable.artDesc;
        tvTitle.setText(artTitle);
        tvDesc.setText(artDesc);
        ImageLoader.getInstance().displayImage(GobalVariable.artLitpic, tvPreviewImage, MyApplication.getDisplayImageStyle().garyDisplayImageOptions());
        // The cost row is shown only while the reprint box is checked; its state before the first
        // toggle comes from the layout.
        cbReshipment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                llEditCost.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }


    private void loadTagView() {
        // Clearing first keeps repeated tag results from piling up old names alongside the new
        // ones.
        tags.clear();
        for (TagBean tag : tagList) {
            tags.add(tag.getName());
        }
        tagView.setTags(tags);
        tag = StringUtil.listToString(tags);
    }

    @OnClick({R.id.rl_add_tag, R.id.tv_release, R.id.iv_release_close, R.id.tv_auth, R.id.tv_preview_image, R.id.tv_ck_art})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_add_tag:
                JumpReality.jumpSettingTag(this, 1, tagList);
                break;
            case R.id.tv_release:
                artTitle = tvTitle.getText().toString().trim();
                artDesc = tvDesc.getText().toString().trim();
                // A blank title shows a toast and returns before money is set or any request is
                // sent.
                if (StringUtil.isBlank(artTitle)) {
                    UIUtils.shortToast(R.string.essay_title_null);
                    return;
                } else {
                    // money is the trimmed cost only when reprint is checked and the cost is not
                    // blank. For example, checked with "5" gives "5", checked and empty gives "0",
                    // and unchecked gives "0" whatever the cost field holds.
                    if (cbReshipment.isChecked()) {
                        String cost = etCost.getText().toString().trim();
                        if (!StringUtil.isBlank(cost)) {
                            money = cost;
                        } else {
                            money = "0";
                        }
                    } else {
                        money = "0";
                    }
                }
                releaseArtRequest();
                break;
            case R.id.tv_preview_image:
                pictureUploadingWayPop();
                break;
            case R.id.tv_auth:
                JumpReality.jumpRealAuth(this, false);
                break;
            case R.id.tv_ck_art:
                // Opens the user's article list and then closes this screen.
                JumpManager.getInstance().jumpFromTo(context, MyArticleListActivity.class);
                onBackPressed();
                break;
            case R.id.iv_release_close:
                onBackPressed();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored entirely, including the share SDK's callback.
        if (data != null) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            switch (resultCode) {
                case RESULT_OK:
                    switch (requestCode) {
                        // Only an OK result with request code 1202 replaces tagList and redraws
                        // the tags.
                        case 1202:// 设置标签
                            tagList = data.getParcelableArrayListExtra("tagListkey");
                            loadTagView();
                            break;
                    }
                    break;
            }
        }
    }



    @Override
    protected CropOptions createCropOptions() {
        // The crop ratio is 200 by 100, that is, a cover twice as wide as it is tall.
        return new CropOptions.Builder().setAspectX(200).setAspectY(100).setWithOwnCrop(false).create();
    }

    @Override
    protected void photoUploadSuccess(FileUploadBean fileUploadData) {
        this.fileUploadData = fileUploadData;
        ImageLoader.getInstance().displayImage(fileUploadData.getUrl(), tvPreviewImage, MyApplication.getDisplayImageStyle().garyDisplayImageOptions());
    }

    private void releaseArtRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("draftId", GobalVariable.artId);
        if (fileUploadData != null) {
            map.put("imagesId", fileUploadData.getId());
            map.put("litpic", fileUploadData.getUrl());
        }
        map.put("title", artTitle);
        map.put("describe", artDesc);
        map.put("type", cbOriginal.isChecked() ? "Y" : "N");
        map.put("copyright", cbReshipment.isChecked() ? "N" : "Y");
        map.put("tracks", cbRecordBrowse.isChecked() ? "Y" : "N");
        map.put("label", tag);
        map.put("money", money);
        UnifyApiRequest.getInstance(context).request("article.save", map, new UnifyApiObserver() {

            @Override
            public void onResults(String bodyJson) {
                urlBean = GsonUtil.parserTFromJson(bodyJson, UrlBean.class);
                // The saved article's id from the response drives the share lookup, so the share
                // panel appears only after a successful save.
                share(urlBean.getId(), true);
            }
        },true);


    }

    private void share(final long id, boolean isShow) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        UnifyApiRequest.getInstance(context).request("get.article.share", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                LogUtils.println(bodyJson);
                ShareEntity shareEntity = new Gson().fromJson(bodyJson, ShareEntity.class);
                // The returned share data is overridden with the requested id, code 5 and the
                // poster flag before the panel opens.
                shareEntity.setId(String.valueOf(id));
                shareEntity.setCode(5);
                shareEntity.setCreatePoster(true);
                showSharePop().openShare(shareEntity);
            }
        }, isShow);

    }

    private SharePerform showSharePop() {
        // Built once with share type 6 and then reused for later shares on this screen.
        if (sharePerform == null) {
            sharePerform = new SharePerform(this);
            sharePerform.setShareType(6);
        }
        return sharePerform;
    }


}
