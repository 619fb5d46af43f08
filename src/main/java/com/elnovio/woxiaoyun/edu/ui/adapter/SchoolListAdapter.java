/*
 * Fills a school row with a circular logo, title, address and formatted distance, making ll_click
 * a child click. When the label is non-blank, one orange tag per comma-separated entry goes into a
 * FlowLayout that is shown only then.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.FlowLayout;
import com.net.framework.help.widget.imageview.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.SchoolListBean;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;

import java.util.List;

/**
 * 学校列表Adapter
 */
public class SchoolListAdapter extends BaseQuickAdapter<SchoolListBean, BaseViewHolder> {

    public SchoolListAdapter() {
        super(R.layout.recycler_school_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolListBean item) {
        CircleImageView civOfficialHead = helper.getView(R.id.civ_official_head);
        ImageLoader.getInstance().displayImage(item.getLogo(), civOfficialHead
                , MyApplication.getDisplayImageStyle().articleDisplayImageOptions(), new AnimateFirstDisplayListener());
        helper.setText(R.id.tv_official_name, item.getTitle())
                .setText(R.id.tv_official_address, item.getPoi())
                .setText(R.id.tv_official_distance, item.getDistanceFormat())
                .addOnClickListener(R.id.ll_click);
        FlowLayout flowlayout_check = helper.getView(R.id.flowlayout_check);
        String label = item.getLabel();
        // Rows are recycled, so VISIBLE must be set again here after a blank label hid the layout.
        // The old tags are removed only on this path, and while hidden they stay in the layout
        // unseen.
        if (!StringUtil.isBlank(label)) {
            flowlayout_check.setVisibility(View.VISIBLE);
            flowlayout_check.removeAllViews();
            // Full-width "，" is normalised to ASCII "," so StringUtil.getList gets one separator.
            List<String> labels = StringUtil.getList(label.replace("，", ","));
            for (int i = 0, size = labels.size(); i < size; i++) {
                // mContext is the BaseQuickAdapter field, set when holders are created, because
                // this adapter takes no context of its own.
                View inflate = UIUtils.inflate(mContext, R.layout.layout_introduce_orange_tag);
                TextView tv = inflate.findViewById(R.id.tv_introduce_tag);
                tv.setText(labels.get(i));
                flowlayout_check.addView(inflate);
            }
        } else {
            flowlayout_check.setVisibility(View.GONE);
        }
    }
}
