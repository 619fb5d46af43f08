/*
 * Screen for creating or renaming a series. An optional CourseSeriesBean from the intent fills in
 * the current name. Save trims the name, shows a toast if it is blank, and otherwise sends
 * "series.save" with the name, plus the id for an existing series. The screen closes once the
 * request succeeds.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.net.framework.help.utils.InputMethodUitle;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.ClearEditText;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.CourseSeriesBean;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建、修改系列
 */

public class SeriesEditActivity extends BaseActivity {

    @Bind(R.id.editText)
    ClearEditText editText;

    private CourseSeriesBean courseSeriesBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_series_edit;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        // A null bean means a new series is being created.
        courseSeriesBean = getIntent().getParcelableExtra("Series_key");

        steToolBarTitle(R.string.edit_series_text);
        steToolbarRightText(R.string.btn_save_text);
        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                submit();
            }
        });

        if (courseSeriesBean != null) {
            editText.setText(courseSeriesBean.getName());
            // Places the cursor after the prefilled name.
            editText.setSelection(courseSeriesBean.getName().length());
        }
        // The keyboard opens at once, for creation and for editing alike.
        InputMethodUitle.showSoftKeyboard(editText);
    }

    /**
     * 创建/修改系列
     */
    private void submit() {

        String name = editText.getText().toString().trim();

        if (StringUtil.isBlank(name)) {
            UIUtils.shortToast(R.string.series_name_null_text);
        } else {
            Map<String, Object> map = new HashMap<>();
            if (courseSeriesBean != null) {
                // Only an existing series sends its id, which is what separates a rename from a
                // create.
                map.put("id", courseSeriesBean.getId());
            }
            map.put("name", name);

            UnifyApiRequest.getInstance(context).request("series.save", map, new UnifyApiObserver(){
                @Override
                public void onResults(String bodyJson) {
                    // The list screens that open this one reload in their onResume when it closes.
                    onBackPressed();
                }
            }, true);
        }
    }
}
