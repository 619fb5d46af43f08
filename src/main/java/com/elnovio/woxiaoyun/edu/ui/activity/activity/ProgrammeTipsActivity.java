/*
 * Shows one programme entity passed in the "ProgrammeEntity" intent extra: its picture, its name
 * and its labels as tag views. A click on the content view returns to the previous screen. All
 * data is read once in afterCreate, and nothing is fetched from the network.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.FlowLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.ProgrammeEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.util.List;

/**
 * 解决方案课程详情
 */
public class ProgrammeTipsActivity extends BaseActivity {


    @Bind(R.id.iv_programme)
    ImageView iv_programme;
    @Bind(R.id.tv_programme_title)
    TextView tv_programme_title;
    @Bind(R.id.flowlayout_check)
    FlowLayout flowlayout_check;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_programme_tips;
    }

    private ProgrammeEntity mProgrammeEntity;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        mProgrammeEntity = (ProgrammeEntity) getIntent().getSerializableExtra("ProgrammeEntity");

        // The picture loads through the shared ImageLoader, using the app's article display
        // options and a first-display listener.
        ImageLoader.getInstance().displayImage(mProgrammeEntity.getPic(), iv_programme, MyApplication.getDisplayImageStyle().articleDisplayImageOptions(), new AnimateFirstDisplayListener());

        tv_programme_title.setText(mProgrammeEntity.getName());

        String tag = mProgrammeEntity.getLabel();
        if (!StringUtil.isBlank(tag)) {

            // Cleared first so that the layout holds only this entity's tags.
            flowlayout_check.removeAllViews();
            // Full-width commas become ASCII commas first, so StringUtil.getList treats both comma
            // forms alike.
            List<String> editTagList = StringUtil.getList(tag.replace("，", ","));
            int size = editTagList.size();
            for (int i = 0; i < size; i++) {
                // Each entry gets its own inflated tag view, added in list order.
                View view = UIUtils.inflate(context, R.layout.layout_introduce_tag);
                TextView tv_tag = (TextView) view.findViewById(R.id.tv_introduce_tag);
                tv_tag.setText(editTagList.get(i));
                flowlayout_check.addView(view);
            }
        }
    }

    @OnClick(R.id.content)
    public void onClick(View view) {
        onBackPressed();
    }
}
