/*
 * Binds each course-edit entry to one shared row layout and chooses by item type which of five
 * sections is visible: the add-module bar (0), HTML text (1), an image scaled to screen width (2),
 * a voice row (3) or a 16:9 video player (4). Rows can be dragged through the base draggable
 * adapter. They can also be slid sideways through an ItemSlideHelper, which the adapter creates on
 * attach and serves through its Callback methods; these use the stored RecyclerView to map touches
 * to rows and to measure how far a row may slide. Taps on the remove and content views reach the
 * base adapter's child-click listener.
 */
package com.elnovio.woxiaoyun.edu.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.library.player.NiceVideoPlayer;
import com.library.player.TxVideoPlayerController;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.MeasureUtil;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.widget.swiperecycler.ItemSlideHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.EditArticleDataEntity;
import com.elnovio.woxiaoyun.edu.widget.MyWebView;

import java.util.List;

public class EditCourseAdapter extends BaseItemDraggableAdapter<EditArticleDataEntity, BaseViewHolder> implements ItemSlideHelper.Callback {
    /**
     * Set on attach and still null before the first attach, so the Callback methods below depend
     * on it.
     */
    private RecyclerView mRecyclerView;
    /**
     * Non-null only between attach and detach; detach clears it so a second detach does not remove
     * the listener again.
     */
    private ItemSlideHelper mItemSlideHelper;

    /**
     * Every row inflates layout_course_editart_item, and the raw List becomes the adapter's data,
     * so its elements must be EditArticleDataEntity for convert.
     */
    public EditCourseAdapter(Context context, List data) {
        super(R.layout.layout_course_editart_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EditArticleDataEntity item) {
        // These are registered on every bind for every item type, so the remove controls and the
        // content area report taps through the base adapter's child-click listener.
        helper.addOnClickListener(R.id.iv_remove)
                .addOnClickListener(R.id.fl_remove)
                .addOnClickListener(R.id.ll_item_content);
        // Each case shows one section and hides the other four, because a recycled holder keeps
        // the visibility set by its previous item; a type outside 0 to 4 leaves whatever the
        // holder last showed.
        switch (item.getItemType()) {
            case 0://添加模块item
                // The four add buttons get their click listeners only in this case.
                helper.setGone(R.id.ll_edit_add_module, true)
                        .setGone(R.id.ll_editart_item_text, false)
                        .setGone(R.id.ll_editart_item_img, false)
                        .setGone(R.id.ll_editart_item_voice, false)
                        .setGone(R.id.ll_editart_item_video, false)
                        .addOnClickListener(R.id.tv_course_add_text)
                        .addOnClickListener(R.id.tv_course_add_photo)
                        .addOnClickListener(R.id.rl_course_add_voice)
                        .addOnClickListener(R.id.rl_course_add_video);
                break;
            case 1://添加文字item
                helper.setGone(R.id.ll_edit_add_module, false);
                helper.setGone(R.id.ll_editart_item_text, true);
                helper.setGone(R.id.ll_editart_item_img, false);
                helper.setGone(R.id.ll_editart_item_voice, false);
                helper.setGone(R.id.ll_editart_item_video, false);
                // Non-blank HTML goes to the WebView with tv_text hidden; otherwise the WebView is
                // hidden and tv_text is shown in its place.
                if (!StringUtil.isBlank(item.getFileText())) {
                    // The prepended link tag applies the bundled style.css to the stored HTML
                    // fragment.
                    String content = "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/style.css\">" + item.getFileText();
                    LogUtils.println("文本数据=====" + content);
                    helper.setGone(R.id.tv_text, false);
                    MyWebView webView = helper.getView(R.id.webview_text);
                    webView.getSettings().setDefaultTextEncodingName("UTF-8");
                    // Empty base and history URLs; the content is declared as UTF-8 text/html,
                    // matching the default encoding set just above.
                    webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
                    helper.setGone(R.id.webview_text, true);
                } else {
                    helper.setGone(R.id.webview_text, false);
                    helper.setGone(R.id.tv_text, true);
                }
                break;
            case 2://添加图片item
                helper.setGone(R.id.ll_edit_add_module, false);
                helper.setGone(R.id.ll_editart_item_text, false);
                helper.setGone(R.id.ll_editart_item_img, true);
                helper.setGone(R.id.ll_editart_item_voice, false);
                helper.setGone(R.id.ll_editart_item_video, false);

                ImageView imageView = helper.getView(R.id.iv_img);
                // For image items the URL is read from the same fileText field that holds the text
                // and video data.
                ImageLoader.getInstance().displayImage(item.getFileText(), imageView,
                        MyApplication.getDisplayImageStyle().garyDisplayImageOptions(), new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                ImageView imageView = (ImageView) view;
                                int dw = MeasureUtil.displayWidth(mContext);
                                float distance = (float) bitmap.getWidth() / bitmap.getHeight();
                                // Height keeps the bitmap's aspect ratio at full screen width: a
                                // 1200x800 bitmap gives a ratio of 1.5, so on a 1080-pixel-wide
                                // screen the view becomes 1080 by 720.
                                imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (dw / distance)));
                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {

                            }
                        });
                break;
            case 3://添加音频item
                helper.setGone(R.id.ll_edit_add_module, false);
                helper.setGone(R.id.ll_editart_item_text, false);
                helper.setGone(R.id.ll_editart_item_img, false);
                helper.setGone(R.id.ll_editart_item_voice, true);
                helper.setGone(R.id.ll_editart_item_video, false);
                View seekbar = helper.getView(R.id.music_seekbar);
                seekbar.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        //屏蔽滑动条的事件
                        return true;
                    }
                });
                // Only the duration text is filled in; no player is attached to this row.
                helper.setText(R.id.tv_t_time, item.getVoiceTime());
                break;
            case 4://添加视频item
                helper.setGone(R.id.ll_edit_add_module, false);
                helper.setGone(R.id.ll_editart_item_text, false);
                helper.setGone(R.id.ll_editart_item_img, false);
                helper.setGone(R.id.ll_editart_item_voice, false);
                helper.setGone(R.id.ll_editart_item_video, true);
                NiceVideoPlayer mVideoPlayer = helper.getView(R.id.nice_video_player);
                ViewGroup.LayoutParams lp = mVideoPlayer.getLayoutParams();
                lp.width = MeasureUtil.displayWidth(mContext);
                // Full screen width at 16:9: a width of 1080 gives 1080 * 9 / 16 = 607.5, cast
                // down to 607.
                lp.height = (int) (lp.width * 9f / 16f);
                mVideoPlayer.setLayoutParams(lp);
                //控制器
                TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
                // A new controller is built on every bind; the 1000L factor makes the product a
                // long, so a large duration cannot overflow int.
                controller.setLenght(item.getDuration() * 1000L);
                mVideoPlayer.setController(controller);
                // The cover image is loaded into the controller's own image view, not into the
                // player.
                ImageLoader.getInstance().displayImage(item.getCoverUrl(), controller.imageView(),
                        MyApplication.getDisplayImageStyle().garyDisplayImageOptions());
                // The video URL also comes from fileText, and null is passed as setUp's second
                // argument.
                mVideoPlayer.setUp(item.getFileText(), null);
                break;
        }
    }

    /**
     * Keeps the RecyclerView for the slide callbacks below. getChildViewHolder and findTargetView
     * need it, so they only work after attach. Each attach adds an ItemSlideHelper, removed on detach.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.mRecyclerView = recyclerView;
        this.mItemSlideHelper = new ItemSlideHelper(this.mRecyclerView.getContext(), this, this);
        this.mRecyclerView.addOnItemTouchListener(this.mItemSlideHelper);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Null when detach comes after an earlier detach; removal is then skipped.
        if (mItemSlideHelper != null) {
            recyclerView.removeOnItemTouchListener(mItemSlideHelper);
            mItemSlideHelper = null;
        }
    }

    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder viewHolder) {
        // Slide range is a declared LayoutParams width, so MATCH_PARENT or WRAP_CONTENT comes back
        // as its negative constant. For a content row (add-module bar gone) it is the width of the
        // root's second child, or 0 if there is no such child. The add-module row, and any content
        // row whose root is not a LinearLayout, uses the item's own width.
        int childWidth = 0;
        if (viewHolder.itemView.findViewById(R.id.ll_edit_add_module).getVisibility() == View.GONE
                && viewHolder.itemView instanceof LinearLayout) {
            LinearLayout viewGroup = (LinearLayout) viewHolder.itemView;
            if (viewGroup != null) {
                View child = viewGroup.getChildAt(1);
                if (child != null) {
                    childWidth = child.getLayoutParams().width;
                }
            }
        } else {
            childWidth = viewHolder.itemView.getLayoutParams().width;
        }
        return childWidth;
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        // Lets ItemSlideHelper map a touched row view back to its holder.
        return this.mRecyclerView.getChildViewHolder(childView);
    }

    @Override
    public View findTargetView(float x, float y) {
        // Returns the row under the touch point in RecyclerView coordinates, or null over empty
        // space.
        return this.mRecyclerView.findChildViewUnder(x, y);
    }
}
