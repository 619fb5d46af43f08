/*
 * Fills a course row with cover image, name, a weekly-free badge, the list price and a VIP price
 * line. It also builds tags from a comma-separated label. Prices are read as amounts, passed
 * through Double.valueOf and formatted by BigDecimalUtils.doubleTrans before the currency prefix
 * is added. The VIP line depends on the global login state and the member's VIP level.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.FlowLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.ProgrammeEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.utils.BigDecimalUtils;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.List;

public class ProgrammeAdapter extends BaseQuickAdapter<ProgrammeEntity, BaseViewHolder> {
    public ProgrammeAdapter() {
        super(R.layout.recycle_home_programme);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProgrammeEntity item) {
        ImageView imageView = helper.getView(R.id.iv_programme);
        ImageLoader.getInstance().displayImage(item.getPic(), imageView,
                MyApplication.getDisplayImageStyle().articleDisplayImageOptions(), new AnimateFirstDisplayListener());
        // The free badge shows only when weekFree equals "Y". The constant-first equals also
        // treats null as not free.
        helper.setText(R.id.tv_home_programme_title, item.getName())
                .setGone(R.id.tv_home_free, "Y".equals(item.getWeekFree()))
                .setText(R.id.tv_study_num, "￥"+BigDecimalUtils.doubleTrans(Double.valueOf(item.getMoney().getAmount())))
                .addOnClickListener(R.id.ll_click);
        // Logged-in members get a price by VIP level: 1 and 3 show the yearly price, 2 the monthly
        // one. Other levels and guests see the yearly price.
        if (GobalVariable.isLogin()) {
            // Reached only when isLogin() is true, and memberInfo is read without a null check.
            // The prefixes also differ: level 1 and the default use "VIP低至 ", while levels 2 and 3
            // use "VIP ".
            switch (GobalVariable.memberInfo.getVipLevel()) {
                case 1:
                    helper.setText(R.id.tv_price, "VIP低至 " + BigDecimalUtils.doubleTrans(Double.valueOf(item.getVipMoney().getVIP_YEAR().getAmount())));
                    break;
                case 2:
                    helper.setText(R.id.tv_price, "VIP " + BigDecimalUtils.doubleTrans(Double.valueOf(item.getVipMoney().getVIP_MONTH().getAmount())));
                    break;
                case 3:
                    helper.setText(R.id.tv_price, "VIP " + BigDecimalUtils.doubleTrans(Double.valueOf(item.getVipMoney().getVIP_YEAR().getAmount())));
                    break;
                default:
                    helper.setText(R.id.tv_price, "VIP低至 " + BigDecimalUtils.doubleTrans(Double.valueOf(item.getVipMoney().getVIP_YEAR().getAmount())));
                    break;
            }
        } else {
            // Guests get exactly the same text as level 1 and unknown levels.
            helper.setText(R.id.tv_price, "VIP低至 " + BigDecimalUtils.doubleTrans(Double.valueOf(item.getVipMoney().getVIP_YEAR().getAmount())));
        }
        FlowLayout flowlayout_check = helper.getView(R.id.flowlayout_check);
        String label = item.getLabel();
        // mContext here is the BaseQuickAdapter field, set when view holders are created, because
        // this adapter takes no context. Both branches clear the layout, so recycled rows never
        // keep old tags.
        if (!StringUtil.isBlank(label)) {
            flowlayout_check.removeAllViews();
            List<String> labels = StringUtil.getList(label.replace("，", ","));
            for (int i = 0, size = labels.size(); i < size; i++) {
                View inflate = UIUtils.inflate(mContext, R.layout.home_activity_list_tag);
                TextView tv = inflate.findViewById(R.id.tv_introduce_tag);
                tv.setText(labels.get(i));
                flowlayout_check.addView(inflate);
            }
        } else {
            flowlayout_check.removeAllViews();
        }
    }
}
