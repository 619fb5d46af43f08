/*
 * Lets a user view, add and remove their own tags of type "wox" through a remote API. It keeps a
 * local list that mirrors the server and draws it as removable chips in a flow layout. On create
 * it queries the saved tags, and each onResume refetches the tag limit that gates every addition.
 * An add takes the text field, splits it on Chinese or English commas only to check the count, and
 * sends the whole text as one save. On success it either closes the screen or appends chips
 * locally. Removing a chip deletes the tag by name, then drops it by index.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明:Wox标签
 */

public class WoxiaoTagActivity extends BaseActivity implements VipAuthRequest.VipAuthCallback {
    @Bind(R.id.tv_num_tag)
    TextView tvNumTag;
    @Bind(R.id.et_name)
    ClearEditText etName;
    @Bind(R.id.flowlayout_check)
    FlowLayout flowlayoutCheck;

    /**
     * Mirror of the tags saved on the server. A query replaces it, a save appends to it and a
     * delete shrinks it. Each entry is drawn as one chip.
     */
    private List<TagBean> checkTagList = new ArrayList<>();
    /**
     * Pieces of the last comma-separated input, or null when the input had no comma. The save
     * callback reads it to decide which chips to add.
     */
    private List<String> editTagList;
    private VipAuthRequest vipAuthRequest;
    /**
     * Stays 0 until onVipAuthResults runs; while it is 0, the size check in addTagRequest refuses
     * every add.
     */
    private int maxTagNumber;//标签数量

    @Override
    protected int getLayoutId() {
        return R.layout.activity_woxiao_tag;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        steToolBarTitle(R.string.tag_text);
        steToolbarRightText(R.string.btn_confirm_text);
        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false means a blank field just closes the screen, and a successful save closes
                // it too.
                addTagRequest(false);
            }
        });
        // The list is still empty here, so real chips appear only once the query below returns.
        loadCheckTagView();
        getTagRequest();
    }

    @OnClick(R.id.iv_add)
    public void onClick() {
        // true means a blank field shows a toast, and a successful save keeps the screen open and
        // adds chips.
        addTagRequest( true);
    }

    /**
     * 标签分割
     */
    private void tagSplit(String tagText) {
        editTagList = StringUtil.getList(tagText);
    }

    /**
     * 加载标签视图
     */
    private void loadCheckTagView() {
        // Rebuilds every chip from scratch, so the index stored on each remove icon matches its
        // list position.
        flowlayoutCheck.removeAllViews();
        int size = checkTagList.size();
        for (int i = 0; i < size; i++) {
            View view = UIUtils.inflate(context, R.layout.layout_tag_selected_item);
            ImageView iv_remove = (ImageView) view.findViewById(R.id.iv_remove);
            TextView tv_tag = (TextView) view.findViewById(R.id.tv_name);
            tv_tag.setText(checkTagList.get(i).getName());

            final int position = i;
            // The index is read back from the view tag on click; it stays valid because the layout
            // is rebuilt after every list change.
            iv_remove.setTag(position);
            iv_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    deletedTagRequest(position);
                }
            });
            flowlayoutCheck.addView(view);
        }
    }

    /**
     * 返回成功时重新查询标签
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1201) {
            getTagRequest();
        }
    }

    /**
     * 查询标签
     */
    private void getTagRequest() {
        Map<String,Object> map = new HashMap<>();
        map.put("tagType","wox");
        UnifyApiRequest.getInstance(context).request("my.tag.query", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // Replaces rather than merges, so a re-query after returning with result code 1201
                // drops stale entries.
                checkTagList.clear();
                checkTagList.addAll(GsonUtil.parserListTFromJson(bodyJson,TagBean.class));
                loadCheckTagView();
            }
        },true);

    }

    /**
     * 添加标签
     *
     * @param isSave 点击添加按钮或保存按钮
     */
    private void addTagRequest(final boolean isSave) {
        String tag = etName.getText().toString().trim();
        if (StringUtil.isBlank(tag)) {
            if (isSave) {
                UIUtils.shortToast(R.string.tag_null_text);
            } else {
                onBackPressed();
            }
        } else {
            // Reset so that a single tag without commas leaves it null, and the callback then adds
            // just the field text.
            editTagList = null;
            //中文逗号分割
            if (tag.contains("，")) {
                // For example, "a，b" becomes "a,b" and splits into two pieces. With 3 saved tags
                // and a limit of 4, the total of 5 is refused.
                tag = tag.replace("，", ",");
                tagSplit(tag);
                if ((editTagList.size() + checkTagList.size()) > maxTagNumber) {
                    UIUtils.shortToast(getResources().getString(R.string.tag_number_limit_text, maxTagNumber + ""));
                    return;
                }
            } else if (tag.contains(",")) {//英文逗号分割
                tagSplit(tag);
                if ((editTagList.size() + checkTagList.size()) > maxTagNumber) {
                    UIUtils.shortToast(getResources().getString(R.string.tag_number_limit_text, maxTagNumber + ""));
                    return;
                }
            }
            // Also covers input without commas: when the list is already at the limit, nothing is
            // sent.
            if (checkTagList.size() >= maxTagNumber) {
                UIUtils.shortToast(getResources().getString(R.string.tag_number_limit_text, maxTagNumber + ""));
            } else {
                Map<String,Object> map = new HashMap<>();
                // The whole text, commas included, goes in one save; splitting only affects the
                // count check and which chips are added locally.
                map.put("name",tag);
                map.put("tagType","wox");
                UnifyApiRequest.getInstance(context).request("my.tag.save", map, new UnifyApiObserver() {
                    @Override
                    public void onResults(String bodyJson) {
                        // On the confirm path the screen closes without the chips being updated.
                        if (!isSave) {
                            onBackPressed();
                        } else {
                            if (editTagList != null) {
                                for (String tag : editTagList) {
                                    addTagView(tag);
                                }
                            } else {
                                // Reads the field again rather than the sent value.
                                addTagView(etName.getText().toString().trim());
                            }
                            editTagList = null;
                        }
                    }
                },true);
            }
        }
    }

    /**
     * 删除标签
     */
    private void deletedTagRequest(final int position) {
        Map<String,Object> map = new HashMap<>();
        // Sends the name found at this index at click time.
        map.put("name",checkTagList.get(position).getName());
        map.put("tagType","wox");

        UnifyApiRequest.getInstance(context).request("my.tag.deleted", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // Removes by the same index once the response arrives, which assumes the list has
                // not changed in between.
                checkTagList.remove(position);
                loadCheckTagView();
            }
        },true);
    }

    /**
     * 添加标签视图
     */
    private void addTagView(String tag) {
        TagBean tagBean = new TagBean();
        tagBean.setName(tag);
        checkTagList.add(tagBean);
        loadCheckTagView();
        // Clears the input after each chip; for split input this runs once per piece.
        etName.setText("");
    }

    /**
     * 查询标签数量
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume so the limit stays current; the answer arrives in
        // onVipAuthResults.
        vipAuthRequest();
    }

    private void vipAuthRequest() {
        // Created once and reused on later resumes.
        if (null == vipAuthRequest) {
            vipAuthRequest = new VipAuthRequest(context, this);
        }
        vipAuthRequest.getVipAuthCotentRequest("ARTICLE_TAG");
    }

    @Override
    public void onVipAuthResults(VipAuthBean vipAuth) {
        // Sets the limit that addTagRequest checks and shows it in the count label.
        maxTagNumber = vipAuth.getCount();//标签数量
        tvNumTag.setText(KCStringUtils.getTextString(context, R.string.tag_number_text, maxTagNumber + ""));
    }
}
