/*
 * Lists FormBean names in a RecyclerView and reports taps to a FormClickListener by position: the
 * remove icon calls onFormRemoveItemClick and the row calls onFormItemClick. Each holder binds its
 * views with ButterKnife and registers itself as their click listener once, at creation.
 * onBindViewHolder then refreshes the holder's stored position and its text and icon visibility.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.FormBean;

import java.util.List;

public class FormAdapter extends RecyclerView.Adapter <FormAdapter.MViewHolder>{
    private List<FormBean> formList;
    private FormClickListener formClickListener;

    public FormAdapter(List<FormBean> formList, FormClickListener formClickListener) {
        this.formList = formList;
        this.formClickListener = formClickListener;
    }

    @Override
    public int getItemCount() {
        return formList.size();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_form_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        FormBean formBean = formList.get(position);
        // The click callbacks report this stored index, which changes only when the holder is
        // bound again.
        holder.setPositions(position);
        holder.tvName.setText(formBean.getName());
        // The remove icon shows only for forms that are not editable; when isAllowEdit is true the
        // icon is hidden.
        holder.ivRemove.setVisibility(formBean.isAllowEdit() ? View.GONE : View.VISIBLE);
    }

    class MViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int positions;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.iv_remove)
        ImageView ivRemove;
        @Bind(R.id.ll_item)
        LinearLayout llItem;

        public void setPositions(int positions) {
            this.positions = positions;
        }

        public MViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the setOnClickListener calls, because the fields stay null
            // until ButterKnife fills them.
            ButterKnife.bind(this, itemView);
            ivRemove.setOnClickListener(this);
            llItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Only the two registered ids reach a callback, and both pass the index stored at the
            // last bind.
            switch (view.getId()) {
                case R.id.iv_remove:
                    formClickListener.onFormRemoveItemClick(positions);
                    break;
                case R.id.ll_item:
                    formClickListener.onFormItemClick(positions);
                    break;
            }
        }
    }

    public interface FormClickListener {
        void onFormRemoveItemClick(int position);

        void onFormItemClick(int position);
    }
}
