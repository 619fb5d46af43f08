/*
 * Binds CourseEntity items to layout_course_item rows for a BaseQuickAdapter list. convert sets
 * the title, cover image, a type tag with an icon, the study count and the price. It also
 * registers the row content view for child clicks.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.net.framework.help.utils.KCStringUtils;
import com.net.framework.help.utils.TextGravity;
import com.net.framework.help.utils.TextViewCompoundDrawablesUtil;
import com.net.framework.help.utils.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.CourseEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;

public class CourseAdapter extends BaseQuickAdapter<CourseEntity,BaseViewHolder> {
    private Context context;
    public CourseAdapter(Context context) {
        super(R.layout.layout_course_item);
        this.context=context;

    }

    @Override
    protected void convert(BaseViewHolder helper, CourseEntity item) {

        // The ll_line_h view is hidden only at layout position 1, a position that counts any
        // header rows, and is shown at every other position.
        helper.setGone(R.id.ll_line_h,helper.getLayoutPosition()!=1)
                .setText(R.id.tv_name,item.getTitle())
                .addOnClickListener(R.id.ll_content_item);
        ImageLoader.getInstance().displayImage(item.getPic(), (ImageView)helper.getView(R.id.tv_image), MyApplication.getDisplayImageStyle().garyDisplayImageOptions(),new AnimateFirstDisplayListener());
        TextView tvTypeTag =(TextView)helper.getView(R.id.tv_type_tag);
        // Type 0 shows the address, 1 a video label and 2 an audio label. Any other type skips all
        // three branches, leaving the tag as a recycled row last had it.
        if (item.getType () == 0) {
            TextViewCompoundDrawablesUtil.setCompoundDrawables(tvTypeTag, R.drawable.ic_course_address, TextGravity.LEFT);
            tvTypeTag.setText(item.getAddress());
        } else if (item.getType() == 1) {
            TextViewCompoundDrawablesUtil.setCompoundDrawables(tvTypeTag, R.drawable.ic_s_g_video, TextGravity.LEFT);
            tvTypeTag.setText(R.string.vidoe_text);
        } else if (item.getType() == 2) {
            TextViewCompoundDrawablesUtil.setCompoundDrawables(tvTypeTag, R.drawable.ic_s_g_voice, TextGravity.LEFT);
            tvTypeTag.setText(R.string.audio_text);
        }
        // The study count is turned into a string before it is passed as the format argument of
        // study_num_text.
        helper.setText(R.id.tv_study_num, KCStringUtils.getTextString(context, R.string.study_num_text, "" + item.getStudyNumber()));
        // Only a money value above zero shows the formatted getMoneyStr price; zero or less shows
        // the free label.
        helper.setText(R.id.tv_price, item.getMoney() > 0 ?KCStringUtils.getTextString(context, R.string.unit_rmb_text, item.getMoneyStr()):UIUtils.getString(R.string.free_text));


    }
}
