/*
 * Lets the user edit a school's tags. The tags are held in checkTagList and drawn as removable
 * chips in a flow layout, while typed text is sent to the "school.update" endpoint. On start the
 * screen shows the limit, draws the still empty list and then fetches existing tags through
 * "school.query", which replaces the list. The add icon (save and stay) and the toolbar confirm
 * (save and leave) both go through addTagRequest. It splits comma-separated input into editTagList
 * for the limit check and, after a successful update, adds those names as chips. Removing a chip
 * changes only the local list and sends no request.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.official;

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
import com.elnovio.woxiaoyun.edu.bean.SchoolEntity;
import com.elnovio.woxiaoyun.edu.bean.SchoolQueryEntity;
import com.elnovio.woxiaoyun.edu.bean.TagBean;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学校标签编辑
 */
public class OfficialTagActivity extends BaseActivity {

    @Bind(R.id.tv_num_tag)
    TextView tvNumTag;
    @Bind(R.id.et_name)
    ClearEditText etName;
    @Bind(R.id.flowlayout_check)
    FlowLayout flowlayoutCheck;
    private SchoolEntity mEntity;
    private List<TagBean> checkTagList = new ArrayList<TagBean>();//上方所有标签内容List
    private List<String> editTagList;//输入框所有标签内容List
    /**
     * Upper bound on tags, shown in the count label and used by all three limit checks in
     * addTagRequest.
     */
    private int maxTagNumber = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_woxiao_tag;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        steToolBarTitle(R.string.tag_text);
        steToolbarRightText(R.string.btn_confirm_text);
        // The "school_id" extra carries a whole SchoolEntity, and its id is sent with each update.
        mEntity = getIntent().getParcelableExtra("school_id");

        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTagRequest(false);
            }
        });

        tvNumTag.setText(KCStringUtils.getTextString(context, R.string.tag_number_text, maxTagNumber + ""));
        // Runs before the query returns, so the layout starts empty until the results arrive.
        loadCheckTagView();
        getTagRequest();
    }

    /**
     * 获取标签列表接口
     */
    private void getTagRequest() {
        UnifyApiRequest.getInstance(context).request("school.query", null, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                SchoolQueryEntity entity = GsonUtil.parserTFromJson(bodyJson, SchoolQueryEntity.class);
                // Clearing before addAll makes the server's tags replace the list rather than add
                // to it.
                checkTagList.clear();
                checkTagList.addAll(GsonUtil.parserListTFromJson(entity.getTag(), TagBean.class));
                loadCheckTagView();
            }
        }, true);
    }

    @OnClick(R.id.iv_add)
    public void onClick() {
        addTagRequest(true);
    }

    /**
     * 拆分输入框中的所有标签
     */
    private void tagSplit(String name) {
        editTagList = StringUtil.getList(name);
    }

    /**
     * 加载所选标签列表
     */
    private void loadCheckTagView() {
        flowlayoutCheck.removeAllViews();
        int size = checkTagList.size();
        for (int i = 0; i < size; i++) {
            View view = UIUtils.inflate(context, R.layout.layout_tag_selected_item);
            ImageView iv_remove = (ImageView) view.findViewById(R.id.iv_remove);
            TextView tv_tag = (TextView) view.findViewById(R.id.tv_name);
            tv_tag.setText(checkTagList.get(i).getName());
            // Each remove icon stores its own index. The whole layout is rebuilt after each
            // change, so the stored indices stay in line with checkTagList.
            iv_remove.setTag(i);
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
     * 新增标签接口
     */
    private void addTagRequest(final boolean isSave) {
        // isSave is true from the add icon and false from the toolbar confirm. With blank input
        // the first shows a warning and the second simply leaves the screen.
        String name = etName.getText().toString().trim();
        if (StringUtil.isBlank(name)) {
            if (isSave) {
                UIUtils.shortToast(R.string.tag_null_text);
            } else {
                onBackPressed();
            }
        } else {
            //清除上次输入拆分的标签
            editTagList = null;
            // Full-width commas are turned into ASCII ones, so both branches and the text sent to
            // the server use one separator. Example: "a，b" becomes "a,b"; if that splits into two
            // names while one tag is selected, 2 + 1 = 3 does not exceed 3, so the check passes.
            if (name.contains("，")) {
                name = name.replace("，", ",");
                tagSplit(name);
                if (editTagList.size() + checkTagList.size() > maxTagNumber) {
                    UIUtils.shortToast(getResources().getString(R.string.tag_number_limit_text, "" + maxTagNumber));
                    return;
                }
            } else if (name.contains(",")) {
                tagSplit(name);
                if (editTagList.size() + checkTagList.size() > maxTagNumber) {
                    UIUtils.shortToast(getResources().getString(R.string.tag_number_limit_text, "" + maxTagNumber));
                    return;
                }
            }
            //判断标签数量
            if (checkTagList.size() >= maxTagNumber) {
                UIUtils.shortToast(getResources().getString(R.string.tag_number_limit_text, "" + maxTagNumber));
                return;
            }

            Map<String, Object> map = new HashMap<>();
            map.put("id", mEntity.getId());
            // The whole trimmed text, commas included, is sent as one tag value.
            map.put("tag", name);
            UnifyApiRequest.getInstance(context).request("school.update", map, new UnifyApiObserver() {
                @Override
                public void onResults(String bodyJson) {
                    if (!isSave) {
                        onBackPressed();
                    } else {
                        // editTagList is set only when the input had a comma. Otherwise the input
                        // field is read again when the response arrives and added as one chip.
                        if (editTagList != null) {
                            for (String name : editTagList) {
                                addTagView(name);
                            }
                        } else {
                            addTagView(etName.getText().toString().trim());
                        }
                        editTagList = null;
                    }
                }
            }, true);
        }
    }

    /**
     * 删除指定位置的标签
     *
     * @param position
     */
    private void deletedTagRequest(final int position) {
        // Removes the tag only from the local list, then redraws the layout so the remaining
        // indices match again.
        checkTagList.remove(position);
        loadCheckTagView();
    }

    /**
     * 增加返回的内容标签，并从原来输入框清除
     */
    private void addTagView(String name) {
        TagBean tagBean = new TagBean();
        tagBean.setName(name);
        checkTagList.add(tagBean);
        loadCheckTagView();
        // Each added chip redraws the whole layout and empties the input field.
        etName.setText("");
    }
}
