/*
 * Lists enrollment campaigns in a single-layout RecyclerView and marks the one whose id equals the
 * id given to the constructor. Each row shows its time, head count, status image, counters, slogan
 * and cover image. Taps on four child views go to the library's child click listener.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.MyEnrollListEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;

public class MyEnrollListAdapter extends BaseQuickAdapter<MyEnrollListEntity, BaseViewHolder> {
    private Context mConntext;
    /**
     * The id of the enrollment to mark as checked; it is fixed when the adapter is created.
     */
    private Long mId;

    public MyEnrollListAdapter(Context context, Long id) {
        super(R.layout.recycle_my_enroll_list_item);
        mConntext = context;
        mId = id;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyEnrollListEntity item) {
        // The check mark shows only on the row whose id equals mId. For example, with mId 42, only
        // the item with id 42 shows it.
        helper.setGone(R.id.iv_enroll_list_checked, mId.longValue() == item.getId());
        helper.setText(R.id.tv_my_enroll_list_time, item.getCreatedTime());
        helper.setText(R.id.tv_my_enroll_list_number, "已报名" + item.getPerson() + "人");
        // Status 0 and 1 each set their own image. Any other status keeps the image the reused row
        // already had.
        if (item.getStatus() == 0) {
            helper.setImageResource(R.id.iv_my_enroll_list_state, R.drawable.going);
        } else if (item.getStatus() == 1) {
            helper.setImageResource(R.id.iv_my_enroll_list_state, R.drawable.end);
        }

        helper.setText(R.id.tv_my_enroll_list_read, String.valueOf(item.getReadNumber()));
        helper.setText(R.id.tv_my_enroll_list_transmit, String.valueOf(item.getTransmitNumber()));
        helper.setText(R.id.tv_my_enroll_list_title, item.getSlogan());
        // The view id says tv, but the code uses it as an ImageView that holds the cover image.
        ImageView imageView = helper.getView(R.id.tv_my_enroll_list);
        ImageLoader.getInstance().displayImage(item.getPic(), imageView, MyApplication.getDisplayImageStyle().articleDisplayImageOptions(), new AnimateFirstDisplayListener());
        helper.addOnClickListener(R.id.tv_my_enroll_list_state)
                .addOnClickListener(R.id.tv_my_enroll_list_context)
                .addOnClickListener(R.id.tv_my_enroll_list_number)
                .addOnClickListener(R.id.ll_click);
    }
}
