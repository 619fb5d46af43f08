/*
 * Lets the user pick up to five interest tags fetched from the server and saves the choice. On
 * creation tagRequest asks for "get.wx.industry", parses the reply into interestList, and
 * loadHotView builds one CheckBox per entry in the flow layout. Each checkbox listener keeps the
 * entity's checked flag and checkIdList in step. The go-home view first calls isChecked, which
 * rebuilds checkIdList from the flags, then saveIndustryRequest posts the ids. Skip goes to the
 * main screen without saving.
 */
package com.elnovio.woxiaoyun.edu.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.FlowLayout;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.InterestEntity;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseInterestActivity extends BaseActivity {


    @Bind(R.id.flowlayout)
    FlowLayout flowlayout;

    /**
     * Null until the tag request answers. The checkbox listeners read it without a null check,
     * which holds because they are only created after the list has been assigned.
     */
    private List<InterestEntity> interestList;
    /**
     * Ids of the checked entries as strings. The listener adds and removes ids one at a time,
     * isChecked rebuilds the list from scratch, and saveIndustryRequest sends it.
     */
    private List<String> checkIdList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_interest;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        tagRequest();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for every key also consumes the back key, so the user can leave only
        // through the skip or go-home views.
        return true;
    }

    @OnClick({R.id.tv_skip, R.id.tv_to_home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                // Opens the main screen, then finishes this one through onBackPressed, which still
                // runs because only key events are swallowed.
                JumpReality.startMainJump(context);
                onBackPressed();
                break;
            case R.id.tv_to_home:
                if (isChecked()) {
                    saveIndustryRequest();
                } else {
                    UIUtils.shortToast(R.string.null_xq_text);
                }
                break;
        }
    }

    /**
     * 判断有没有做出选择
     *
     * @return
     */
    private boolean isChecked() {
        // Clears checkIdList and refills it from each entity's flag. The result is true only when
        // at least one entry is checked, so a null or empty list gives false. For example, flags
        // false, true, false give a list holding the second id and true.
        boolean isCheck = false;
        checkIdList.clear();
        if (interestList == null) {
            return isCheck;
        }
        int listSize = interestList.size();
        for (int i = 0; i < listSize; i++) {
            InterestEntity bean = interestList.get(i);
            boolean isChecked = bean.isChecked();
            if (isChecked) {
                checkIdList.add(bean.getId() + "");
            }
            if ((i == listSize - 1) && checkIdList.size() != 0) {
                isCheck = true;
            }
        }
        return isCheck;
    }


    /**
     * 加载热点数据
     */
    private void loadHotView() {
        // Old tag views are removed first so that building the tags again does not double them.
        flowlayout.removeAllViews();
        if (interestList != null) {
            int size = interestList.size();
            for (int i = 0; i < size; i++) {
                View view = UIUtils.inflate(context, R.layout.layout_interests_column_tag);
                final CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_column);
                checkBox.setText(interestList.get(i).getName());
                // The tag holds the list index, so the listener can find its matching entity.
                checkBox.setTag(i);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        int tagType = (int) compoundButton.getTag();
                        // With five ids already collected, a new check is refused: the flag is
                        // forced false and the box unchecked. That setChecked(false) fires this
                        // listener again with isChecked false, and the remove branch then has
                        // nothing to remove.
                        if (checkIdList.size() >= 5 && isChecked) {
                            UIUtils.shortToast("最多选择5个~");
                            interestList.get(tagType).setCheak(false);
                            checkBox.setChecked(false);
                        } else {
                            if (isChecked) {
                                checkIdList.add(String.valueOf(interestList.get(tagType).getId()));
                            } else {
                                // remove(Object) matches by equals on the string form of the id,
                                // so it drops the entry the add branch stored.
                                checkIdList.remove(String.valueOf(interestList.get(tagType).getId()));
                            }
                            interestList.get(tagType).setCheak(isChecked);
                        }
                    }
                });
                flowlayout.addView(view);
            }
        }
    }

    /**
     * 获取标签
     */
    private void tagRequest() {
        Map<String, Object> map = null;
        UnifyApiRequest.getInstance(context).request("get.wx.industry", map, new UnifyApiObserver() {
            @Override
            public void onResults(String responseBody) {
                // On success the body is parsed as a JSON list of InterestEntity, replacing any
                // earlier list, and the tags are rebuilt.
                interestList = GsonUtil.parserListTFromJson(responseBody, InterestEntity.class);
                loadHotView();
            }
        }, true);
    }

    private void saveIndustryRequest() {
        Map<String, Object> map = new HashMap<>();
        // The ids are joined into one string by StringUtil.listToString under the key "id". The
        // main screen opens only after the save succeeds.
        map.put("id", StringUtil.listToString(checkIdList));
        UnifyApiRequest.getInstance(context).request("wx.industry.save", map, new UnifyApiObserver() {
            @Override
            public void onResults(String responseBody) {
                JumpReality.startMainJump(context);
                onBackPressed();
            }
        }, true);
    }
}
