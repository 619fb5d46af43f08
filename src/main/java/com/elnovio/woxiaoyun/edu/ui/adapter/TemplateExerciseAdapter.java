/*
 * Binds template homework cards: cover image, a corner badge and a row of tag chips built from the
 * item's label. The badge reads 定制 and is always shown for template type DZ. For any other type it
 * reads 周免 and is shown only when the weekly free flag is Y. The tag chips are cleared and rebuilt
 * on each bind.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.FlowLayout;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.TemplateBean;
import com.elnovio.woxiaoyun.edu.utils.imageloader.ImageLoader;

import java.util.List;

/**
 * 模板作业的Adapter
 */

public class TemplateExerciseAdapter extends BaseQuickAdapter<TemplateBean, BaseViewHolder> {
    private Context mContext;
    private String mType;

    public TemplateExerciseAdapter(Context context, String type) {
        super(R.layout.recycler_template);
        mContext = context;
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateBean item) {
        // Visibility from the weekly free flag is set first; the DZ branch below then forces the
        // badge to show.
        helper.addOnClickListener(R.id.ll_click)
                .setGone(R.id.tv_home_free, "Y".equals(item.getWeekFree()));
        FlowLayout flowLayout = helper.getView(R.id.flowlayout_check);

        ImageView imageView = (ImageView) helper.getView(R.id.riv_template_item);
        ImageLoader.getInstance().displayImage(mContext, item.getPic(), imageView);

        // Example: a DZ item whose weekFree is N still shows the badge, with the custom text and
        // the arc_trans_bg_topright_5 background.
        if ("DZ".equals(item.getTemplateType())) {
            helper.setGone(R.id.tv_home_free, true)
                    .setText(R.id.tv_home_free, "定制")
                    .setBackgroundRes(R.id.tv_home_free, R.drawable.arc_trans_bg_topright_5);
        } else {
            helper.setText(R.id.tv_home_free, "周免")
                    .setBackgroundRes(R.id.tv_home_free, R.drawable.arc_orange_bg_topright_5);
        }

        String tag = item.getLabel();
        // 复用的条目先清掉旧标签
        flowLayout.removeAllViews();
        // A null or blank label leaves the flow layout empty, because it was cleared just above.
        if (!StringUtil.isBlank(tag)) {

            // 全角逗号统一为半角后拆分标签
            String editTag = tag.replace("，", ",");
            List<String> editTagList = StringUtil.getList(editTag);
            int size = editTagList.size();
            for (int i = 0; i < size; i++) {
                // Each chip is a fresh layout_template_tag view, inflated on every bind rather
                // than reused.
                View view = UIUtils.inflate(mContext, R.layout.layout_template_tag);
                TextView tv_tag = (TextView) view.findViewById(R.id.tv_introduce_tag);
                // 设置数据
                tv_tag.setText(editTagList.get(i));
                flowLayout.addView(view);
            }
        }
    }
}
