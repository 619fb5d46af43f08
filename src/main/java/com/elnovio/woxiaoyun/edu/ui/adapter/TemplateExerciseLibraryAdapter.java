/*
 * Binds template library cards that show only a cover image, loaded from the item's image source.
 * Taps on ll_click go to the adapter's child-click listener.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.TemplateLibraryBean;
import com.elnovio.woxiaoyun.edu.utils.imageloader.ImageLoader;

/**
 * 模板库的Adapter
 */

public class TemplateExerciseLibraryAdapter extends BaseQuickAdapter<TemplateLibraryBean, BaseViewHolder> {
    private Context mContext;

    public TemplateExerciseLibraryAdapter(Context context) {
        super(R.layout.recycler_template_library);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateLibraryBean item) {
        helper.addOnClickListener(R.id.ll_click);

        ImageView imageView = (ImageView) helper.getView(R.id.riv_template_item);
        // Uses the app's own ImageLoader wrapper with the context passed to the constructor, not
        // the universal image loader used by the course adapters.
        ImageLoader.getInstance().displayImage(mContext, item.getImagesSrc(), imageView);
    }
}
