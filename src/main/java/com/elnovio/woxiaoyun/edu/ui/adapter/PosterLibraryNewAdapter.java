/*
 * Fills a poster row using the app's own ImageLoader wrapper with the application context. It sets
 * the name, a price text of "¥" plus the amount or 免费, and one tag view per entry of the label
 * string. The tags go into a FlowLayout that is rebuilt on every bind.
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
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.PosterLibraryEntity;
import com.elnovio.woxiaoyun.edu.utils.imageloader.ImageLoader;

import java.util.List;

public class PosterLibraryNewAdapter extends BaseQuickAdapter<PosterLibraryEntity, BaseViewHolder> {
    private Context mContext;

    public PosterLibraryNewAdapter(Context mContext) {
        super(R.layout.recycle_poster_library);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PosterLibraryEntity item) {
        ImageView imageView = helper.getView(R.id.iv_poster_library);
        com.elnovio.woxiaoyun.edu.utils.imageloader.ImageLoader.getInstance().displayImage(MyApplication.getInstance(), item.getPic(), imageView);
        helper.setText(R.id.tv_poster_library_name, item.getName())
                .addOnClickListener(R.id.ll_click);
        // Positive money shows "¥" followed by String.valueOf of the amount. Zero or negative
        // shows 免费 in the same view, so no visibility toggling is needed.
        if (item.getMoney() > 0) {
            helper.setText(R.id.tv_poster_library_money, "¥" + String.valueOf(item.getMoney()));
        } else {
            helper.setText(R.id.tv_poster_library_money, "免费");
        }

        FlowLayout flowlayout_check = helper.getView(R.id.flowlayout_check);
        String label = item.getLaber();
        // Clearing before the blank check matters because rows are recycled. A row with no label
        // must not keep tags from the item it showed before.
        flowlayout_check.removeAllViews();
        if (!StringUtil.isBlank(label)) {
            // Full-width "，" is normalised to ASCII "," before StringUtil.getList builds the list.
            // This way, labels typed with either comma are handled alike.
            List<String> labels = StringUtil.getList(label.replace("，", ","));
            for (int i = 0, size = labels.size(); i < size; i++) {
                // A fresh tag view is inflated for each label. The inflate count grows with the
                // number of labels on every bind.
                View inflate = UIUtils.inflate(mContext, R.layout.home_activity_list_tag);
                TextView tv = inflate.findViewById(R.id.tv_introduce_tag);
                tv.setText(labels.get(i));
                flowlayout_check.addView(inflate);
            }
        }
    }
}
