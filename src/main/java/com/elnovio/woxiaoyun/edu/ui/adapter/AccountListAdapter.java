/*
 * Backs a ListView of account rows, each showing an avatar loaded through ImageLoader, a nickname,
 * a mobile number, and an image that appears only for authenticated accounts. getView inflates a
 * row only when no recycled view is given and caches its child views in a Hondler stored as the
 * view's tag. On reuse it reads that holder back, so only data binding runs. Click and long-click
 * listeners come from the caller and are set on each row's content layout, so all handling lives
 * outside the adapter.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.imageview.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.AccountBean;

import java.util.List;

public class AccountListAdapter extends BaseAdapter {
    /**
     * Held by reference as passed in; getCount and getItem read it on every call, so the caller's
     * later changes show once the list redraws.
     */
    private List<AccountBean> accountBeanList;
    private Context context;
    private View.OnClickListener onClickListener;
    private View.OnLongClickListener onLongClickListener;

    public AccountListAdapter(Context context, List<AccountBean> accountBeans, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener) {
        this.context = context;
        this.accountBeanList = accountBeans;
        this.onClickListener = onClickListener;
        this.onLongClickListener = onLongClickListener;
    }

    @Override
    public int getCount() {
        return accountBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return accountBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The item id is the position itself, so ids follow positions rather than entries.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Hondler _Hondler;
        // A null view means no recycled row is available. Only then are the layout inflated and
        // its children looked up; the tag lets later calls skip that work.
        if (view == null) {
            _Hondler = new Hondler();
            view = UIUtils.inflate(context, R.layout.layout_account_item);
            _Hondler.ll_content = (RelativeLayout) view.findViewById(R.id.ll_content);
            _Hondler.iv_user_logo = (CircleImageView) view.findViewById(R.id.iv_user_logo);
            _Hondler.tv_name = (TextView) view.findViewById(R.id.tv_name);
            _Hondler.tv_account = (TextView) view.findViewById(R.id.tv_account);
            _Hondler.iv_gg = (ImageView) view.findViewById(R.id.iv_gg);
            _Hondler.ll_content.setTag(i);
            view.setTag(_Hondler);
        } else {
            _Hondler = (Hondler) view.getTag();
        }
        AccountBean accountBean = (AccountBean) getItem(i);
        ImageLoader.getInstance().displayImage(accountBean.getAvatar(),
                _Hondler.iv_user_logo, MyApplication.getDisplayImageStyle()
                        .userDisplayImageOptions());
        _Hondler.tv_name.setText(accountBean.getNickName());
        _Hondler.tv_account.setText(accountBean.getMobile());
        // Authenticated accounts show the image; others use GONE, so the image takes no space in
        // the row.
        _Hondler.iv_gg.setVisibility(accountBean.isAuth() ? View.VISIBLE : View.GONE);
        _Hondler.ll_content.setOnClickListener(onClickListener);
        _Hondler.ll_content.setOnLongClickListener(onLongClickListener);

        return view;
    }

    /**
     * Holds a row's child views so each inflated row runs findViewById only once.
     */
    static class Hondler {
        RelativeLayout ll_content;
        CircleImageView iv_user_logo;
        TextView tv_name;
        TextView tv_account;
        ImageView iv_gg;
    }
}
