/*
 * Lets the user pick and create tags of one type and returns the picked list to the caller. The
 * picked list arrives in the launching intent under "tagListkey" and shows as removable chips. It
 * grows when the user taps a common tag, which getTagRequest loads, or types a name, which addTag
 * saves through "my.tag.save". maxTagNumber caps the list and is refreshed from the VIP auth reply
 * on every onResume. Until that reply arrives the cap is 0, so any add opens the upgrade dialog.
 * Every exit goes through back(), which puts the current list into the result.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.writing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.dialog.CustomSimpleDialog;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.KCStringUtils;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.ClearEditText;
import com.net.framework.help.widget.FlowLayout;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.TagBean;
import com.elnovio.woxiaoyun.edu.bean.VipAuthBean;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.request.VipAuthRequest;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.ui.pop.PopVipOpen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTagActivity extends BaseActivity implements VipAuthRequest.VipAuthCallback {
    @Bind(R.id.tv_num_tag)
    TextView tvNumTag;
    @Bind(R.id.et_name)
    ClearEditText etName;
    @Bind(R.id.flowlayout_check)
    FlowLayout flowlayoutCheck;
    @Bind(R.id.flowlayout)
    FlowLayout flowlayout;

    /**
     * Common tags from the server. The chips store positions into this list, so it is refilled in
     * place rather than replaced.
     */
    private List<TagBean> tagList = new ArrayList<>();
    /**
     * The picked tags. This list is replaced by the intent's list at creation and is the list
     * handed back in back().
     */
    private List<TagBean> checkTagList = new ArrayList<>();
    /**
     * The pieces of a comma-separated name from the last addTag. When it is null or empty, the
     * typed name is treated as a single tag.
     */
    private List<String> editTagList;
    /**
     * A value of 1 selects the "article" tag type, and any other value selects "micro_tag".
     */
    private int jumpType;
    @Bind(R.id.tv_cu_tag)
    TextView tvCuTag;
    /**
     * Stays 0 until onVipAuthResults sets it.
     */
    private int maxTagNumber;
    private VipAuthRequest vipAuthRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_tag;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        jumpType = getIntent().getIntExtra("jumpType_key", 0);
        checkTagList = getIntent().getParcelableArrayListExtra("tagListkey");
        steToolBarTitle(R.string.add_tag_text);
        steToolbarRightText(R.string.btn_confirm_text);
        // The confirm button returns the list straight away when the input is blank. Otherwise the
        // list is returned only after the save succeeds.
        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString().trim();
                if (StringUtil.isBlank(name)) {
                    back();
                } else {
                    addTag(name, true);
                }
            }
        });
        // The picked chips are drawn before the common tags are requested, so they show even if
        // the request fails.
        loadCheckTagView();
        getTagRequest();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            back();
        }
        return true;
    }


    @OnClick(R.id.iv_add)
    public void onClick(View view) {
        String name = etName.getText().toString().trim();
        if (StringUtil.isBlank(name)) {
            UIUtils.shortToast(R.string.tag_null_text);
        } else {
            addTag(name, false);
        }
    }

    /**
     * For example, with a cap of 4, two tags picked and "a，b,c" typed: if the split gives 3
     * pieces, then 3 + 2 > 4, so the dialog shows and nothing is sent.
     */
    private void addTag(String name, boolean isBack) {

        // This clears the pieces left by an earlier call, so a plain name later is not shown as
        // the old pieces when the save succeeds.
        if (editTagList != null) {
            editTagList.clear();
        }
        // The full-width comma becomes an ASCII comma so both separators split alike. The whole
        // joined string is still the name that is sent.
        if (name.contains("，")) {
            name = name.replace("，", ",");
            tagSplit(name);
            if ((editTagList.size() + checkTagList.size()) > maxTagNumber) {
                upgradeDialog(getResources().getString(R.string.tag_number_limit_text, "" + maxTagNumber));
                return;
            }
        } else if (name.contains(",")) {
            tagSplit(name);
            if ((editTagList.size() + checkTagList.size()) > maxTagNumber) {
                upgradeDialog(getResources().getString(R.string.tag_number_limit_text, "" + maxTagNumber));
                return;
            }
        }
        // A full picked list blocks the save even when the split check has passed. For a name
        // without commas, this is the only check.
        if (checkTagList.size() >= maxTagNumber) {
            upgradeDialog(getResources().getString(R.string.tag_number_limit_text, "" + maxTagNumber));

        } else {
            addTagRequest(name, isBack);
        }
    }

    private void tagSplit(String name) {
        editTagList = StringUtil.getList(name);
    }

    /**
     * The common tags are rebuilt from scratch. The header is hidden when there are none.
     */
    private void loadCommonTagView() {
        flowlayout.removeAllViews();
        if (tagList == null || tagList.size() == 0) {
            tvCuTag.setVisibility(View.GONE);
            return;
        }
        int size = tagList.size();
        for (int i = 0; i < size; i++) {
            View inflate = UIUtils.inflate(context, R.layout.layout_tag_item);
            final TextView tv_tag = (TextView) inflate.findViewById(R.id.tv_name);
            tv_tag.setText(tagList.get(i).getName());
            // The chip keeps its position in tagList, and the click reads it back to find its
            // TagBean.
            tv_tag.setTag(i);
            tv_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tag is added only below the cap, and only if no picked tag has the same
                    // name.
                    if (checkTagList.size() < maxTagNumber) {
                        TagBean tagBean = tagList.get((int) v.getTag());
                        for (TagBean bean : checkTagList) {
                            if (bean.getName().equals(tagBean.getName())) {
                                UIUtils.shortToast(R.string.tag_exist_text);
                                return;
                            }
                        }
                        checkTagList.add(tagBean);
                        loadCheckTagView();
                    } else {
                        upgradeDialog(getResources().getString(R.string.tag_number_limit_text, "" + maxTagNumber));
                    }
                }
            });
            flowlayout.addView(tv_tag);
        }
        tvCuTag.setVisibility(View.VISIBLE);

    }

    /**
     * All chips are redrawn after every change, so the position stored in each remove button
     * always matches its place in checkTagList.
     */
    private void loadCheckTagView() {
        flowlayoutCheck.removeAllViews();
        int size = checkTagList.size();
        for (int i = 0; i < size; i++) {
            View inflate = UIUtils.inflate(context, R.layout.layout_tag_selected_item);
            ImageView iv_remove = (ImageView) inflate.findViewById(R.id.iv_remove);
            TextView tv_tag = (TextView) inflate.findViewById(R.id.tv_name);
            tv_tag.setText(checkTagList.get(i).getName());
            iv_remove.setTag(i);
            iv_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast to int selects remove(int index) rather than remove(Object).
                    checkTagList.remove((int) v.getTag());
                    loadCheckTagView();
                }
            });
            flowlayoutCheck.addView(inflate);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A RESULT_OK with request code 1201 reloads the common tags.
            if (requestCode == 1201) {
                getTagRequest();
            }
        }
    }

    private void getTagRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("tagType", jumpType == 1 ? "article" : "micro_tag");
        UnifyApiRequest.getInstance(context).request("my.tag.query", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // Clearing and refilling keeps the same list instance that the chip positions
                // refer to.
                tagList.clear();
                tagList.addAll(GsonUtil.parserListTFromJson(bodyJson, TagBean.class));
                loadCommonTagView();
            }
        }, true);
    }

    private void addTagRequest(final String name, final boolean isBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("tagType", jumpType == 1 ? "article" : "micro_tag");
        UnifyApiRequest.getInstance(context).request("my.tag.save", map, new UnifyApiObserver() {

            @Override
            public void onResults(String bodyJson) {
                // Without split pieces, the chip text is the name that was sent.
                if (editTagList != null && editTagList.size() > 0) {
                    // Each split piece becomes its own local chip, although the server received
                    // the joined string.
                    for (String s : editTagList) {
                        addTagView(s);
                    }
                } else {
                    addTagView(name);
                }
                // This resets the pieces so the next add starts fresh.
                editTagList = null;
                if (isBack) {
                    back();
                }
            }
        }, true);
    }

    /**
     * Unlike tapping a common tag, no duplicate-name check is made here. The input is cleared
     * after the chip is added.
     */
    private void addTagView(String name) {
        TagBean tagBean = new TagBean();
        tagBean.setName(name);
        checkTagList.add(tagBean);
        loadCheckTagView();
        etName.setText("");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The cap is queried again on every resume, not only at creation.
        vipAuthRequest();
    }

    private void vipAuthRequest() {
        // The request helper is created once and reused on later resumes.
        if (vipAuthRequest == null) {
            vipAuthRequest = new VipAuthRequest(context, this);
        }
        vipAuthRequest.getVipAuthCotentRequest("ARTICLE_TAG");
    }

    @Override
    public void onVipAuthResults(VipAuthBean vipAuth) {
        maxTagNumber = vipAuth.getCount();
        tvNumTag.setText(KCStringUtils.getTextString(context, R.string.tag_number_text, "" + maxTagNumber));
    }

    /**
     * The dialog is built once, and its OK button opens the VIP popup. Only the message changes
     * between shows.
     */
    private void upgradeDialog(String message) {
        if (customSimpleDialog == null) {
            customSimpleDialog = new CustomSimpleDialog(context, new CustomSimpleDialog.DialogCallback() {
                @Override
                public void onDialogButtonOk(Object object) {
                    PopVipOpen popPayVip = new PopVipOpen(MyTagActivity.this,"vip_open_month");
                    // The popup is centered over the first child of the content view.
                    popPayVip.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
                    popPayVip.toggleBright();
                }
            });
        }
        customSimpleDialog.getSimpleTwoBtn("", getString(R.string.i_upgrade_vip_text), message, "");
    }

    private CustomSimpleDialog customSimpleDialog;

    /**
     * The result uses the same key as the input extra, so the caller reads the list back under the
     * key it sent.
     */
    private void back() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("tagListkey", (ArrayList<? extends Parcelable>) checkTagList);
        setResult(RESULT_OK, intent);
        // onBackPressed then finishes the activity with the result that was just set.
        onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is routed through back() as well, so the picked list is returned
        // there too.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
