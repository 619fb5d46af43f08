/*
 * Binds editable vote-option rows. Each row shows a thumbnail, a title field and click targets for
 * delete, change image, sort and the row itself. Every title EditText keeps its current
 * TextWatcher in its view tag. Before rebinding, that old watcher is removed, so a recycled field
 * never writes into the item it showed before. The new watcher writes each edit straight back into
 * mData, so the adapter's list always holds the typed titles.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.vote.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.VoteSaveBean;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.widget.RemoverStyleEditText;

/**
 * 编辑投票选项适配器
 */

public class SettingVoteAdapter extends BaseQuickAdapter<VoteSaveBean,BaseViewHolder> {

    public SettingVoteAdapter() {
        super(R.layout.recycler_vote_setting);
    }

    @Override
    protected void convert(final BaseViewHolder helper, VoteSaveBean item) {


        // This position is captured at bind time and only used to read the hint and text. The
        // watcher below looks the position up again when the text changes.
        final int position = helper.getPosition();
        //缩略图
        ImageView iv_thumb=helper.getView(R.id.iv_vote_setting);
        ImageLoader.getInstance().displayImage(item.getPic(),iv_thumb,MyApplication.getDisplayImageStyle().articleDisplayImageOptions(),new AnimateFirstDisplayListener());
        //标题
        helper.setText(R.id.et_vote_title,item.getTitle());
        helper.addOnClickListener(R.id.iv_vote_delete).addOnClickListener(R.id.tv_change_image).addOnClickListener(R.id.iv_vote_sort).addOnClickListener(R.id.ll);

        RemoverStyleEditText et_vote_title= (RemoverStyleEditText) helper.getView(R.id.et_vote_title);

        // The old watcher must be removed before the setText call below. Otherwise the new text
        // would fire it and overwrite the title of whatever item this view held earlier.
        if(et_vote_title.getTag() != null && et_vote_title.getTag() instanceof TextWatcher){
            et_vote_title.removeTextChangedListener((TextWatcher) et_vote_title.getTag());
        }

        et_vote_title.setHint(mData.get(position).getTitleHint());
        et_vote_title.setText(mData.get(position).getTitle());
        TextWatcher textWatcher_getData =new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The holder's position is read at change time rather than at bind time, so edits
                // follow the row even if it has moved since it was bound.
                mData.get(helper.getPosition()).setTitle(s.toString());
            }
        };
        et_vote_title.addTextChangedListener(textWatcher_getData);
        // Storing the watcher in the tag is what lets the next bind of this view find and remove
        // it.
        et_vote_title.setTag(textWatcher_getData);


        // The sort handle is hidden when the list has exactly one option, e.g. size 1 gives false
        // and size 2 gives true.
        helper.setVisible(R.id.iv_vote_sort,mData.size()==1?false:true);

    }

}
