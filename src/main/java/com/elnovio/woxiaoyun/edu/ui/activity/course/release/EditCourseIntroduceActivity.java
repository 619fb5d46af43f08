/*
 * Lets the user build an ordered, draggable list of text, image, voice and video blocks, then
 * serialises the list to JSON and returns it as the "detailData_key" result. JSON passed in with
 * the starting intent is parsed into the adapter. New text comes from a separate editor screen.
 * Picked images are uploaded one at a time through UploadFileRequest, voice recordings are put to
 * OSS with a freshly fetched STS token, and picked videos go through VideoUpload after the server
 * grants an upload authorisation. Voice and video first need a passing VIP check. Upload callbacks
 * post to mHandler, which appends blocks, drives the shared progress popup and scrolls to the end,
 * while a second handler ticks voice playback.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release;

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
import com.library.imagepicker.AndroidImagePicker;
import com.library.imagepicker.bean.ImageItem;
import com.library.player.NiceVideoPlayer;
import com.library.player.NiceVideoPlayerManager;
import com.net.framework.help.dialog.CustomSimpleDialog;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.InputMethodUitle;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.MediaPlayerUtil;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.SystemFilePath;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.api.HttpBase;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.EDIT_MODULE;
import com.elnovio.woxiaoyun.edu.bean.EditArticleDataEntity;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.bean.SecurityTokenEntity;
import com.elnovio.woxiaoyun.edu.bean.UploadAuthEntity;
import com.elnovio.woxiaoyun.edu.bean.VipAuthBean;
import com.elnovio.woxiaoyun.edu.loadimg.ProgressListener;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.OssPutObjectRequest;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.request.UploadFileRequest;
import com.elnovio.woxiaoyun.edu.request.VipAuthRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.writing.WritingArticleActivity;
import com.elnovio.woxiaoyun.edu.ui.adapter.EditArticleAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.CompatHomeKeyActivity;
import com.elnovio.woxiaoyun.edu.ui.pop.EditAddModulePop;
import com.elnovio.woxiaoyun.edu.ui.pop.PopVipOpen;
import com.elnovio.woxiaoyun.edu.ui.pop.UploadImageProgressPop;
import com.elnovio.woxiaoyun.edu.ui.pop.VoiceRecordPop;
import com.elnovio.woxiaoyun.edu.vodupload.VideoUpload;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * @Description: 通用文本编辑组件
 */
public class EditCourseIntroduceActivity extends CompatHomeKeyActivity implements VipAuthRequest.VipAuthCallback, VideoUpload.UploadCallbackListener, OssPutObjectRequest.UploadAudioListener
        , ProgressListener, UploadFileRequest.UploadFileListener, EditAddModulePop.EditAddModuleCallback {

    //endpoint区域节点
    private static final String endpoint = HttpBase.host("http://oss-cn-hangzhou.aliyuncs.com");

    //编辑图片队列
    private List<ImageItem> mImageList;
    /**
     * Number of images in the current batch, kept as a float so that currentNumber / imgSize gives
     * a fractional percentage; with 3 images, one finished gives 1 / 3 * 100 = 33.3.
     */
    private float imgSize;
    //已上传图片数
    private float currentNumber;
    //获取权限
    private String authType;
    /**
     * Protected flag, set only in onClick when the add button is tapped.
     */
    protected boolean isEdit = false;
    private VoiceRecordPop voiceRecordPop;
    private CustomSimpleDialog customSimpleDialog;
    private ClientConfiguration conf;
    private String audioFilePath;
    /**
     * 1 for audio, any other value for video; it picks the object-key prefix in uploadAudio and
     * comes back as the message code in onUploadAudioResults.
     */
    private int fileType;
    protected EditArticleAdapter editArticleAdapter;
    protected List<EditArticleDataEntity> listEditArticleData;
    /**
     * Staging list that holds the starter text block in initDraftView and, during an image batch,
     * the image-plus-text pairs that are added to the adapter in one call when the batch ends; it
     * is cleared when a new batch starts.
     */
    private List<EditArticleDataEntity> editArticleDataList = new ArrayList<>();
    /**
     * Passed unchanged to EditAddModulePop.
     */
    protected int mState;
    private EditAddModulePop editAddModulePop;
    @Bind(R.id.ib_add)
    ImageButton ibAdd;
    @Bind(R.id.iv_hint)
    ImageView ivHint;
    //item点击位置
    private int itemPosition;
    /**
     * Chooses the toolbar title in afterCreate: 0, 1 and 2 have their own titles, and any other
     * value gets the enrollment description title.
     */
    private int mType;
    //上传类型：1：图片 2：语音 3：视频
    protected int uploadType;
    /**
     * Formats millisecond durations as minutes and seconds, so 75000 ms prints as 1:15.
     */
    private SimpleDateFormat time = new SimpleDateFormat("m:ss");
    {
        // The UTC zone keeps a local zone with a half-hour offset from shifting the minutes shown.
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    /**
     * Time labels and seek bar of the voice row tapped last; they are set in the child click
     * handler before playback starts and are read by the playback handler.
     */
    private TextView tvCTime;
    private TextView tvTTime;
    private SeekBar seekBar;
    private MediaPlayerUtil mediaPlayerUtil;
    private VipAuthRequest vipAuthRequest;
    private ItemTouchHelper mItemTouchHelper;
    private ItemDragAndSwipeCallback mItemDragAndSwipeCallback;
    protected String detailData;
    //是否可以编辑
    private boolean isCanChange = true;
    private UploadImageProgressPop uploadImageProgressPop;
    private UploadFileRequest uploadImageRequest;
    /**
     * Created anew for each picked video in openVideoUpload, and also used to stop or clean up
     * that upload.
     */
    private VideoUpload videoUpload;
    private String videoUri;
    /**
     * Id returned with the upload authorisation; used to fetch the play URL after success, or to
     * delete the video when the upload is abandoned.
     */
    private String videoId;
    /**
     * True from openVideoUpload until the play URL block is added; while it is true, dismissing
     * the progress popup stops the upload and deletes the video.
     */
    private boolean isVideo;
    /**
     * True while a batch upload shows progress; the popup's dismiss listener clears it, and
     * singleUploadImage then sends no further images.
     */
    private boolean isUploadState;
    /**
     * Prefixes for OSS object keys, chosen by fileType in uploadAudio.
     */
    private String fileVideoHead = "android_video_";
    private String fileAudioHead = "android_audio_";
    /**
     * Icon of the voice row whose play animation is running, kept so the next tap can put it back
     * to the static image.
     */
    private View ivVoice;

    /**
     * Runs upload results on the main thread: what 1 is a finished OSS voice upload, 3 opens the
     * progress popup, 4 fetches the video play URL, 5 carries video progress and 7 scrolls to the
     * end.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //语音上传完成
                case 1:
                    // After onDestroy the player helper is null, so a voice result that arrives
                    // late is dropped instead of being added.
                    if (mediaPlayerUtil == null) break;
                    String url = msg.obj.toString();
                    EditArticleDataEntity editArticleDataEntity = new EditArticleDataEntity();
                    editArticleDataEntity.setFileText(url);
                    editArticleDataEntity.setId(0L);
                    // The URL is prepared so that the player can report its duration, which
                    // becomes the block's m:ss label.
                    mediaPlayerUtil.prepare(url);
                    editArticleDataEntity.setVoiceTime(time.format(mediaPlayerUtil.getMp().getDuration()));
                    editArticleDataEntity.setFileType("voice");
                    editArticleAdapter.addData(editArticleDataEntity);
                    scrollToBottom();
                    break;
                //上传进度条界面
                case 3:
                    // Marks the batch as active before the popup is shown; the popup's dismiss
                    // listener clears the flag again.
                    isUploadState = true;
                    showUploadImageProgressPop();
                    uploadImageProgressPop.setProgressValues(0);
                    break;
                //获取视频播放地址
                case 4:
                    getPlayUrl();
                    break;
                //视频上传进度
                case 5:
                    long currentProgress = (long) msg.obj;
                    // Progress of 99 or more is not shown; the popup keeps its last value until
                    // getPlayUrl adds the video and dismisses the popup.
                    if (currentProgress < 99) {
                        uploadImageProgressPop.setProgressValues(currentProgress);
                    }
                    break;
                case 7:
                    //动画滚动到底部
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(10000);
                    valueAnimator.setDuration(300);
                    valueAnimator.setInterpolator(new LinearInterpolator());
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // The animated value is absolute, rising from 0 to 10000 over 300 ms,
                            // and each frame scrolls by that whole value, so the steps grow during
                            // the run; RecyclerView stops scrolling at its last item, so the large
                            // target ends at the bottom of any list.
                            int value = (int) animation.getAnimatedValue();
                            recyclerView.scrollBy(0, value);
                        }
                    });
                    valueAnimator.start();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_article;
    }

    /**
     * Reads the intent extras, then builds the list; detailData must be parsed into
     * listEditArticleData before configAdapterFunction runs, because the adapter is created around
     * that list.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        mType = getIntent().getIntExtra("type_key", 0);
        detailData = getIntent().getStringExtra("detailData_key");
        mState = getIntent().getIntExtra("state_key", 0);
        isCanChange = getIntent().getBooleanExtra("isCanChange", true);
        // When editing is locked, the add button is hidden and no confirm button is set up.
        if (!isCanChange) {
            ibAdd.setVisibility(View.GONE);
        } else {
            setToolbarRightBtn();
        }
        if (!StringUtil.isBlank(detailData)) {
            listEditArticleData = GsonUtil.parserListTFromJson(detailData, EditArticleDataEntity.class);
        }
        if (mType == 0) {
            steToolBarTitle(R.string.course_desc_text);
        } else if (mType == 1) {
            steToolBarTitle("机构介绍");
        } else if (mType == 2) {
            steToolBarTitle("机构介绍");
            steToolbarRightText(R.string.save);
        } else {
            steToolBarTitle(R.string.input_enroll_desc_text);
        }

        // The layout manager is set before configAdapterFunction attaches the adapter and the
        // touch helper to the same list.
        if (recyclerView != null) {
            mLinearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(mLinearLayoutManager);
        }

        configAdapterFunction();
        initDraftView();
        initMediaPlayerUtil();
    }

    /**
     * 初始化草稿
     */
    protected void initDraftView() {

        // Only an empty description gets the starter text block; when detailData is present, the
        // parsed blocks are shown as they are. The method is protected and can be overridden.
        if (StringUtil.isBlank(detailData)) {
            //给草稿箱中添加一个默认的控件～～～！初始化界面只有一个文本编辑框
            EditArticleDataEntity editArticleDataText = new EditArticleDataEntity();
            editArticleDataText.setFileType("text");
            editArticleDataList.add(editArticleDataText);
            editArticleAdapter.addData(editArticleDataList);
        }
    }

    /**
     * Single handler for both bound views, called through the generated binder.
     */
    @OnClick({R.id.ib_add, R.id.iv_hint})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_add:
                InputMethodUitle.hideSoftKeyboard(this);
                // Tapping add also hides the hint; showEditAddModulePop hides the add button until
                // the popup is dismissed.
                ivHint.setVisibility(View.GONE);
                showEditAddModulePop();
                //开始编辑内容
                isEdit = true;
                break;
            case R.id.iv_hint:
                ivHint.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The right toolbar button confirms: submitContent returns the blocks only if getContent
     * accepts them.
     */
    private void setToolbarRightBtn() {
        steToolbarRightText(R.string.btn_confirm_text);
        toolbarRightText.setTextColor(UIUtils.getColor(R.color.blue));
        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitContent();
            }
        });
    }

    /**
     * Creates the adapter around listEditArticleData, which is null when no detail data was
     * passed, enables dragging through ItemTouchHelper, and sets the child-click and recycling
     * hooks.
     */
    protected void configAdapterFunction() {

        OnItemDragListener listener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                // While a row is dragged, its content gets a bordered background; onItemDragEnd
                // restores white.
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                holder.setBackgroundRes(R.id.ll_item_content, R.drawable.fuzzy_border_bg);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                holder.setBackgroundRes(R.id.ll_item_content, R.color.white);
            }
        };
        editArticleAdapter = new EditArticleAdapter(context, listEditArticleData);
        mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(editArticleAdapter);
        mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        editArticleAdapter.enableDragItem(mItemTouchHelper);
        editArticleAdapter.setOnItemDragListener(listener);
        recyclerView.setBackgroundResource(R.color.white);
        editArticleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks do nothing when editing is locked, so blocks can be neither removed nor
                // opened.
                if (isCanChange) {
                    // Both remove controls delete the block at the clicked position from the
                    // adapter.
                    if (view.getId() == R.id.iv_remove) {
                        adapter.remove(position);
                    } else if (view.getId() == R.id.fl_remove) {
                        adapter.remove(position);
                    } else {
                        // The position is kept so that the text returned with request 2002
                        // replaces this same block.
                        itemPosition = position;
                        EditArticleDataEntity editArticleData = (EditArticleDataEntity) adapter
                                .getItem(position);
                        int type = editArticleData.getItemType();
                        switch (type) {
                            // Type 1 blocks reopen the text editor with their current text.
                            case 1:
                                Intent intent = new Intent();
                                intent.putExtra("edit_art_text_key", editArticleData.getFileText());
                                intent.setClass(context, WritingArticleActivity.class);
                                startActivityForResult(intent, 2002);
                                break;
                            case 3:
                                // The labels and seek bar are taken from this row so that the
                                // playback handler updates the row being played.
                                seekBar = (SeekBar) view.findViewById(R.id.music_seekbar);
                                tvCTime = (TextView) view.findViewById(R.id.tv_c_time);
                                tvTTime = (TextView) view.findViewById(R.id.tv_t_time);
                                playAnim(view);
                                // The stored URL is rewritten from the storage host and extension
                                // to the playback ones before playing; getContent applies the
                                // reverse rewrite when saving.
                                String newUrl = editArticleData.getFileText().
                                        replace("woxiaoyun-mp3.oss", "woxiaoyun-media.oss").replace(".mp3", ".amr");
                                startVoicePlayer(newUrl);
                                break;
                        }
                    }
                }
            }
        });

        // When a recycled row holds the video player that is currently active, that player is
        // released before the view is reused.
        recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                NiceVideoPlayer niceVideoPlayer =
                        ((BaseViewHolder) holder).getView(R.id.nice_video_player);
                if (niceVideoPlayer == NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer()) {
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                }
            }
        });
        recyclerView.setAdapter(editArticleAdapter);
    }

    /**
     * Only RESULT_OK results are used, so a cancelled screen changes nothing. 2001 appends a new
     * text block, 2002 updates the block at itemPosition, 2003 starts uploading the picked images,
     * and 2004 resolves the picked video's file path and asks for upload authorisation.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 2001) {
                EditArticleDataEntity editArticleDataEntity = new EditArticleDataEntity();
                editArticleDataEntity.setFileText(data.getExtras().getString("edit_art_text_key"));
                editArticleDataEntity.setFileType("text");
                editArticleAdapter.addData(editArticleDataEntity);
                scrollToBottom();
            } else if (requestCode == 2002) {
                String text = data.getExtras().getString("edit_art_text_key");
                // setFileText changes the item object in place, so notifyDataSetChanged is needed
                // to redraw it.
                editArticleAdapter.getItem(itemPosition).setFileText(text);
                editArticleAdapter.notifyDataSetChanged();
            } else if (requestCode == 2003) {
                startUploadImageList();
            } else if (requestCode == 2004) {
                String vidoUrl = SystemFilePath.getVideoFilePath(context, data.getData());
                getUploadAuth(vidoUrl);
            }
        }
    }

    /**
     * 滚动到底部
     */
    private void scrollToBottom() {

        // Goes through mHandler message 7, which runs the scroll animation on the main thread.
        Message message = new Message();
        message.what = 7;
        mHandler.sendMessage(message);
    }

    /**
     * 显示类型选择框
     */
    public void showEditAddModulePop() {

        // The popup is built once and reused; its dismiss listener brings the add button back and
        // calls toggleBright again, pairing with the call made when the popup is shown.
        if (editAddModulePop == null) {
            editAddModulePop = new EditAddModulePop(this, this, mState);
            editAddModulePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //关闭类型选择框
                    ibAdd.setVisibility(View.VISIBLE);
                    editAddModulePop.toggleBright();
                }
            });

        }
        // Anchored at the bottom centre of the first child of the content view.
        editAddModulePop.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        editAddModulePop.toggleBright();
        ibAdd.setVisibility(View.GONE);
    }

    @Override
    public void onEditAddModule(EDIT_MODULE module) {

        // Text opens the editor with an empty string for request 2001, and images go to the picker
        // screen; video and voice first ask for VIP authorisation, whose answer arrives in
        // onVipAuthResults.
        switch (module) {
            case TEXT:
                Intent intent = new Intent();
                intent.putExtra("edit_art_text_key","");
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


    /**
     * 获取当前状态
     *
     * @param authType
     */
    protected void vipAuthRequest(String authType) {

        // authType is kept so that onVipAuthResults knows whether to open the video picker or the
        // voice recorder; the request object is created once and then reused.
        this.authType = authType;
        if (vipAuthRequest == null) {
            vipAuthRequest = new VipAuthRequest(context, this);
        }
        vipAuthRequest.getVipAuthRequest(authType);
    }

    @Override
    public void onVipAuthResults(VipAuthBean vipAuth) {

        // An authorised VIDEO_AUTH opens the system video picker for request 2004, and any other
        // authorised type opens the voice recorder 200 ms later; an unauthorised answer shows the
        // upgrade dialog with the server's message.
        if (vipAuth.getIsAuth() == 1) {
            if (authType.equals("VIDEO_AUTH")) {
                //打开视屏选择
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                i.setType("video/*");
                startActivityForResult(i, 2004);
            } else {
                //打开语音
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

    /**
     * 升级
     *
     * @param message
     */
    private void upgradeDialog(String message) {

        // The dialog and its OK action, which opens the monthly VIP popup, are built once; later
        // calls only change the text shown.
        if (customSimpleDialog == null) {
            customSimpleDialog = new CustomSimpleDialog(context, new CustomSimpleDialog.DialogCallback() {
                @Override
                public void onDialogButtonOk(Object o) {

                    //开通会员
                    PopVipOpen popPayVip = new PopVipOpen(EditCourseIntroduceActivity.this, "vip_open_month");
                    popPayVip.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
                    popPayVip.toggleBright();
                }
            });
        }
        // A message containing VIP shows the plain two-button dialog; any other message shows the
        // capacity-upgrade variant, whose cancel button also opens the VIP popup.
        if (message.contains("VIP")) {
            customSimpleDialog.getSimpleTwoBtn("", getString(R.string.i_upgrade_vip_text), message, "");
        } else {
            customSimpleDialog.getSimpleTwoBtn(new CustomSimpleDialog.DialogCancelCallback() {
                @Override
                public void onDialogButtonCancel() {
                    PopVipOpen popPayVip = new PopVipOpen(EditCourseIntroduceActivity.this, "vip_open_month");
                    popPayVip.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
                    popPayVip.toggleBright();
                }
            }, "", getString(R.string.i_upgrade_vip_text), getString(R.string.upgrade_capacity_text), message, "");

        }
    }

    /**
     * 显示录制语音控件
     */
    private void showVoicePop() {

        // The recorder popup is built once; each finished recording is uploaded with fileType 1,
        // so its result arrives as mHandler message 1. defaultRecordView resets the popup before
        // every showing.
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
                    //关闭类型选择框
                    ibAdd.setVisibility(View.VISIBLE);
                    voiceRecordPop.toggleBright();
                }
            });
        }
        voiceRecordPop.defaultRecordView();
        voiceRecordPop.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        voiceRecordPop.toggleBright();
        ibAdd.setVisibility(View.GONE);
    }

    private void showUploadImageProgressPop() {

        // A single progress popup serves both image batches and video uploads. Its dismiss
        // listener resets progress, clears isUploadState and, while a video is in flight, stops
        // the upload and deletes the server copy.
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

    /**
     * Records which kind of upload is running, so that onUploadFileSucceed can route the result,
     * and reuses a single UploadFileRequest.
     */
    private UploadFileRequest uploadImageRequest(int uploadType) {
        this.uploadType = uploadType;
        if (uploadImageRequest == null) {
            uploadImageRequest = new UploadFileRequest(this, this, this);
        }
        return uploadImageRequest;
    }

    /**
     * Empty here; onUploadFileSucceed calls it when an image upload finishes outside a batch.
     */
    @Override
    protected void photoUploadSuccess(FileUploadBean fileUploadData) {
    }

    @Override
    public void onUploadFileSucceed(FileUploadBean fileUploadData) {

        //图片上传
        if (uploadType == 1) {
            // Outside a batch the result goes to photoUploadSuccess. Inside a batch, the head of
            // the queue is removed, progress is recomputed, loadData stages the image together
            // with an empty text block, and singleUploadImage sends the next image, so images go
            // up one at a time in picked order.
            if (!isUploadState) {
                photoUploadSuccess(fileUploadData);
            } else {
                mImageList.remove(0);
                currentNumber += 1;
                float pro = currentNumber / imgSize * 100f;
                LogUtils.println("当前进度==" + pro);
                uploadImageProgressPop.setProgressValues(pro);
                loadData(fileUploadData);

                singleUploadImage();
            }
            //语音上传
        } else if (uploadType == 2 && mediaPlayerUtil != null) {
            EditArticleDataEntity editArticleDataEntity = new EditArticleDataEntity();
            editArticleDataEntity.setFileText(fileUploadData.getUrl());
            editArticleDataEntity.setId(fileUploadData.getId());
            mediaPlayerUtil.prepare(fileUploadData.getUrl());
            editArticleDataEntity.setVoiceTime(time.format(mediaPlayerUtil.getMp().getDuration()));
            editArticleDataEntity.setFileType("voice");
            editArticleAdapter.addData(editArticleDataEntity);
            scrollToBottom();
            //视频上传
        } else if (uploadType == 3) {

        }
    }

    @Override
    public void onUploadFileError() {
        // A failed image is skipped so the rest of the batch still uploads and the batch can end.
        if (uploadType == 1 && isUploadState && mImageList != null && mImageList.size() > 0) {
            mImageList.remove(0);
            currentNumber += 1;
            uploadImageProgressPop.setProgressValues(currentNumber / imgSize * 100f);
            singleUploadImage();
        }
    }

    /**
     * Per-file progress is only logged; the popup advances by whole images.
     */
    @Override
    public void onProgress(long progress) {
        LogUtils.println("上传进度===" + progress);
    }

    /**
     * 点击上传成功下一步
     *
     * @param fileUploadData
     */
    private void loadData(FileUploadBean fileUploadData) {
        // Each uploaded image is staged as an image block followed by an empty text block, so 3
        // images add 6 blocks when the batch ends.
        EditArticleDataEntity editArticleDataImg = new EditArticleDataEntity();
        editArticleDataImg.setFileType("images");
        editArticleDataImg.setFileText(fileUploadData.getUrl());
        editArticleDataImg.setId(fileUploadData.getId());
        editArticleDataList.add(editArticleDataImg);

        EditArticleDataEntity editArticleDataTextB = new EditArticleDataEntity();
        editArticleDataTextB.setFileType("text");
        editArticleDataList.add(editArticleDataTextB);
    }

    private void startUploadImageList() {
        // Clears staging left by an earlier batch, then takes the picker's selection as the queue;
        // with nothing selected, no upload starts and the popup is not shown.
        editArticleDataList.clear();
        isUploadState = true;
        mImageList = AndroidImagePicker.getInstance().getSelectedImages();
        imgSize = (float) mImageList.size();
        currentNumber = 0;
        if (imgSize != 0) {
            // The first upload is sent before message 3 shows the popup; message 3 sets
            // isUploadState to true again and resets progress to 0.
            singleUploadImage();
            Message message = new Message();
            message.what = 3;
            mHandler.sendMessage(message);
        }
    }

    private void singleUploadImage() {
        // Once the popup has been dismissed, isUploadState is false and the remaining images are
        // not sent.
        if (isUploadState) {
            if (mImageList.size() > 0) {
                uploadImageRequest(1).uploadImage(String.format("file://%s", mImageList.get(0).path));
            } else {
                // An empty queue ends the batch: dismissing runs the popup's listener, then all
                // staged blocks are added at once, and the picker selection is cleared so the next
                // batch starts empty.
                uploadImageProgressPop.dismiss();
                editArticleAdapter.addData(editArticleDataList);
                AndroidImagePicker.getInstance().clearSelectedImages();
                scrollToBottom();
            }
        }
    }

    /**
     * 处理返回事件及数据
     */
    private void submitContent() {

        // getContent writes the JSON into detailData, which is then returned as the result before
        // the screen closes; nothing is returned when getContent reports empty content.
        if (getContent()) {
            Intent intent = new Intent();
            intent.putExtra("detailData_key", detailData);
            setResult(RESULT_OK, intent);
            onBackPressed();
        }


    }

    /**
     * 获取输入框及内容数据
     */
    protected boolean getContent() {

        // Returns false with a toast when there are no blocks or the only block has blank text.
        // Otherwise each block becomes a map holding its index as id, fileId for non-text blocks,
        // the video fields for videos, and fileText and fileType, and the list is stored in
        // detailData as JSON.
        boolean result = false;
        if (editArticleAdapter.getData() != null && editArticleAdapter.getData().size() != 0) {
            //只有一条时判断内容是否为空
            if (editArticleAdapter.getData().size() == 1) {
                EditArticleDataEntity editArticleDataEntity = editArticleAdapter.getData().get(0);
                if (StringUtil.isBlank(editArticleDataEntity.getFileText())) {
                    UIUtils.shortToast(R.string.course_input_desc_null_text);
                    return result;
                }
            }
            //定义一个存储数据的集合
            List<Map<String, Object>> list = new ArrayList<>();
            int size = editArticleAdapter.getData().size();
            for (int i = 0; i < size; i++) {
                EditArticleDataEntity editArticleDataEntity = editArticleAdapter.getData().get(i);
                Map<String, Object> editArticleMap = new HashMap<>();
                // id is the block's current position, so a dragged block is saved with its new
                // index; three blocks get ids 0, 1 and 2.
                editArticleMap.put("id", i);
                if (!editArticleDataEntity.getFileType().equals("text")) {
                    editArticleMap.put("fileId", editArticleDataEntity.getId());
                }
                String voiceUrl;
                // Voice URLs go back from the playback host and extension to the stored ones, the
                // reverse of the rewrite made before playback.
                if (editArticleDataEntity.getFileType().equals("voice")) {
                    voiceUrl = editArticleDataEntity.getFileText().
                            replace("woxiaoyun-media.oss", "woxiaoyun-mp3.oss").replace(".amr", ".mp3");
                } else {
                    voiceUrl = editArticleDataEntity.getFileText();
                }
                if (editArticleDataEntity.getFileType().equals("video")) {
                    //时长
                    editArticleMap.put("duration", editArticleDataEntity.getDuration());
                    editArticleMap.put("coverUrl", editArticleDataEntity.getCoverUrl());
                    editArticleMap.put("videoId", editArticleDataEntity.getVideoId());
                }
                editArticleMap.put("fileText", voiceUrl);
                editArticleMap.put("fileType", editArticleDataEntity.getFileType());
                list.add(editArticleMap);
            }
            Gson gson = new Gson();
            detailData = gson.toJson(list);
            result = true;
        } else {
            UIUtils.shortToast(R.string.course_input_desc_null_text);
        }
        return result;
    }

    //***************************************播放控件**************************************************
    private void initMediaPlayerUtil() {
        // A single helper holds the one MediaPlayer used both for voice playback and for reading
        // durations of new voice blocks.
        if (mediaPlayerUtil == null) {
            mediaPlayerUtil = new MediaPlayerUtil();
        }
    }

    //播放语音
    private void startVoicePlayer(String path) {
        // Message 0 starts the ticker in handler, which keeps rescheduling itself while the player
        // is playing.
        handler.sendEmptyMessage(0);//用来刷新seekbar
        mediaPlayerUtil.prepare(path);
        // The seek bar's range is the track length in milliseconds, so the bar's progress and
        // seekTo use the same unit.
        if (seekBar != null) {
            seekBar.setProgress(mediaPlayerUtil.getMp().getCurrentPosition());
            seekBar.setMax(mediaPlayerUtil.getMp().getDuration());
        }
        mediaPlayerUtil.playStart();
    }

    //启动图片动画
    private void playAnim(View view) {

        // The previously animated icon is first set back to its static image, so only the tapped
        // voice row shows the playing animation.
        if (ivVoice != null) {
            ivVoice.setBackgroundResource(R.drawable.voice_right3);
            ivVoice = null;
        }
        ivVoice = view.findViewById(R.id.iv_voice);
        ivVoice.setBackgroundResource(R.drawable.audio_play_anim);
        AnimationDrawable anim = (AnimationDrawable) ivVoice.getBackground();
        anim.start();
    }

    //关闭动画
    private void stopVoicePlayer() {
        // Uses tvCTime and seekBar, which are set when a voice row is tapped.
        tvCTime.setText("0:00");
        seekBar.setProgress(0);
        if (ivVoice != null) {
            ivVoice.setBackgroundResource(R.drawable.voice_right3);
        }
    }

    /**
     * Playback ticker: while the player is playing, it refreshes the elapsed and total times and
     * the seek bar, then removes any queued tick and reposts itself after 50 ms, so only one chain
     * runs; once playback stops, it resets the row.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (tvCTime != null) {
                tvCTime.setText(time.format(mediaPlayerUtil.getMp().getCurrentPosition()));
                tvTTime.setText(time.format(mediaPlayerUtil.getMp().getDuration()));
                seekBar.setProgress(mediaPlayerUtil.getMp().getCurrentPosition());
                LogUtils.println("播放中====" + mediaPlayerUtil.getMp().getCurrentPosition());
                // The listeners are set again on every tick; on completion the helper's playStop
                // runs, and the ticker then finds playback stopped and resets the row.
                mediaPlayerUtil.getMp().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mediaPlayerUtil.playStop();
                    }
                });
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        // Only drags made by the user seek the player; progress set by the ticker
                        // is ignored.
                        if (fromUser) {
                            mediaPlayerUtil.getMp().seekTo(seekBar.getProgress());
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
            if (mediaPlayerUtil.getMp().isPlaying()) {
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 50);
            } else {
                stopVoicePlayer();
            }
        }
    };

    /**
     * Built once and shared by every OSS client: 15 s connection and socket timeouts, up to 5
     * concurrent requests, and 2 retries on error.
     */
    private ClientConfiguration initClientConfig() {
        if (conf == null) {
            conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(2);
            conf.setIpWithHeader(android.net.Uri.parse(endpoint).getHost()); // an IP endpoint is addressed path-style, with this Host
        }
        return conf;
    }

    /**
     * A new client is made for each upload, signed with the short-lived STS key, secret and token
     * fetched just before.
     */
    private OSS initOSS(SecurityTokenEntity securityTokenEntity) {
        return new OSSClient(getApplicationContext(), endpoint,
                new OSSStsTokenCredentialProvider(securityTokenEntity.getAccessKey(),
                        securityTokenEntity.getAccessKeySecret(), securityTokenEntity.getToken()),
                initClientConfig());
    }

    /**
     * 获取STS安全令牌并上传本地文件
     *
     * @param url
     */
    public void uploadAudio(final String url, int fType) {
        // The path and type are stored in fields because the token callback reads them later; the
        // object key is the prefix for fileType plus the file name, so fileType 1 and rec.amr give
        // android_audio_rec.amr.
        audioFilePath = url;
        fileType = fType;
        UnifyApiRequest.getInstance(context).request("get.sts.security.token", null, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {

                SecurityTokenEntity securityTokenEntity = GsonUtil.parserTFromJson(bodyJson, SecurityTokenEntity.class);
                OSS oss = initOSS(securityTokenEntity);
                new OssPutObjectRequest(EditCourseIntroduceActivity.this, oss, securityTokenEntity.getBucketName(), (fileType == 1 ? fileAudioHead : fileVideoHead) + new File(audioFilePath).getName(), audioFilePath, fileType).asyncPutObjectFromLocalFile();
            }
        }, true);
    }

    /**
     * fileType is used directly as the message code, so an audio result (1) reaches the voice case
     * of mHandler, which builds the block on the main thread.
     */
    @Override
    public void onUploadAudioResults(int fileType, String url) {
        LogUtils.println("获取到的频URL地址====" + url);
        Message message = new Message();
        message.obj = url;
        message.what = fileType;
        mHandler.sendMessage(message);
    }

    @Override
    public void onAudioProgress(long size, long progress) {

    }

    @Override
    public void onUploadAudioFailed() {
        // Only a toast is shown and no block is added.
        UIUtils.shortToast("上传失败");
    }

    /**
     * The picked path is kept in videoUri for the callback; the server receives the file name with
     * a fixed prefix as both file name and title, and answers with a videoId, an upload auth and
     * an upload address.
     */
    public void getUploadAuth(String uri) {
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
        // isVideo is set before the popup appears, so any dismissal from then on cancels the
        // upload and deletes it.
        isVideo = true;
        Message message = new Message();
        message.what = 3;
        mHandler.sendMessage(message);
        videoUpload = new VideoUpload(context, auth, uploadAddrs, this);
        videoUpload.addVideoFile(url);
    }

    @Override
    public void onVideoUploadSucceed(UploadFileInfo info) {

        // Only posts message 4; the play URL is then fetched from the main thread before a block
        // is added.
        Message message = new Message();
        message.what = 4;
        mHandler.sendMessage(message);
    }

    @Override
    public void onVideoUploadFailed() {
        // Dismissing here runs the popup's listener, which, with isVideo still true, also stops
        // the upload and deletes the video id on the server.
        videoUpload.deleteFile();
        uploadImageProgressPop.dismiss();
    }

    @Override
    public void onVideoUploadProgress(long progress) {
        LogUtils.println("视频上传进度===" + progress + "%");
        // Progress is passed through message 5 so that it reaches the popup on the main thread.
        Message message = new Message();
        message.what = 5;
        message.obj = progress;
        mHandler.sendMessage(message);
    }

    /**
     * 获取视频播放地址
     * <p>
     * <p>
     * 上传视频文件获取并保存 videoId 参数
     */
    private void getPlayUrl() {

        // The response is parsed straight into a block, typed as video and given the saved
        // videoId; isVideo is cleared before the popup is dismissed, so the popup's listener keeps
        // the finished video.
        Map<String, Object> param = new HashMap<>();
        param.put("videoId", videoId);
        UnifyApiRequest.getInstance(context).request("get.video.play", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                EditArticleDataEntity editArticleDataEntity = GsonUtil.parserTFromJson(bodyJson, EditArticleDataEntity.class);
                editArticleDataEntity.setFileType("video");
                editArticleDataEntity.setVideoId(videoId);
                editArticleAdapter.addData(editArticleDataEntity);
                isVideo = false;
                uploadImageProgressPop.dismiss();
                scrollToBottom();
            }
        }, false);
    }

    private void getDeleteVideo() {

        // The response is ignored.
        Map<String, Object> param = new HashMap<>();
        param.put("videoId", videoId);
        UnifyApiRequest.getInstance(context).request("delete.video", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {

            }
        }, false);
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are removed before the player is released, and the helper is set to null
        // so that late voice results are dropped by the null checks in mHandler and
        // onUploadFileSucceed.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayerUtil != null && mediaPlayerUtil.getMp() != null) {
            mediaPlayerUtil.getMp().release();
        }
        mediaPlayerUtil = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The video player manager gets the back key first; the screen closes only when the
            // manager does not take it.
            if (NiceVideoPlayerManager.instance().onBackPressd()) return true;
            onBackPressed();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
