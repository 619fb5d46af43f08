/*
 * Hosts the editor for an article built from ordered blocks of text, images, voice clips and
 * video, with a cover image and a title held in the list header. Each block is an
 * EditArticleDataEntity in the adapter's list, and the add button opens a module chooser. Text is
 * written in WritingArticleActivity, and images upload one at a time through UploadFileRequest.
 * Voice goes to OSS with temporary STS credentials, and video goes through VideoUpload after the
 * server issues an upload auth. Upload callbacks post numbered messages to mHandler, and a second
 * handler polls the MediaPlayer every 50 ms for a voice item's seek bar. Saving validates the
 * input, serializes the blocks in list order as the draft detail and opens the preview with the
 * returned id.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.writing;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.Gson;
import com.jph.takephoto.model.CropOptions;
import com.library.imagepicker.AndroidImagePicker;
import com.library.imagepicker.bean.ImageItem;
import com.library.player.NiceVideoPlayer;
import com.library.player.NiceVideoPlayerManager;
import com.net.framework.help.dialog.CustomSimpleDialog;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.MeasureUtil;
import com.net.framework.help.utils.MediaPlayerUtil;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.SystemFilePath;
import com.net.framework.help.utils.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.api.HttpBase;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.ArticleDraftDetailEntity;
import com.elnovio.woxiaoyun.edu.bean.EDIT_MODULE;
import com.elnovio.woxiaoyun.edu.bean.EditArticleDataEntity;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.bean.IdBean;
import com.elnovio.woxiaoyun.edu.bean.SecurityTokenEntity;
import com.elnovio.woxiaoyun.edu.bean.UploadAuthEntity;
import com.elnovio.woxiaoyun.edu.bean.VipAuthBean;
import com.elnovio.woxiaoyun.edu.loadimg.ProgressListener;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.OssPutObjectRequest;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.request.UploadFileRequest;
import com.elnovio.woxiaoyun.edu.request.VipAuthRequest;
import com.elnovio.woxiaoyun.edu.ui.adapter.EditArticleAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.CompatHomeKeyActivity;
import com.elnovio.woxiaoyun.edu.ui.pop.EditAddModulePop;
import com.elnovio.woxiaoyun.edu.ui.pop.PopVipOpen;
import com.elnovio.woxiaoyun.edu.ui.pop.UploadImageProgressPop;
import com.elnovio.woxiaoyun.edu.ui.pop.VoiceRecordPop;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;
import com.elnovio.woxiaoyun.edu.vodupload.VideoUpload;
import com.elnovio.woxiaoyun.edu.widget.RemoverStyleEditText;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * 编辑文章【视频、声音、图像、文本混编】
 */
public class EditArticleActivity extends CompatHomeKeyActivity implements VipAuthRequest.VipAuthCallback, VideoUpload.UploadCallbackListener, OssPutObjectRequest.UploadAudioListener, ProgressListener, UploadFileRequest.UploadFileListener, EditAddModulePop.EditAddModuleCallback {

    @Bind(R.id.ib_add)
    ImageButton ibAdd;
    @Bind(R.id.iv_hint)
    ImageView ivHint;
    /**
     * Backing list handed to the adapter at construction; the rest of the class reads and changes
     * blocks through the adapter.
     */
    private List<EditArticleDataEntity> listEditArticleData = new ArrayList<>();
    private FrameLayout flCover, flCoverNull;
    private RemoverStyleEditText etArtTitle;
    private EditAddModulePop editAddModulePop;
    private VoiceRecordPop voiceRecordPop;
    private View ivVoice;
    private MediaPlayerUtil mediaPlayerUtil;
    /**
     * True until the first window focus, which then seeds the default text block and starts any
     * pending image batch exactly once.
     */
    private boolean isJump = true;
    /**
     * Staging list: draft blocks, the default text block, or the image and text pairs of a batch
     * are collected here and appended to the adapter with one addData call; a new image batch
     * clears it first.
     */
    private List<EditArticleDataEntity> editArticleDataList = new ArrayList<>();
    /**
     * uploadType records which flow the shared UploadFileRequest is serving and is read by
     * onUploadFileSucceed to route the result (1 is the image batch); jumpType 2 means the screen
     * opened an existing draft.
     */
    private int uploadType, jumpType;
    /**
     * videoId comes from the upload-auth reply and is reused by the play-url and delete requests,
     * so one video upload is tracked at a time.
     */
    private String videoUri, authType, coverUrl,videoId;
    /**
     * audioFilePath and fileType are set by uploadAudio and read inside its token callback;
     * fileType 1 selects the audio key prefix and later becomes the mHandler message code.
     */
    private String audioFilePath;
    private int fileType;
    /**
     * Zero for a new article; once positive it is sent as id with every save, and it is set from
     * the draft or from the save reply.
     */
    private long artId;
    private long coverImageId;
    private ImageView ivCover;
    /**
     * isUploadCover marks the next upload result as the cover; isUploadState is true while an
     * image batch or the progress popup is active, and dismissing the popup clears it, which stops
     * the batch chain.
     */
    private boolean isUploadCover, isUploadState;
    /**
     * Formats millisecond positions and durations as elapsed time, for example 65000 becomes 1:05.
     */
    private SimpleDateFormat time = new SimpleDateFormat("m:ss");
    {
        // UTC keeps the device's zone offset out of the text, since the milliseconds are formatted
        // as an instant.
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    private UploadFileRequest uploadImageRequest;
    private VipAuthRequest vipAuthRequest;
    private UploadImageProgressPop uploadImageProgressPop;
    /**
     * mImageList is the queue of selected images still to upload, consumed from the head;
     * currentNumber counts finished uploads and imgSize is the batch size, both floats so the
     * percentage is not truncated, e.g. 1 of 3 gives 33.3.
     */
    private List<ImageItem> mImageList;
    private float currentNumber;
    private float imgSize;
    /**
     * Views of the voice item clicked last, captured in the child-click listener and updated by
     * the polling handler.
     */
    private SeekBar seekBar;
    private TextView tvCTime, tvTTime;
    private CustomSimpleDialog customSimpleDialog;
    private VideoUpload videoUpload;
    private ArticleDraftDetailEntity artDraftDetail;
    /**
     * True while a video upload is running; dismissing the progress popup while it is set cancels
     * the upload and deletes the server-side video.
     */
    private boolean isVideo;
    /**
     * Built once by initClientConfig and shared by every OSS client this screen creates.
     */
    private ClientConfiguration conf;
    private static final String endpoint = HttpBase.host("https://oss-cn-hangzhou.aliyuncs.com");
    /**
     * Playback poller: each message refreshes the time texts and seek bar from the MediaPlayer,
     * re-posts itself every 50 ms while playing, and resets the item's controls once playback has
     * ended.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (tvCTime != null) {
                // Positions and durations are in milliseconds and pass through the m:ss formatter.
                tvCTime.setText(time.format(mediaPlayerUtil.getMp().getCurrentPosition()));
                tvTTime.setText(time.format(mediaPlayerUtil.getMp().getDuration()));
                seekBar.setProgress(mediaPlayerUtil.getMp().getCurrentPosition());
                LogUtils.println("播放中====" + mediaPlayerUtil.getMp().getCurrentPosition());
                // Listeners are reinstalled on every tick; completion stops the player, and the
                // next tick then sees it not playing and resets the controls.
                mediaPlayerUtil.getMp().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mediaPlayerUtil.playStop();
                    }
                });
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Only user drags seek the player; this poller's own setProgress calls
                        // arrive with fromUser false and are ignored.
                        if (fromUser) {
                            //如果用户手动拖放滑块

                            mediaPlayerUtil.getMp().seekTo(seekBar.getProgress());
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        //按住滑块时触发
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        //松开滑块时触发
                    }
                });
            }
            if (mediaPlayerUtil.getMp().isPlaying()) {
                // Removing pending messages first keeps a single tick queued even when playback is
                // restarted while polling.
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 50);
            } else {
                // Relies on tvCTime and seekBar having been captured from a clicked voice item.
                stopVoicePlayer();
            }
        }
    };
    /**
     * Object key prefixes for OSS uploads; the audio one is chosen when fileType is 1.
     */
    private String fileVideoHead = "android_video_";
    private String fileAudioHead = "android_audio_";
    /**
     * Dispatcher for upload events, message codes: 1 audio URL ready, 3 show the progress popup, 4
     * video uploaded, 5 video progress, 6 upload an image path, 7 scroll to the end.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // After onDestroy the util is null, so a late upload result is dropped instead
                    // of touching a released player.
                    if (mediaPlayerUtil == null) break;
                    String url = msg.obj.toString();
                    EditArticleDataEntity editArticleDataEntity = new EditArticleDataEntity();
                    editArticleDataEntity.setFileText(url);
                    editArticleDataEntity.setId(0);
                    // The clip is prepared only to read its duration for the block's time label.
                    mediaPlayerUtil.prepare(url);
                    editArticleDataEntity.setVoiceTime(time.format(mediaPlayerUtil.getMp().getDuration()));
                    editArticleDataEntity.setFileType("voice");
                    editArticleAdapter.addData(editArticleDataEntity);
                    scrollToBottom();
                    break;
                case 3:
                    isUploadState = true;
                    showUploadImageProgressPop();
                    uploadImageProgressPop.setProgressValues(0);
                    break;
                case 4:
                    getPlayUrl();
                    break;
                case 5:
                    long progress = (long) msg.obj;
                    // Progress is shown only below 99, so the bar stays at 98 or less until
                    // getPlayUrl finishes and dismisses the popup.
                    if (progress < 99) {
                        uploadImageProgressPop.setProgressValues(progress);
                    }
                    break;
                case 6:
                    String uri = msg.obj.toString();
                    // The path in msg.obj is uploaded as an image, which sets uploadType to 1 for
                    // the callback.
                    uploadImageRequest(1).uploadImage(uri);
                    break;
                case 7:
                    // ofInt with a single value animates from 0 to 10000 over 300 ms, and each
                    // frame scrolls by the current value. The requested distance adds up far past
                    // the list's length, and RecyclerView stops at its end, so this is a quick
                    // scroll to the last block.
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(10000);
                    valueAnimator.setDuration(300);
                    valueAnimator.setInterpolator(new LinearInterpolator());
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int animatedValue = (int) animation.getAnimatedValue(); //实际动画执行过程中的value值
                            recyclerView.scrollBy(0, animatedValue);
                        }
                    });
                    valueAnimator.start();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_article;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        // art_edit_jump_key 2 opens an existing draft, whose detail is read from
        // art_draft_detail_key; other values start a new article.
        jumpType = getIntent().getIntExtra("art_edit_jump_key", 0);
        if (jumpType == 2)
            artDraftDetail = getIntent().getParcelableExtra("art_draft_detail_key");

        steToolBarTitle(R.string.edit_art_title_text);
        setToolbarRightBtn();

        if (recyclerView != null) {
            mLinearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(mLinearLayoutManager);
        }
        // Order matters: configAdapterFunction creates the adapter and inflates the header that
        // sets etArtTitle and the cover views, so initDraftView and the title listener must come
        // after it.
        configAdapterFunction();
        initDraftView();

        etArtTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes Enter key events so they do nothing in the title field; other actions
                // fall through to default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        // The player util exists from here on, and voice playback and upload callbacks use it to
        // prepare clips.
        initMediaPlayerUtil();
    }

    //初始化内容
    private void initDraftView() {
        // Only a draft fills the screen: title, id, cover id and URL come first, then its blocks
        // are staged and appended in their saved order.
        if (artDraftDetail != null) {
            etArtTitle.setText(artDraftDetail.getTitle());
            artId = artDraftDetail.getId();
            coverImageId = artDraftDetail.getImagesId();
            coverUrl = artDraftDetail.getLitpic();
            loadCoverView();

            editArticleDataList.addAll(artDraftDetail.getDetail());
            editArticleAdapter.addData(editArticleDataList);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // isJump limits this to the first focus gain, not every return to the screen.
        if (hasFocus && isJump) {
            isJump = false;
            defaultInsertText();
            startUploadImageList();
        }
    }

    /**
     * 默认输入文本
     */
    private void defaultInsertText() {
        // A new article starts with one blank text block; drafts already carry their own blocks.
        if (jumpType != 2) {
            EditArticleDataEntity editArticleDataText = new EditArticleDataEntity();
            editArticleDataText.setFileType("text");
            editArticleDataList.add(editArticleDataText);
            editArticleAdapter.addData(editArticleDataList);
        }
    }


    @OnClick({R.id.iv_hint, R.id.ib_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_hint:
                // Tapping the hint only hides it; the add button hides it too before opening the
                // chooser.
                ivHint.setVisibility(View.GONE);
                break;
            case R.id.ib_add:
                ivHint.setVisibility(View.GONE);
                showEditAddModulePop();
                break;
        }
    }

    //设置toolbar右边内容
    private void setToolbarRightBtn() {
        // The right-hand toolbar text saves through submitPreview, which stores the draft and
        // opens the preview.
        steToolbarRightText(R.string.save);
        toolbarRightText.setTextColor(UIUtils.getColor(R.color.blue));
        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPreview();
            }
        });
    }

    //获取初始化头部视图
    private View getInitHeadView() {
        View headView = UIUtils.inflate(context, R.layout.layout_edit_article_head);
        flCover = (FrameLayout) headView.findViewById(R.id.fl_cover);
        ivCover = (ImageView) headView.findViewById(R.id.iv_cover);
        flCoverNull = (FrameLayout) headView.findViewById(R.id.fl_cover_null);
        etArtTitle = (RemoverStyleEditText) headView.findViewById(R.id.et_art_title);
        // The cover area is half the screen width tall, e.g. 1080 px wide gives 540 px, matching
        // the 2:1 crop in createCropOptions.
        int displayWidth = MeasureUtil.displayWidth(context);
        float bannerViewHeight  =   displayWidth * 0.5f;
        ivCover.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) bannerViewHeight));
        flCoverNull.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) bannerViewHeight));

        flCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either cover frame sets isUploadCover, so the next upload result replaces the
                // cover instead of adding a block.
                isUploadCover = true;
                //上传图片
                pictureUploadingWayPop();
            }
        });

        flCoverNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isUploadCover = true;
                //上传图片
                pictureUploadingWayPop();
            }
        });
        // Shows the placeholder or the image, depending on coverUrl when the header is inflated.
        loadCoverView();
        return headView;
    }

    private void loadCoverView() {
        // No cover: show the empty frame and the hint. With a cover the hint is hidden only for
        // drafts, so a new article keeps it until it is tapped.
        if (StringUtil.isBlank(coverUrl)) {
            flCover.setVisibility(View.GONE);
            flCoverNull.setVisibility(View.VISIBLE);
            ivHint.setVisibility(View.VISIBLE);
        } else {
            ImageLoader.getInstance().displayImage(coverUrl, ivCover,
                    MyApplication.getDisplayImageStyle().garyDisplayImageOptions());
            flCover.setVisibility(View.VISIBLE);
            flCoverNull.setVisibility(View.GONE);
            if (artDraftDetail != null)
                ivHint.setVisibility(View.GONE);
        }
    }

    private void configAdapterFunction() {
        // A dragged item gets a border background for the drag and returns to white when dropped.
        OnItemDragListener listener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                ((BaseViewHolder) viewHolder).setBackgroundRes(R.id.ll_item_content,R.drawable.fuzzy_border_bg);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                ((BaseViewHolder) viewHolder).setBackgroundRes(R.id.ll_item_content,R.color.white);
            }
        };

        // The header holding cover and title is attached first, then drag is enabled through the
        // ItemTouchHelper the callback drives, so blocks can be reordered and the saved order
        // follows the new positions.
        editArticleAdapter = new EditArticleAdapter(context, listEditArticleData);
        editArticleAdapter.setHeaderView(getInitHeadView());
        mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(editArticleAdapter);

        mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        editArticleAdapter.enableDragItem(mItemTouchHelper);
        editArticleAdapter.setOnItemDragListener(listener);

        recyclerView.setBackgroundResource(R.color.white);
        editArticleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both remove controls delete the block at that adapter position; other child
                // clicks act by item type.
                if (view.getId() == R.id.iv_remove) {
                    adapter.remove(position);
                } else if (view.getId() == R.id.fl_remove) {
                    adapter.remove(position);
                } else {
                    // Remembered so the 2002 result writes back into this block.
                    itemPosition = position;
                    EditArticleDataEntity editArticleData = (EditArticleDataEntity) adapter.getItem(position);
                    int type = editArticleData.getItemType();
                    // Type 1 opens the text editor with the block's current text for in-place
                    // editing (request 2002), type 2 is ignored, and type 3 plays the clip.
                    if (type == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("edit_art_text_key", editArticleData.getFileText());
                        intent.setClass(context, WritingArticleActivity.class);
                        startActivityForResult(intent, 2002);
                    } else if (type == 2) {
                        //视频条目点击不处理
                    } else if (type == 3) {
                        // This item's seek bar and time views become the ones the poller updates.
                        seekBar = (SeekBar) view.findViewById(R.id.music_seekbar);
                        tvCTime = (TextView) view.findViewById(R.id.tv_c_time);
                        tvTTime = (TextView) view.findViewById(R.id.tv_t_time);
                        playAnim(view);
                        // Plays the amr counterpart of the stored mp3 address; submitPreview
                        // applies the reverse rewrite when saving.
                        String name = editArticleData.getFileText().replace("woxiaoyun-mp3.oss", "woxiaoyun-media.oss").replace(".mp3", ".amr");
                        startVoicePlayer(name);
                    }
                }
            }
        });
        recyclerView.setAdapter(editArticleAdapter);
        recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
                // If a recycled row holds the player currently in use, it is released before the
                // view is reused.
                NiceVideoPlayer niceVideoPlayer =
                        ((BaseViewHolder) viewHolder).getView(R.id.nice_video_player);
                if (niceVideoPlayer == NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer()) {
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                }
            }
        });
    }


    /**
     * Adapter position of the last clicked block; a 2002 result updates this item.
     */
    private int itemPosition;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Request codes are 2001 new text block, 2002 edited text,
        // 2003 images chosen and 2004 video picked.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2001) {
                EditArticleDataEntity editArticleDataEntity = new EditArticleDataEntity();
                editArticleDataEntity.setFileText(data.getExtras().getString("edit_art_text_key"));
                editArticleDataEntity.setFileType("text");
                editArticleAdapter.addData(editArticleDataEntity);
                scrollToBottom();

            } else if (requestCode == 2002) {
                // Skipped when the list is empty; otherwise the text replaces the remembered
                // block's text and the whole list is refreshed.
                if (editArticleAdapter.getItemCount() > 0) {
                    String text = data.getExtras().getString("edit_art_text_key");
                    editArticleAdapter.getItem(itemPosition).setFileText(text);
                    editArticleAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == 2003) {
                startUploadImageList();
            } else if (requestCode == 2004) {
                // Resolves the content URI to a file path before asking the server for video
                // upload credentials.
                String vidoUrl = SystemFilePath.getVideoFilePath(context, data.getData());
                getUploadAuth(vidoUrl);
            }
        }
    }

    private void scrollToBottom() {
        // Posted rather than run directly, so the scroll happens after the current callback
        // returns.
        Message message = new Message();
        message.what = 7;
        mHandler.sendMessage(message);
    }

    //添加模块
    public void showEditAddModulePop() {
        // Created once; its dismiss listener restores the add button and calls toggleBright again,
        // pairing the call made when it is shown.
        if (editAddModulePop == null) {
            editAddModulePop = new EditAddModulePop(this, this);
            editAddModulePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ibAdd.setVisibility(View.VISIBLE);
                    editAddModulePop.toggleBright();
                }
            });
        }
        // Anchored to the first child of the content view, at bottom center, with the add button
        // hidden while it is open.
        editAddModulePop.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        editAddModulePop.toggleBright();
        ibAdd.setVisibility(View.GONE);
    }

    //编辑-增加
    @Override
    public void onEditAddModule(EDIT_MODULE module) {
        // Text opens an empty editor (2001), images open the picker, and video and voice first
        // check VIP permission with the matching auth type.
        switch (module) {
            case TEXT:
                Intent intent = new Intent();
                intent.putExtra("edit_art_text_key", "");
                intent.setClass(context, WritingArticleActivity.class);
                startActivityForResult(intent, 2001);
                break;
            case IMAGE:
                JumpReality.jumpEditSelectedImage(this, 2);
                break;
            case VIDOE:
                vipAuthRequest("VIDEO_AUTH");
                break;
            case VOICE:
                vipAuthRequest("VOICE_AUTH");
                break;
        }
    }

    //权限验证
    private void vipAuthRequest(String authType) {
        // authType is kept so that onVipAuthResults knows which module was requested.
        this.authType = authType;
        if (vipAuthRequest == null) {
            vipAuthRequest = new VipAuthRequest(context, this);
        }
        vipAuthRequest.getVipAuthRequest(authType);
    }

    //获取权限结果
    @Override
    public void onVipAuthResults(VipAuthBean vipAuth) {
        // An authorized video request opens the gallery video picker (2004), and any other
        // authorized type opens the voice recorder after 200 ms. Without authorization the reply
        // message goes to the upgrade dialog.
        if (vipAuth.getIsAuth() == 1) {
            if (authType.equals("VIDEO_AUTH")) {
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                i.setType("video/*");
                startActivityForResult(i, 2004);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showVoicePop();
                    }
                }, 200);
            }
        } else {
            upgradeDialog(vipAuth.getMessage());
        }
    }

    private void upgradeDialog(String message) {
        // The dialog is built once, and confirming opens the monthly VIP purchase popup.
        if (customSimpleDialog == null) {
            customSimpleDialog = new CustomSimpleDialog(context, new CustomSimpleDialog.DialogCallback() {
                @Override
                public void onDialogButtonOk(Object data) {
                    PopVipOpen popPayVip = new PopVipOpen(EditArticleActivity.this, "vip_open_month");
                    popPayVip.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
                    popPayVip.toggleBright();
                }
            });
        }

        // A message containing VIP gets the plain two-button upgrade prompt; any other message
        // gets a variant with capacity text whose cancel button also opens the VIP popup.
        if (message.contains("VIP")) {
            customSimpleDialog.getSimpleTwoBtn("", getString(R.string.i_upgrade_vip_text),
                    message, "");
        } else {
            customSimpleDialog.getSimpleTwoBtn(new CustomSimpleDialog.DialogCancelCallback() {
                        @Override
                        public void onDialogButtonCancel() {
                            PopVipOpen popPayVip = new PopVipOpen(EditArticleActivity.this, "vip_open_month");
                            popPayVip.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
                            popPayVip.toggleBright();
                        }
                    }, "", getString(R.string.i_upgrade_vip_text),
                    getString(R.string.upgrade_capacity_text),
                    message, "");
        }

    }

    //展示语音弹窗口
    private void showVoicePop() {
        // The recorder popup is built once; a finished recording is uploaded with fileType 1,
        // giving the audio prefix and handler code 1.
        if (voiceRecordPop == null) {
            voiceRecordPop = new VoiceRecordPop(this, new VoiceRecordPop.RecordListener() {
                @Override
                public void onRecordFinish(long seconds, String audioFilePath) {
                    uploadAudio(audioFilePath, 1);
                }
            });
            voiceRecordPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ibAdd.setVisibility(View.VISIBLE);
                    voiceRecordPop.toggleBright();
                }
            });
        }
        voiceRecordPop.defaultRecordView();
        // The popup appears at bottom center and the add button is hidden until its dismiss
        // listener restores it.
        voiceRecordPop.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        voiceRecordPop.toggleBright();
        ibAdd.setVisibility(View.GONE);
    }

    //展示图片、视频进度
    private void showUploadImageProgressPop() {
        // The popup is built once. Dismissing it resets progress and ends the batch state, and if
        // a video is still uploading it stops the upload and deletes the server video by videoId.
        if (uploadImageProgressPop == null) {
            uploadImageProgressPop = new UploadImageProgressPop(this);
            uploadImageProgressPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    uploadImageProgressPop.setProgressValues(0);
                    uploadImageProgressPop.toggleBright();
                    isUploadState = false;
                    if (isVideo) {
                        isVideo = false;
                        videoUpload.stopUpload();
                        getDeleteVideo();
                    }
                }
            });
        }
        uploadImageProgressPop.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
        uploadImageProgressPop.toggleBright();
    }

    //创建图片上传请求对象
    private UploadFileRequest uploadImageRequest(int uploadType) {
        // Each call sets uploadType for the callbacks to route on, and one request object is
        // shared by every image upload, so the latest call decides how the next result is handled.
        this.uploadType = uploadType;
        if (uploadImageRequest == null) {
            uploadImageRequest = new UploadFileRequest(this, this, this);
        }
        return uploadImageRequest;
    }


    @Override
    public void onUploadFileSucceed(FileUploadBean fileUploadData) {
        // Cover uploads are checked first: the result replaces the cover URL and id, and the flag
        // is cleared.
        if (isUploadCover) {
            coverUrl = fileUploadData.getUrl();
            coverImageId = fileUploadData.getId();
            loadCoverView();
            isUploadCover = false;
        } else if (uploadType == 1) {
            if (isUploadCover) {//封面
                coverUrl = fileUploadData.getUrl();
                coverImageId = fileUploadData.getId();
                loadCoverView();
            } else {
                // Batch step: drop the finished head image, count it, show the percentage, stage
                // its blocks and start the next one, e.g. the second of four images shows 50. When
                // isUploadState is false the batch was dismissed and the result is dropped.
                if (isUploadState) {
                    mImageList.remove(0);
                    currentNumber += 1f;
                    float pro = (currentNumber / imgSize) * 100;
                    LogUtils.println("当前进度==" + pro);
                    uploadImageProgressPop.setProgressValues(pro);
                    loadData(fileUploadData);
                    singleArticleUploadImage();
                }
            }
        } else if (uploadType == 2 && mediaPlayerUtil != null) {
            EditArticleDataEntity editArticleDataEntity = new EditArticleDataEntity();
            editArticleDataEntity.setFileText(fileUploadData.getUrl());
            editArticleDataEntity.setId(fileUploadData.getId());
            mediaPlayerUtil.prepare(fileUploadData.getUrl());
            editArticleDataEntity.setVoiceTime(time.format(mediaPlayerUtil.getMp().getDuration()));
            editArticleDataEntity.setFileType("voice");
            editArticleAdapter.addData(editArticleDataEntity);
            scrollToBottom();
        } else if (uploadType == 3) {

        }
    }

    @Override
    protected CropOptions createCropOptions() {
        // A 2:1 crop for the cover, consistent with the header's half-width cover height.
        CropOptions cropOptions = new CropOptions.Builder()
                .setAspectX(200)
                .setAspectY(100)
                .setWithOwnCrop(false)
                .create();
        return cropOptions;
    }


    @Override
    public void onUploadFileError() {
        // A failed image in a batch is skipped so the remaining images still upload.
        if (uploadType == 1 && !isUploadCover && isUploadState && mImageList != null && mImageList.size() > 0) {
            mImageList.remove(0);
            singleArticleUploadImage();
        }
    }

    @Override
    public void onProgress(long progress) {
        LogUtils.println("上传进度===" + progress);
    }

    private void loadData(FileUploadBean fileUploadData) {
        // With no cover yet, the first image of the batch (currentNumber is 1 after its increment)
        // also becomes the cover, and loadCoverView shows it when the batch ends.
        if (flCoverNull.getVisibility() == View.VISIBLE && currentNumber == 1f) {
            coverUrl = fileUploadData.getUrl();
            coverImageId = fileUploadData.getId();
        }
        //添加图片
        EditArticleDataEntity editArticleDataImg = new EditArticleDataEntity();
        // Each image is staged as an image block followed by an empty text block, so three images
        // add six blocks.
        editArticleDataImg.setFileType("images");
        editArticleDataImg.setFileText(fileUploadData.getUrl());
        editArticleDataImg.setId(fileUploadData.getId());
        editArticleDataList.add(editArticleDataImg);

        //添加文本
        EditArticleDataEntity editArticleDataTextB = new EditArticleDataEntity();
        editArticleDataTextB.setFileType("text");
        editArticleDataList.add(editArticleDataTextB);
    }

    private void startUploadImageList() {
        // Clears staging, then reads whatever images the shared picker holds; with none selected
        // nothing uploads and no popup appears.
        editArticleDataList.clear();
        isUploadState = true;
        mImageList = AndroidImagePicker.getInstance().getSelectedImages();
        imgSize = mImageList.size();
        currentNumber = 0f;
        if (imgSize != 0) {
            // Starts the first upload, then posts code 3 to show the progress popup at 0.
            singleArticleUploadImage();
            isUploadCover = false;
            Message message = new Message();
            message.what = 3;
            mHandler.sendMessage(message);
        }
    }

    private void singleArticleUploadImage() {
        if (isUploadState) {
            // Uploads the queue head as a file URI; the success or error callback calls back here
            // for the next one.
            if (mImageList.size() > 0) {//还有图片待上传
                uploadImageRequest(1).uploadImage(String.format("file://%s", mImageList.get(0).path));
            } else {
                // Queue empty: close the popup, append all staged blocks at once, clear the
                // picker's selection so a later pass does not upload the same images, refresh the
                // cover if it was still empty, then scroll to the end.
                uploadImageProgressPop.dismiss();
                editArticleAdapter.addData(editArticleDataList);
                AndroidImagePicker.getInstance().clearSelectedImages();
                if (flCoverNull.getVisibility() == View.VISIBLE) {
                    loadCoverView();
                }
                scrollToBottom();
            }
        }
    }


    //清除缓存
    private void recoverArtCach() {
        // Resets the shared article fields that submitPreview fills in below.
        GobalVariable.artTitle = null;
        GobalVariable.artDesc = null;
        GobalVariable.artId = 0;
        GobalVariable.artLitpicId = 0;
        GobalVariable.artLitpic = null;
    }

    /**
     * 预览
     */
    private void submitPreview() {
        // Without a login the user is sent to the login screen and nothing is saved.
        if (!GobalVariable.isLogin()) {
            JumpReality.jumpLogin(context);
        } else {
            recoverArtCach();
            // Checks run in order cover, title, content; the first failure shows a toast and stops
            // the save.
            if (StringUtil.isBlank(coverUrl)) {
                UIUtils.shortToast(R.string.art_cover_null_text);
                return;
            }

            String title = etArtTitle.getText().toString().trim();
            if (StringUtil.isBlank(title)) {
                UIUtils.shortToast(R.string.art_title_null_text);
                return;
            }
            if (editArticleAdapter.getData() == null || editArticleAdapter.getData().size() == 0) {
                UIUtils.shortToast(R.string.art_null_text);
                return;
            }
            // A lone blank text block, such as the default one, counts as no content.
            if (editArticleAdapter.getData().size() == 1) {
                EditArticleDataEntity entity = editArticleAdapter.getData().get(0);
                if ("text".equals(entity.getFileType()) && StringUtil.isBlank(entity.getFileText())) {
                    UIUtils.shortToast(R.string.art_null_text);
                    return;
                }
            }

            Map<String, Object> param = new HashMap<>();

            // id is sent only once the draft exists, loaded from a draft or returned by an earlier
            // save.
            if (artId > 0) {
                param.put("id", artId);//存在文章ID
            }
            param.put("imagesId", coverImageId);
            param.put("litpic", coverUrl);
            param.put("title", title);

            GobalVariable.artTitle = title;
            GobalVariable.artLitpicId = coverImageId;
            GobalVariable.artLitpic = coverUrl;

            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> editArticleMap = null;
            EditArticleDataEntity editArticleDataEntity;
            int size = editArticleAdapter.getData().size();
            for (int i = 0; i < size; i++) {
                editArticleDataEntity = editArticleAdapter.getData().get(i);
                editArticleMap = new HashMap<>();
                // id is the block's position, so the saved order is the on-screen order after any
                // dragging.
                editArticleMap.put("id", i);
                // Non-text blocks carry their file record id.
                if (!editArticleDataEntity.getFileType().equals("text"))
                    editArticleMap.put("fileId", editArticleDataEntity.getId());
                // The description comes from the first text block with visible text: its HTML is
                // parsed to plain text and cut to 30 characters, e.g. a 45-character paragraph
                // keeps its first 30. Once it is set, later text blocks are skipped.
                if (StringUtil.isBlank(GobalVariable.artDesc) && editArticleDataEntity.getFileType().equals("text")) {
                    String strText = editArticleDataEntity.getFileText();
                    if (StringUtil.isBlank(strText)) {
                        GobalVariable.artDesc = null;
                    } else {
                        Document doc = Jsoup.parse(strText);
                        String text = doc.text();
                        if (StringUtil.isBlank(text)) {
                            GobalVariable.artDesc = null;
                        } else {
                            if (text.length() > 30)
                                GobalVariable.artDesc = text.substring(0, 30);
                            else
                                GobalVariable.artDesc = text;
                        }

                    }

                }
                String name = "";
                // Voice URLs are rewritten from the amr form back to the mp3 form for saving, the
                // reverse of the playback rewrite.
                if (editArticleDataEntity.getFileType().equals("voice")) {
                    name = editArticleDataEntity.getFileText().replace("woxiaoyun-media.oss", "woxiaoyun-mp3.oss").replace(".amr", ".mp3");
                } else {
                    name = editArticleDataEntity.getFileText();
                }

                // Video blocks also carry duration, cover image and video id from the play-url
                // reply.
                if (editArticleDataEntity.getFileType().equals("video")) {
                    editArticleMap.put("duration", editArticleDataEntity.getDuration());
                    editArticleMap.put("coverUrl", editArticleDataEntity.getCoverUrl());
                    editArticleMap.put("videoId", editArticleDataEntity.getVideoId());
                }
                editArticleMap.put("fileText", name);
                editArticleMap.put("fileType", editArticleDataEntity.getFileType());
                list.add(editArticleMap);
            }
            // The blocks travel as one JSON string under detail.
            param.put("detail", new Gson().toJson(list));

            UnifyApiRequest.getInstance(this).request("draft.save", param, new UnifyApiObserver() {
                @Override
                public void onResults(String bodyJson) {
                    IdBean idBean = GsonUtil.parserTFromJson(bodyJson, IdBean.class);
                    // The returned id becomes artId and the shared artId, so the next save sends
                    // the same draft id; then the preview opens and any voice playback stops.
                    artId = idBean.getId();
                    GobalVariable.artId = artId;
                    JumpReality.jumpArticlePreview(context, idBean.getId());
                    if (mediaPlayerUtil != null)
                        mediaPlayerUtil.playStop();
                }
            }, true);
        }
    }

    /*************************************声音处理********************************************************/
    //初始化MediaPlayerUtil
    private void initMediaPlayerUtil() {
        if (mediaPlayerUtil == null) {
            mediaPlayerUtil = new MediaPlayerUtil();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the poller before releasing the player it reads; nulling the util makes later
        // upload callbacks skip their voice handling.
        handler.removeMessages(0);
        if (mediaPlayerUtil != null && mediaPlayerUtil.getMp() != null) {
            mediaPlayerUtil.getMp().release();
        }
        mediaPlayerUtil = null;
        super.onDestroy();

    }

    private void startVoicePlayer(String path) {
        // The first poll message is queued and handled after prepare and playStart below, which
        // run on this same main thread.
        handler.sendEmptyMessage(0);
        mediaPlayerUtil.prepare(path);
        if (seekBar != null) {
            seekBar.setProgress(mediaPlayerUtil.getMp().getCurrentPosition());
            // The seek bar range is the clip duration in ms, so its progress maps straight onto
            // player positions.
            seekBar.setMax(mediaPlayerUtil.getMp().getDuration());
        }
        mediaPlayerUtil.playStart();
    }

    private void playAnim(View view) {
        // The previously animated item gets its static icon back before this item's animation
        // starts.
        if (ivVoice != null) {
            ivVoice.setBackgroundResource(R.drawable.voice_right3);
            ivVoice = null;
        }
        ivVoice = view.findViewById(R.id.iv_voice);//声音的动画
        ivVoice.setBackgroundResource(R.drawable.audio_play_anim);
        AnimationDrawable anim = (AnimationDrawable) ivVoice.getBackground();
        anim.start();
    }

    //停止播放
    private void stopVoicePlayer() {
        // Resets the elapsed time and bar; the total-time label keeps the clip length.
        tvCTime.setText("0:00");
        seekBar.setProgress(0);
        if (ivVoice != null) {
            ivVoice.setBackgroundResource(R.drawable.voice_right3);
        }
    }


    private ClientConfiguration initClientConfig() {
        if (conf == null) {
            conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时15秒。
            conf.setSocketTimeout(15 * 1000); // socket超时15秒。
            conf.setMaxConcurrentRequest(5); // 最大并发请求数5个。
            conf.setMaxErrorRetry(2); // 失败后最大重试次数2次。
            conf.setIpWithHeader(android.net.Uri.parse(endpoint).getHost()); // an IP endpoint is addressed path-style, with this Host
        }
        return conf;
    }

    private OSS initOSS(SecurityTokenEntity securityTokenEntity) {
        // A new client per upload, signed with the temporary STS key, secret and token from the
        // server.
        return new OSSClient(getApplicationContext(), endpoint,
                new OSSStsTokenCredentialProvider(securityTokenEntity.getAccessKey(),
                        securityTokenEntity.getAccessKeySecret(), securityTokenEntity.getToken()), initClientConfig());
    }

    /**
     * 录音上传
     *
     * @param url
     * @param fType
     */
    public void uploadAudio(String url, int fType) {
        // Stored in fields because the token callback reads them.
        audioFilePath = url;
        fileType = fType;
        // Fetches temporary STS credentials first, then puts the local file into the returned
        // bucket, named by the prefix plus the file name, e.g. rec.amr with fileType 1 gets the
        // audio prefix.
        UnifyApiRequest.getInstance(context).request("get.sts.security.token", null, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                SecurityTokenEntity securityTokenEntity = GsonUtil.parserTFromJson(bodyJson, SecurityTokenEntity.class);
                new OssPutObjectRequest(EditArticleActivity.this, initOSS(securityTokenEntity), securityTokenEntity.getBucketName(),
                        (fileType == 1 ? fileAudioHead : fileVideoHead) + new File(audioFilePath).getName(), audioFilePath, fileType)
                        .asyncPutObjectFromLocalFile();
            }
        }, true);
    }

    @Override
    public void onUploadAudioResults(int fileType, String url) {
        LogUtils.println("获取到的频URL地址====" + url);
        Message message = new Message();
        message.obj = url;
        // fileType becomes the message code, so code 1 adds a voice block in mHandler.
        message.what = fileType;
        mHandler.sendMessage(message);
    }

    @Override
    public void onAudioProgress(long size, long progress) {

    }

    @Override
    public void onUploadAudioFailed() {
        // Only a toast is shown, and no block is added.
        UIUtils.shortToast("上传失败");
    }

    /*************************************视频处理********************************************************/


    /**
     * 获取上传凭证
     *
     * @param uri
     */
    public void getUploadAuth(String uri) {
        // Keeps the path for the auth callback, then asks the server for a video id, upload auth
        // and address, sending the file name with the android_o_ prefix as both name and title.
        videoUri = uri;
        LogUtils.println("视屏地址===" + uri);
        String fileName = new File(uri).getName();
        Map<String, Object> param = new HashMap<>();
        param.put("fileName", "android_o_" + fileName);
        param.put("title", "android_o_" + fileName);
        UnifyApiRequest.getInstance(context).request("get.video.upload", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                UploadAuthEntity uploadAuthEntity = GsonUtil.parserTFromJson(bodyJson, UploadAuthEntity.class);
                videoId = uploadAuthEntity.getVideoId();
                openVideoUpload(videoUri, uploadAuthEntity.getUploadAuth(), uploadAuthEntity.getUploadAddress());
            }
        }, true);
    }

    private void openVideoUpload(String url, String auth, String uploadAddrs) {
        // isVideo is set before uploading so that dismissing the popup cancels the upload and
        // deletes the video; code 3 shows the popup at 0.
        isVideo = true;
        Message message = new Message();
        message.what = 3;
        mHandler.sendMessage(message);
        videoUpload = new VideoUpload(context, auth, uploadAddrs, this);
        videoUpload.addVideoFile(url);
    }


    @Override
    public void onVideoUploadSucceed(UploadFileInfo info) {
        // Completion goes through code 4, which fetches the play data and adds the block.
        Message message = new Message();
        message.what = 4;
        mHandler.sendMessage(message);
    }

    @Override
    public void onVideoUploadFailed() {
        // Calls deleteFile on the uploader, then closes the popup; isVideo is still true, so the
        // dismiss listener also stops the upload and deletes the server video.
        videoUpload.deleteFile();
        uploadImageProgressPop.dismiss();
    }

    @Override
    public void onVideoUploadProgress(long progress) {
        LogUtils.println("视频上传进度===" + progress + "%");
        // Progress goes to handler code 5, which shows it only while it is below 99.
        Message message = new Message();
        message.what = 5;
        message.obj = progress;
        mHandler.sendMessage(message);
    }


    private void getPlayUrl() {
        Map<String, Object> param = new HashMap<>();
        param.put("videoId", videoId);
        UnifyApiRequest.getInstance(context).request("get.video.play", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // The reply is parsed straight into a block entity and tagged as video with the
                // tracked videoId.
                EditArticleDataEntity editArticleDataEntity = GsonUtil.parserTFromJson(bodyJson, EditArticleDataEntity.class);
                editArticleDataEntity.setFileType("video");
                editArticleDataEntity.setVideoId(videoId);
                editArticleAdapter.addData(editArticleDataEntity);
                // isVideo is cleared before dismiss so the dismiss listener keeps the finished
                // video instead of deleting it.
                isVideo = false;
                uploadImageProgressPop.dismiss();
                scrollToBottom();
            }
        }, false);
    }


    private void getDeleteVideo() {
        // Deletes the server video by videoId; the reply is ignored.
        Map<String, Object> param = new HashMap<>();
        param.put("videoId", videoId);
        UnifyApiRequest.getInstance(context).request("delete.video", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
            }
        }, false);
    }

    /**
     * 返回键处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to onBackPressed and consumed, so super never receives it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);


    }


    /**
     * Drag support objects, created in configAdapterFunction.
     */
    private ItemDragAndSwipeCallback mItemDragAndSwipeCallback;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Created in configAdapterFunction, which runs in afterCreate before any other method here
     * touches the adapter.
     */
    private EditArticleAdapter editArticleAdapter;


}
