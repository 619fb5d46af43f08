/*
 * Fills a list widget with programme entries: name, cover, price, VIP price, a weekly-free marker
 * and tag chips. getView reuses convert views through the Hondler holder kept in the view tag. The
 * VIP price line depends on the login state and VIP level read from GobalVariable. Tags come from
 * the entry's label string and are rebuilt in the row's FlowLayout on every bind.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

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

public class HomeListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing list for getCount and getItem; the adapter keeps the reference it was given.
     */
    private List<ProgrammeEntity> list;

    public HomeListAdapter(Context context,List<ProgrammeEntity> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ProgrammeEntity getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Hondler _Hondler;
        // Child views are looked up only when a row is freshly inflated; recycled rows reuse the
        // holder from their tag.
        if(view==null){
            _Hondler = new Hondler();
            view = UIUtils.inflate(context, R.layout.recycle_home_programme);
            _Hondler.flowlayoutCheck = view.findViewById(R.id.flowlayout_check);
            _Hondler.imageView = view.findViewById(R.id.iv_programme);
            _Hondler.title = view.findViewById(R.id.tv_home_programme_title);
            _Hondler.tv_study_num = view.findViewById(R.id.tv_study_num);
            _Hondler.tv_price = view.findViewById(R.id.tv_price);
            _Hondler.tv_home_free = view.findViewById(R.id.tv_home_free);
            view.setTag(_Hondler);
        }else{
            _Hondler = (Hondler) view.getTag();
        }
        _Hondler.title.setText(getItem(i).getName());
        ImageLoader.getInstance().displayImage(getItem(i).getPic(),_Hondler.imageView, MyApplication.getDisplayImageStyle().articleDisplayImageOptions(), new AnimateFirstDisplayListener());
        // The amount is parsed with Double.valueOf, formatted by BigDecimalUtils.doubleTrans and
        // prefixed with "￥" in tv_study_num.
        _Hondler.tv_study_num.setText("￥"+ BigDecimalUtils.doubleTrans(Double.valueOf(getItem(i).getMoney().getAmount())));
        // The weekly-free marker shows only for the exact string "Y"; null or any other value
        // hides it.
        _Hondler.tv_home_free.setVisibility("Y".equals(getItem(i).getWeekFree())?View.VISIBLE:View.GONE);//是否包周(Y:是)
        // Logged-in members at levels 1 and 3 see the yearly VIP price and level 2 sees the
        // monthly price. Other levels and logged-out users see the yearly "低至" price.
        if(GobalVariable.isLogin()){
            switch (GobalVariable.memberInfo.getVipLevel()){//-- 0：非VIP;1：年度VIP;2: 月度VIP;3:线下年费VIP
                case 1:
                    _Hondler.tv_price.setText("VIP低至 "+ BigDecimalUtils.doubleTrans(Double.valueOf(getItem(i).getVipMoney().getVIP_YEAR().getAmount())));
                    break;
                case 2:
                    _Hondler.tv_price.setText("VIP "+ BigDecimalUtils.doubleTrans(Double.valueOf(getItem(i).getVipMoney().getVIP_MONTH().getAmount())));
                    break;
                case 3:
                    _Hondler.tv_price.setText("VIP "+ BigDecimalUtils.doubleTrans(Double.valueOf(getItem(i).getVipMoney().getVIP_YEAR().getAmount())));
                    break;
                default:
                    _Hondler.tv_price.setText("VIP低至 "+ BigDecimalUtils.doubleTrans(Double.valueOf(getItem(i).getVipMoney().getVIP_YEAR().getAmount())));
                    break;
            }
        }else{
            _Hondler.tv_price.setText("VIP低至 "+ BigDecimalUtils.doubleTrans(Double.valueOf(getItem(i).getVipMoney().getVIP_YEAR().getAmount())));
        }

        String tag= getItem(i).getLabel();

        // clear tags left over from a recycled view
        _Hondler.flowlayoutCheck.removeAllViews();

        if(!StringUtil.isBlank(tag)) {

            // Full-width commas are turned into ASCII commas before StringUtil.getList, so "数学，英语"
            // is passed on as "数学,英语".
            List<String> editTagList = StringUtil.getList(tag.replace("，", ","));
            int size = editTagList.size();

            for (int j = 0; j < size; j++) {
                // Each tag inflates its own home_activity_list_tag chip and is added in label
                // order.
                View view2 = UIUtils.inflate(context, R.layout.home_activity_list_tag);
                TextView tv_tag =  view2.findViewById(R.id.tv_introduce_tag);
                tv_tag.setText(editTagList.get(j));
                _Hondler.flowlayoutCheck.addView(view2);
            }
        }

        return view;
    }


    /**
     * Caches the row's child views in the view tag so that recycled rows skip findViewById.
     */
    static class Hondler{
        private FlowLayout flowlayoutCheck;
        private ImageView imageView;
        private TextView title;
        private TextView tv_study_num;
        private TextView tv_price;
        private TextView tv_home_free;
    }
}
