/*
 * Binds the blocks of an article being edited in a draggable adapter. A single row layout holds
 * four containers, and the item type (1 text, 2 image, 3 voice, 4 video) makes one of them
 * visible. Text is rendered in a web view, images are resized to the screen width keeping their
 * aspect ratio, and videos get a 16:9 player. The adapter is also the ItemSlideHelper callback:
 * attaching installs the helper, and the callbacks use the stored RecyclerView to find rows and
 * how wide a row may slide open.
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

/**
 * 文章编辑页面 数据
 */
public class EditArticleAdapter extends BaseItemDraggableAdapter<EditArticleDataEntity, BaseViewHolder> implements ItemSlideHelper.Callback {

    /**
     * The context argument is not kept; the code below uses mContext inherited from the base
     * adapter.
     */
    public EditArticleAdapter(Context context, List data) {
        super(R.layout.layout_editart_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EditArticleDataEntity item) {
        // Registers these three child ids so that taps on the remove controls and the content area
        // reach the adapter's item-child click listener instead of being handled here.
        helper.addOnClickListener(R.id.iv_remove)
                .addOnClickListener(R.id.fl_remove)
                .addOnClickListener(R.id.ll_item_content);

        // Every case sets all four containers because holders are recycled, so a row that last
        // showed a video must hide it when rebound as text. setGone with true shows a view and
        // with false sets it to GONE.
        switch (item.getItemType()) {
            case 1:
                //文本
                helper.setGone(R.id.ll_editart_item_text, true);
                helper.setGone(R.id.ll_editart_item_img, false);
                helper.setGone(R.id.ll_editart_item_voice, false);
                helper.setGone(R.id.ll_editart_item_video, false);
                if (!StringUtil.isBlank(item.getFileText())) {
                    // The stylesheet link is prepended to the stored HTML fragment so the web view
                    // renders it with the bundled asset styles.
                    String content = "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/style.css\">"
                            + item.getFileText();
                    LogUtils.println("文本数据=====" + content);
                    helper.setGone(R.id.tv_text, false);
                    MyWebView webView = helper.getView(R.id.webview_text);
                    webView.getSettings().setDefaultTextEncodingName("UTF-8");
                    webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
                    helper.setGone(R.id.webview_text, true);
                } else {
                    helper.setGone(R.id.webview_text, false);
                    helper.setGone(R.id.tv_text, true);
                }


                break;
            case 2:
                //图片
                helper.setGone(R.id.ll_editart_item_text, false);
                helper.setGone(R.id.ll_editart_item_img, true);
                helper.setGone(R.id.ll_editart_item_voice, false);
                helper.setGone(R.id.ll_editart_item_video, false);
                ImageView imageView = helper.getView(R.id.iv_img);
                ImageLoader.getInstance().displayImage(item.getFileText(), imageView, MyApplication.getDisplayImageStyle().garyDisplayImageOptions(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        ImageView imageView = (ImageView) view;
                        // Height follows the bitmap's aspect ratio at full screen width: a 1000 x
                        // 500 image gives rate 2.0, so on a 1080-pixel screen the view becomes
                        // 1080 x 540.
                        int width = MeasureUtil.displayWidth(mContext);
                        float rate = (float) loadedImage.getWidth() / loadedImage.getHeight();
                        int height = (int) (width / rate);
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
                break;

            case 3:
                //语音
                helper.setGone(R.id.ll_editart_item_text, false);
                helper.setGone(R.id.ll_editart_item_img, false);
                helper.setGone(R.id.ll_editart_item_voice, true);
                helper.setGone(R.id.ll_editart_item_video, false);
                //取消拖动
                helper.getView(R.id.music_seekbar).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning true consumes every touch before the seek bar sees it, so the
                        // bar only displays progress.
                        return true;
                    }
                });
                helper.setText(R.id.tv_t_time, item.getVoiceTime());
                break;

            case 4:
                //视频
                helper.setGone(R.id.ll_editart_item_text, false);
                helper.setGone(R.id.ll_editart_item_img, false);
                helper.setGone(R.id.ll_editart_item_voice, false);
                helper.setGone(R.id.ll_editart_item_video, true);
                NiceVideoPlayer mVideoPlayer = helper.getView(R.id.nice_video_player);
                //根据屏幕宽度重置视频播放容器高度
                ViewGroup.LayoutParams params = mVideoPlayer.getLayoutParams();
                // A 1080-pixel-wide screen gives 1080 * 9 / 16 = 607.5, truncated to a height of
                // 607.
                params.width = MeasureUtil.displayWidth(mContext);
                params.height = (int) (params.width * 9f / 16f);
                mVideoPlayer.setLayoutParams(params);
                //设置播放控制器
                TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
                // Multiplied by 1000 in long arithmetic, so 90 becomes 90000 and large values
                // cannot overflow an int.
                controller.setLenght(item.getDuration() * 1000L);
                mVideoPlayer.setController(controller);
                ImageLoader.getInstance().displayImage(item.getCoverUrl(), controller.imageView(), MyApplication.getDisplayImageStyle().garyDisplayImageOptions());
                //设置视频参数
                mVideoPlayer.setUp(item.getFileText(), null);
                break;
        }

    }

    /**
     * Null until the adapter is attached; getChildViewHolder and findTargetView dereference it, so
     * they work only while attached.
     */
    private RecyclerView mRecyclerView;

    private ItemSlideHelper mSlideHelper;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The RecyclerView is kept for the slide callbacks below. Each attach adds one
        // ItemSlideHelper, which is removed again on detach, and the field points to the latest view.
        mRecyclerView = recyclerView;
        mSlideHelper = new ItemSlideHelper(mRecyclerView.getContext(), this, this);
        mRecyclerView.addOnItemTouchListener(mSlideHelper);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mSlideHelper != null) {
            recyclerView.removeOnItemTouchListener(mSlideHelper);
            mSlideHelper = null;
        }
    }


    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder holder) {
        if (holder.itemView instanceof LinearLayout) {
            ViewGroup viewGroup = (ViewGroup) holder.itemView;
            if (viewGroup != null) {
                View mDelView = viewGroup.getChildAt(1);
                if (mDelView != null) return mDelView.getLayoutParams().width;
            }
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        // Lets the slide helper map a touched child view back to its holder through the attached
        // RecyclerView.
        return mRecyclerView.getChildViewHolder(childView);
    }

    @Override
    public View findTargetView(float x, float y) {
        // Returns the row under the touch point in RecyclerView coordinates, or null when no row
        // is there.
        return mRecyclerView.findChildViewUnder(x, y);
    }


}
