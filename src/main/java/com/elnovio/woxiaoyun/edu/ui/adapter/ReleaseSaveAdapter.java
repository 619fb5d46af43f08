/*
 * Lists saved course promotions in a draggable adapter, showing each one as group buy or bargain
 * according to the type fixed at construction. The adapter is also the ItemSlideHelper callback
 * for swipe-to-reveal menus. It keeps the RecyclerView from attach so the helper can hit-test
 * children and look up holders. The slide distance is the width of each row's second child.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.net.framework.help.widget.swiperecycler.ItemSlideHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.ExtendEntity;
import com.elnovio.woxiaoyun.edu.bean.MyCourseListEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;

public class ReleaseSaveAdapter extends BaseItemDraggableAdapter<MyCourseListEntity, BaseViewHolder>
        implements ItemSlideHelper.Callback {


    private RecyclerView mRecyclerView;
    private ItemSlideHelper mItemSlideHelper;

    /**
     * Only 0 and 2 are handled in convert. Any other value leaves the people and count texts as
     * the layout or a recycled row set them.
     */
    private int mType; //0拼团 2砍价

    public ReleaseSaveAdapter(int type) {
        // The data list passed is null. BaseQuickAdapter replaces a null list with an empty one,
        // so items arrive later through the adapter's data methods.
        super(R.layout.recycle_release_save, null);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCourseListEntity item) {
        // Both removal targets and the row body are child clicks, so the host tells remove from
        // open by view id.
        helper.addOnClickListener(R.id.fl_remove)
                .addOnClickListener(R.id.iv_remove)
                .addOnClickListener(R.id.ll_click);
        ImageView ivSelectCourse = helper.getView(R.id.iv_select_course);
        ImageLoader.getInstance().displayImage(item.getPic(), ivSelectCourse,
                MyApplication.getDisplayImageStyle().articleDisplayImageOptions(), new AnimateFirstDisplayListener());
        // getParam must be non-null because person, money and count are all read from it.
        ExtendEntity params = item.getParam();
        helper.setText(R.id.tv_select_course_people, String.valueOf(params.getPerson()));
        helper.setText(R.id.tv_select_course_money, "¥" + params.getMoney());
        // For example, a count of 5 reads 最多可拼5组 for type 0 and 可售课程5份 for type 2. The left people
        // text is shown only for type 2.
        if (mType == 0) {
            helper.setGone(R.id.tv_people_text_left, false);
            helper.setText(R.id.tv_people_text, "人成团");
            helper.setText(R.id.tv_select_course_count, "最多可拼" + params.getCount() + "组");
        } else if (mType == 2) {
            helper.setGone(R.id.tv_people_text_left, true);
            helper.setText(R.id.tv_people_text, "人砍价");
            helper.setText(R.id.tv_select_course_count, "可售课程" + params.getCount() + "份");
        }
        helper.setText(R.id.tv_select_course_title, item.getTitle());
        TextView tv_select_course_money_old = helper.getView(R.id.tv_select_course_money_old);
        // The flag is OR-ed in on every bind. The old price is always drawn struck through, and
        // the paint's other flags are kept.
        tv_select_course_money_old.getPaint().setFlags(tv_select_course_money_old.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_select_course_money_old.setText("¥" + item.getMoney().toString());
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // mRecyclerView must be set here before getChildViewHolder and findTargetView can run. A
        // slide helper is added on every attach and removed again on detach.
        mRecyclerView = recyclerView;
        mItemSlideHelper = new ItemSlideHelper(mRecyclerView.getContext(), this, this);
        mRecyclerView.addOnItemTouchListener(mItemSlideHelper);

    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The null check and reset make a second detach harmless. A later attach then creates a
        // new helper.
        if (mItemSlideHelper != null) {
            recyclerView.removeOnItemTouchListener(mItemSlideHelper);
            mItemSlideHelper = null;
        }
    }

    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder holder) {
        // Only LinearLayout rows can slide. Child 1 is the hidden right menu, and its layout width
        // becomes the range in pixels. A width of MATCH_PARENT or WRAP_CONTENT would come back
        // negative, so the menu needs a fixed width. A row without that child returns 0.
        if (holder.itemView instanceof LinearLayout) {
            ViewGroup ll = (ViewGroup) holder.itemView;
            View rightMenu = ll.getChildAt(1);
            if (rightMenu != null) {
                return rightMenu.getLayoutParams().width;
            }
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {

        // Uses mRecyclerView, which is set in onAttachedToRecyclerView, so these lookups are valid
        // only while the adapter is attached.
        return mRecyclerView.getChildViewHolder(childView);
    }

    @Override
    public View findTargetView(float x, float y) {
        return mRecyclerView.findChildViewUnder(x, y);
    }


}
