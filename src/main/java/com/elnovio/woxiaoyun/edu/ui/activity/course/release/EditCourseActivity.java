/*
 * Lets the user build an ordered, draggable list of content blocks (text, images, voice clips,
 * video) and returns it to the caller as a JSON string. Existing JSON from the intent is parsed
 * behind a leading "type" header item, so real content starts at index 1; getContent,
 * removeEmptyTextItem and the submit path all count from there. Text is edited in a child activity
 * under request codes 2001 and 2002. Images upload one at a time through UploadFileRequest, voice
 * files go to OSS with a temporary STS token, and videos go through VideoUpload followed by a
 * play-URL lookup. Upload results post numbered messages to mHandler, which changes the list and
 * the progress popup. The separate handler polls the media player to drive the seek bar.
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
import com.elnovio.woxiaoyun.edu.ui.adapter.EditCourseAdapter;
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

import org.wordpress.android.util.ToastUtils;

/**
 * 编辑选中的内容
 */

public class EditCourseActivity extends CompatHomeKeyActivity implements VipAuthRequest.VipAuthCallback, VideoUpload.UploadCallbackListener, OssPutObjectRequest.UploadAudioListener, ProgressListener, UploadFileRequest.UploadFileListener, EditAddModulePop.EditAddModuleCallback {

    /**
     * JSON array of content blocks. It is read from the intent on entry and overwritten by
     * getContent with the serialized list that submitContent returns to the caller.
     */
    protected String detailData;
    /**
     * Tells onUploadFileSucceed what a result means: 1 is a batch image and 2 is a voice file. It
     * is set by uploadImageRequest.
     */
    protected int uploadType;
    protected EditCourseAdapter mEditCourseAdapter;
    /**
     * Intent data with the header item prepended. It stays null when no detailData was passed, and
     * is handed to the adapter as is.
     */
    protected List<EditArticleDataEntity> listEditArticleData;
    /**
     * Scratch list used in two ways: it carries the header and empty text item seeded for a new
     * draft, and during an image batch it collects the uploaded image items until the whole batch
     * is added at once.
     */
    private List<EditArticleDataEntity> editArticleDataList = new ArrayList<>();
    private int mType;
    /**
     * Images still waiting to upload. The head is removed after each success or error.
     */
    private List<ImageItem> mImageList;
    /**
     * Batch size and finished count are floats so that currentNumber / imgSize * 100 is a real
     * percentage. For example, 2 of 3 gives 66.67, where integer division would give 0.
     */
    private float imgSize;
    private float currentNumber;
    /**
     * True while an image batch runs. The progress popup's dismiss listener clears it, and
     * singleUploadImage then sends nothing more.
     */
    private boolean isUploadState;
    @Bind(R.id.ib_add)
    ImageButton ibAdd;
    @Bind(R.id.iv_hint)
    ImageView ivHint;
    private EditAddModulePop editAddModulePop;
    private VoiceRecordPop voiceRecordPop;
    private CustomSimpleDialog customSimpleDialog;
    private UploadImageProgressPop uploadImageProgressPop;
    /**
     * Remembers which permission was asked for, so onVipAuthResults knows whether to open the
     * video picker or the voice recorder.
     */
    private String authType;
    private VipAuthRequest vipAuthRequest;
    /**
     * Views of the voice item last tapped, which the playback ticker updates. They stay null until
     * a voice item is tapped.
     */
    private SeekBar seekBar;
    private TextView tvCTime;
    private TextView tvTTime;
    /**
     * Icon of the clip currently animating, kept so playAnim can reset it when another item is
     * played.
     */
    private View ivVoice;
    /**
     * Formats millisecond positions as minutes and seconds. The UTC zone set in the initializer
     * keeps the local offset out, so 65000 ms prints 1:05.
     */
    private SimpleDateFormat time = new SimpleDateFormat("m:ss");

    {
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    private MediaPlayerUtil mediaPlayerUtil;
    /**
     * Playback ticker. Each message copies the player's position and duration into the labels and
     * seek bar, then reposts itself after 50 ms while the player is playing. Once playback has
     * stopped it resets the display through stopVoicePlayer. removeMessages before the repost
     * keeps at most one tick pending, even after startVoicePlayer has sent one of its own.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (tvCTime != null) {
                tvCTime.setText(time.format(mediaPlayerUtil.getMp().getCurrentPosition()));
                tvTTime.setText(time.format(mediaPlayerUtil.getMp().getDuration()));
                seekBar.setProgress(mediaPlayerUtil.getMp().getCurrentPosition());
                LogUtils.println("播放中====" + mediaPlayerUtil.getMp().getCurrentPosition());
                // Both listeners are set again on every tick. Each set replaces the previous
                // listener, so only one of each is active.
                mediaPlayerUtil.getMp().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mediaPlayerUtil.playStop();
                    }
                });
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Only drags by the user seek. The ticker's own setProgress calls
                            // arrive with fromUser false and must not pull the player back.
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
     * Endpoint shared by every OSS client and by the Host header set in initClientConfig.
     */
    private static final String endpoint = HttpBase.host("http://oss-cn-hangzhou.aliyuncs.com");
    /**
     * 1 means audio and picks the audio object-name prefix; any other value picks the video
     * prefix. The value is passed on to OssPutObjectRequest.
     */
    private int fileType;
    private ClientConfiguration conf;
    private String fileVideoHead = "android_video_";
    private String fileAudioHead = "android_audio_";
    private String videoUri;
    private UploadFileRequest uploadImageRequest;
    private VideoUpload videoUpload;
    /**
     * Id from the upload-auth reply. It is used afterwards to fetch the play details, or to delete
     * the video when its upload is abandoned.
     */
    private String videoId;
    /**
     * True from openVideoUpload until the finished video is added. If the progress popup is
     * dismissed while it is set, the upload is stopped and the server copy deleted.
     */
    private boolean isVideo;
    /**
     * Message codes: 1 is a voice URL ready to add, 3 shows the progress popup at zero, 4 means
     * the video is uploaded and its play details should be fetched, 5 is video progress, and 7 is
     * an animated scroll to the end.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // mediaPlayerUtil is nulled in onDestroy, so a result arriving after that is
                    // dropped.
                    if (mediaPlayerUtil == null) break;
                    String url = msg.obj.toString();
                    EditArticleDataEntity editArticleDataEntity = new EditArticleDataEntity();
                    editArticleDataEntity.setFileText(url);
                    editArticleDataEntity.setId(0L);
                    // The clip is prepared so its duration can be read and stored as the item's
                    // time label.
                    mediaPlayerUtil.prepare(url);
                    editArticleDataEntity.setVoiceTime(time.format(mediaPlayerUtil.getMp().getDuration()));
                    editArticleDataEntity.setFileType("voice");
                    mEditCourseAdapter.addData(editArticleDataEntity);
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
                    // Values of 99 and up are not shown, so the bar stops short of full until
                    // getPlayUrl dismisses the popup.
                    if (progress < 99) {
                        uploadImageProgressPop.setProgressValues(progress);
                    }
                    break;
                case 7:
                    // Runs from 0 to 10000 over 300 ms. Each frame scrolls by the current animated
                    // value itself, not by the change since the last frame, so the distance is a
                    // running sum that quickly passes the end of the content, where the list
                    // stops.
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(10000);
                    valueAnimator.setDuration(300);
                    valueAnimator.setInterpolator(new LinearInterpolator());
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int animatedValue = (int) animation.getAnimatedValue();
                            recyclerView.scrollBy(0, animatedValue);
                        }
                    });
                    valueAnimator.start();
                    break;
            }
        }
    };
    protected int mState;
    private ItemDragAndSwipeCallback mItemDragAndSwipeCallback;
    private ItemTouchHelper mItemTouchHelper;
    protected boolean isEdit = false;

    /**
     * The hint only hides itself. The add button also hides the keyboard and the hint, opens the
     * add-block menu and sets isEdit.
     */
    @OnClick({R.id.iv_hint, R.id.ib_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_hint:
                ivHint.setVisibility(View.GONE);
                break;
            case R.id.ib_add:
                InputMethodUitle.hideSoftKeyboard(this);
                ivHint.setVisibility(View.GONE);
                showEditAddModulePop();
                isEdit = true;
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_article;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // Intent extras: type chooses the title, detailData is the existing content as JSON, and
        // state is passed to the add-module popup.
        mType = getIntent().getIntExtra("type_key", 0);
        detailData = getIntent().getStringExtra("detailData_key");
        mState = getIntent().getIntExtra("state_key", 0);

        if (!StringUtil.isBlank(detailData)) {
            // Prepends a header item so the stored blocks line up from index 1, the index
            // getContent starts serializing from.
            listEditArticleData = GsonUtil.parserListTFromJson(detailData, EditArticleDataEntity.class);
            EditArticleDataEntity typeEntity = new EditArticleDataEntity();
            typeEntity.setFileType("type");
            listEditArticleData.add(0, typeEntity);
        }
        setToolbarRightBtn();
        // Type 0 and types above 2 use string-resource titles, and types 1 and 2 use the
        // institution-introduction title. Type 2 also relabels the right button, which only works
        // because setToolbarRightBtn ran first.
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

        if (recyclerView != null) {
            mLinearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(mLinearLayoutManager);
        }
        // Order matters: the adapter has to exist before initDraftView adds the seed items to it,
        // and the media player helper is created last.
        configAdapterFunction();
        initDraftView();
        initMediaPlayerUtil();

    }

    /**
     * 草稿默认载入内容
     */
    protected void initDraftView() {
        // Runs only for a new draft. It seeds the header and one empty text item, and
        // removeEmptyTextItem later drops that text item once real content arrives.
        if (StringUtil.isBlank(detailData)) {
            EditArticleDataEntity typeEntity = new EditArticleDataEntity();
            typeEntity.setFileType("type");
            EditArticleDataEntity editArticleDataText = new EditArticleDataEntity();
            editArticleDataText.setFileType("text");
            editArticleDataList.add(typeEntity);
            editArticleDataList.add(editArticleDataText);
            mEditCourseAdapter.addData(editArticleDataList);
        }
    }

    /**
     * 配置编辑Adpter给列表提供功能支持
     */
    protected void configAdapterFunction() {

        /**拖拽效果*/
        OnItemDragListener listener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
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

        // Built on listEditArticleData, which is still null for a new draft at this point.
        mEditCourseAdapter = new EditCourseAdapter(context, listEditArticleData);

        // The drag callback and ItemTouchHelper provide reordering. The helper is attached to the
        // RecyclerView and passed to enableDragItem so the adapter can start drags through it.
        mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mEditCourseAdapter);
        mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        mEditCourseAdapter.enableDragItem(mItemTouchHelper);
        mEditCourseAdapter.setOnItemDragListener(listener);
        recyclerView.setBackgroundResource(R.color.white);


        /**RecyclerView的Item子Item点击事件*/
        mEditCourseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                    // The add-text button opens the editor empty. Its result returns under 2001
                    // and is appended to the end of the list.
                    case R.id.tv_course_add_text:      //编辑
                        Intent textIntent = new Intent();
                        textIntent.putExtra("edit_art_text_key", "");
                        textIntent.setClass(context, WritingArticleActivity.class);
                        startActivityForResult(textIntent, 2001);
                        break;


                    case R.id.tv_course_add_photo:      //相册

                        JumpReality.jumpEditSelectedImage(EditCourseActivity.this, 2);

                        break;
                    case R.id.rl_course_add_voice:      //短音频

                        // Voice and video here only show a not-yet-open toast. The same actions
                        // from the add menu go through the permission check instead.
                        ToastUtils.showToast(context, "暂未开放~");
                        break;
                    case R.id.rl_course_add_video:      //短视频

                        ToastUtils.showToast(context, "暂未开放~");
                        break;
                    case R.id.iv_remove:    //移除
                        adapter.remove(position);
                        break;

                    case R.id.fl_remove:    //移除
                        adapter.remove(position);
                        break;
                    default:
                        // Taps anywhere else act by item type. Type 1 (text) reopens the editor
                        // with its text under 2002, with itemPosition remembered so the result
                        // replaces that item. Type 2 does nothing here. Type 3 (voice) plays the
                        // clip.
                        itemPosition = position;
                        EditArticleDataEntity editArticleData = (EditArticleDataEntity) adapter.getItem(position);
                        int type = editArticleData.getItemType();
                        if (type == 1) {
                            Intent intent = new Intent();
                            intent.putExtra("edit_art_text_key", editArticleData.getFileText());
                            intent.setClass(context, WritingArticleActivity.class);
                            startActivityForResult(intent, 2002);
                        } else if (type == 2) {

                        } else if (type == 3) {
                            // These views are taken from the tapped view and become the ones the
                            // playback ticker updates.
                            seekBar = (SeekBar) view.findViewById(R.id.music_seekbar);
                            tvCTime = (TextView) view.findViewById(R.id.tv_c_time);
                            tvTTime = (TextView) view.findViewById(R.id.tv_t_time);
                            playAnim(view);
                            // Stored voice URLs use the mp3 host part and extension. Playback
                            // swaps both to the amr form, the reverse of the swap in getContent.
                            String voiceUrl = editArticleData.getFileText().replace("woxiaoyun-mp3.oss", "woxiaoyun-media.oss").replace(".mp3", ".amr");
                            startVoicePlayer(voiceUrl);
                        }
                        break;
                }
            }
        });

        /**
         * 一些回收机制
         */
        recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                // When a row holding the active shared video player is recycled, that player is
                // released so it is not left bound to a reused row.
                NiceVideoPlayer niceVideoPlayer = ((BaseViewHolder) holder).getView(R.id.nice_video_player);
                if (niceVideoPlayer == NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer()) {
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                }
            }
        });

        recyclerView.setAdapter(mEditCourseAdapter);
    }

    /**
     * Row whose text is being edited under request 2002. It is set when the editor is opened.
     */
    private int itemPosition;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. 2001 appends new text, 2002 replaces the text at
        // itemPosition, 2003 starts the selected-image batch, and 2004 uploads the picked video.
        if (resultCode == RESULT_OK) {

            if (requestCode == 2001) {
                // Drops the draft's blank text item first, so it does not sit above the newly
                // added content.
                removeEmptyTextItem();
                EditArticleDataEntity editArticleDataEntity = new EditArticleDataEntity();
                editArticleDataEntity.setFileText(data.getExtras().getString("edit_art_text_key"));
                editArticleDataEntity.setFileType("text");
                mEditCourseAdapter.addData(editArticleDataEntity);
                scrollToBottom();
            } else if (requestCode == 2002) {
                String text = data.getExtras().getString("edit_art_text_key");
                mEditCourseAdapter.getItem(itemPosition).setFileText(text);
                mEditCourseAdapter.notifyDataSetChanged();
            } else if (requestCode == 2003) {
                removeEmptyTextItem();
                startUploadImageList();
            } else if (requestCode == 2004) {
                removeEmptyTextItem();
                // Resolves the picker's content URI to a file path, which getUploadAuth uses for
                // naming and uploading.
                String vidoUrl = SystemFilePath.getVideoFilePath(context, data.getData());
                getUploadAuth(vidoUrl);
            }
        }
    }

    /**
     * Checks only index 1, the first item after the header, and removes it if it is a text item
     * (type 1) with blank text. A new draft [header, empty text] becomes [header] before the first
     * real item is added.
     */
    private void removeEmptyTextItem() {
        if (mEditCourseAdapter.getData().size() > 1
                && mEditCourseAdapter.getData().get(1).getItemType() == 1
                && StringUtil.isBlank(mEditCourseAdapter.getData().get(1).getFileText())) {
            mEditCourseAdapter.remove(1);
        }
    }

    /**
     * Goes through mHandler code 7, so the scroll runs after the current call, which has just
     * added an item, returns.
     */
    private void scrollToBottom() {
        Message message = new Message();
        message.what = 7;
        mHandler.sendMessage(message);
    }

    /**
     * The right button serializes the list and closes the screen. For type 2 afterCreate changes
     * its label, but the action stays the same.
     */
    private void setToolbarRightBtn() {
        steToolbarRightText(R.string.btn_confirm_text);
        toolbarRightText.setTextColor(UIUtils.getColor(R.color.blue));

        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitContent();
            }
        });
    }

    /**
     * 显示菜单
     */
    public void showEditAddModulePop() {
        // Built once and reused. The dismiss listener calls toggleBright again, pairing with the
        // call made when the popup is shown.
        if (editAddModulePop == null) {
            editAddModulePop = new EditAddModulePop(this, this, mState);
            editAddModulePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    editAddModulePop.toggleBright();
                }
            });
        }
        editAddModulePop.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        editAddModulePop.toggleBright();
        ibAdd.setVisibility(View.GONE);
    }

    /**
     * 菜单回调事件
     *
     * @param module
     */
    @Override
    public void onEditAddModule(EDIT_MODULE module) {
        // Text opens the editor and image opens the picker. Video and voice first ask the server
        // whether the user's plan allows them.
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

    /**
     * 权限认证请求
     */
    protected void vipAuthRequest(String authType) {
        // Stored for onVipAuthResults. The request object is created once and reused for later
        // checks.
        this.authType = authType;
        if (vipAuthRequest == null) vipAuthRequest = new VipAuthRequest(context, this);
        vipAuthRequest.getVipAuthRequest(authType);
    }

    /**
     * 返回结果
     * result为1可以进行操作，为0，则为不可操作。
     * 提示信息
     *
     * @param vipAuth
     */
    @Override
    public void onVipAuthResults(VipAuthBean vipAuth) {
        // isAuth 1 allows the action: video opens the system video picker under request 2004, and
        // any other type opens the voice recorder after 200 ms. Otherwise the server message goes
        // to the upgrade dialog.
        if (vipAuth.getIsAuth() == 1) {
            if (authType.equals("VIDEO_AUTH")) {
                Intent i = new Intent(Intent.ACTION_PICK,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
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

    /**
     * 显示升级弹窗
     *
     * @param message
     */
    private void upgradeDialog(String message) {

        // Built once. Its OK action opens the monthly VIP purchase popup.
        if (customSimpleDialog == null) {
            customSimpleDialog = new CustomSimpleDialog(context, new CustomSimpleDialog.DialogCallback() {
                @Override
                public void onDialogButtonOk(Object resource) {
                    PopVipOpen popPayVip = new PopVipOpen(EditCourseActivity.this, "vip_open_month");
                    popPayVip.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
                    popPayVip.toggleBright();
                }
            });
        }
        /**调用弹框*/
        if (message.contains("VIP")) {
            customSimpleDialog.getSimpleTwoBtn("", getString(R.string.i_upgrade_vip_text), message, "");
        } else {
            customSimpleDialog.getSimpleTwoBtn(
                    new CustomSimpleDialog.DialogCancelCallback() {
                        @Override
                        public void onDialogButtonCancel() {
                            PopVipOpen popPayVip = new PopVipOpen(EditCourseActivity.this, "vip_open_month");
                            popPayVip.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
                            popPayVip.toggleBright();
                        }
                    }, "", getString(R.string.i_upgrade_vip_text), getString(R.string.upgrade_capacity_text), message, "");
        }

    }

    private void showVoicePop() {
        // Recorder popup, built once. Each finished recording is uploaded to OSS as audio (type
        // 1).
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
        // One progress popup serves both image batches and video. Dismissing it, from code or by
        // the user, resets progress and ends the batch state. For a video still in progress it
        // also stops the upload and deletes the server copy.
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
     * 初始化图片上传
     *
     * @param uploadType
     * @return
     */
    private UploadFileRequest uploadImageRequest(int uploadType) {
        // Records what the next onUploadFileSucceed should expect. The request object is created
        // once and reused for every upload.
        this.uploadType = uploadType;
        if (uploadImageRequest == null) {
            uploadImageRequest = new UploadFileRequest(this, this, this);
        }
        return uploadImageRequest;
    }

    /**
     * 接口返回的值
     *
     * @param fileUploadData
     */
    @Override
    protected void photoUploadSuccess(FileUploadBean fileUploadData) {

    }

    @Override
    public void onUploadFileSucceed(FileUploadBean fileUploadData) {
        // Batch step: drop the finished head, advance the count, update progress, buffer the item,
        // then send the next. With 4 images the bar reads 25, 50, 75 and 100, and after the fourth
        // success singleUploadImage finds the list empty and commits the batch. Outside a batch
        // the result goes to photoUploadSuccess.
        if (uploadType == 1) {
            if (!isUploadState) {
                photoUploadSuccess(fileUploadData);
            } else {
                mImageList.remove(0);
                currentNumber += 1;
                float pro = currentNumber / imgSize * 100;
                LogUtils.println("当前进度==" + pro);
                uploadImageProgressPop.setProgressValues(pro);
                loadData(fileUploadData);
                singleUploadImage();
            }
        } else if (uploadType == 2 && mediaPlayerUtil != null) {
            EditArticleDataEntity editArticleDataEntity = new EditArticleDataEntity();
            editArticleDataEntity.setFileText(fileUploadData.getUrl());
            editArticleDataEntity.setId(fileUploadData.getId());
            mediaPlayerUtil.prepare(fileUploadData.getUrl());
            editArticleDataEntity.setVoiceTime(time.format(mediaPlayerUtil.getMp().getDuration()));
            editArticleDataEntity.setFileType("voice");
            mEditCourseAdapter.addData(editArticleDataEntity);
            scrollToBottom();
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

    @Override
    public void onProgress(long progress) {
        LogUtils.println("上传进度===" + progress);
    }

    /**
     * Images are buffered rather than added one by one, so the whole batch appears in one adapter
     * update and in selection order.
     */
    private void loadData(FileUploadBean fileUploadData) {
        EditArticleDataEntity editArticleDataImg = new EditArticleDataEntity();
        editArticleDataImg.setFileType("images");
        editArticleDataImg.setFileText(fileUploadData.getUrl());
        editArticleDataImg.setId(fileUploadData.getId());
        editArticleDataList.add(editArticleDataImg);
    }

    /**
     * 图片分割上传
     */
    private void startUploadImageList() {
        // Empties the scratch list so only this batch's images are committed. Otherwise it would
        // still hold the draft seed items or the previous batch.
        editArticleDataList.clear();
        isUploadState = true;
        mImageList = AndroidImagePicker.getInstance().getSelectedImages();
        imgSize = mImageList.size();
        currentNumber = 0;
        // An empty selection starts no upload and shows no popup.
        if (imgSize != 0) {
            singleUploadImage();
            Message message = new Message();
            message.what = 3;
            mHandler.sendMessage(message);
        }
    }

    /**
     * 单次Uri上传图片
     */
    private void singleUploadImage() {
        if (isUploadState) {
            //如果文件还没上传完
            if (mImageList.size() > 0) {
                uploadImageRequest(1).uploadImage(String.format("file://%s", mImageList.get(0).path));
            } else {
                //刷新适配器
                uploadImageProgressPop.dismiss();
                mEditCourseAdapter.addData(editArticleDataList);
                AndroidImagePicker.getInstance().clearSelectedImages();
                scrollToBottom();
            }
        }
    }


    /**
     * 向父视图提交内容处理后数据
     */
    private void submitContent() {
        // detailData is only returned as the result when getContent accepts the list.
        if (getContent()) {
            Intent intent = new Intent();
            intent.putExtra("detailData_key", detailData);
            setResult(RESULT_OK, intent);
            onBackPressed();
        }
    }

    /**
     * 数据处理
     */
    protected boolean getContent() {
        // Size 1 means only the header is left, and size 2 with a blank second item is an
        // untouched new draft. Both are rejected with a toast.
        if (mEditCourseAdapter.getData() == null || mEditCourseAdapter.getData().size() == 1) {
            UIUtils.shortToast(R.string.course_input_desc_null_text);
            //没有内容时给提示
            return false;
        } else {
            if (mEditCourseAdapter.getData().size() == 2) {
                EditArticleDataEntity editArticleDataEntity = mEditCourseAdapter.getData().get(1);
                //判断首次进入是有数据
                if (StringUtil.isBlank(editArticleDataEntity.getFileText())) {
                    UIUtils.shortToast(R.string.course_input_desc_null_text);
                    return false;
                }
            }

            // Each item after the header becomes a map whose id is its position, so [header, text,
            // image] gives ids 1 and 2 in display order. Non-text items keep their file id, voice
            // URLs are turned back to the mp3 form, and video items add duration, cover URL and
            // video id.
            List<Map<String, Object>> list = new ArrayList<>();
            int size = mEditCourseAdapter.getData().size();
            for (int i = 1; i < size; i++) {
                EditArticleDataEntity editArticleDataEntity = mEditCourseAdapter.getData().get(i);
                Map<String, Object> editArticleMap = new HashMap<>();
                editArticleMap.put("id", i);
                if (!editArticleDataEntity.getFileType().equals("text")) {
                    editArticleMap.put("fileId", editArticleDataEntity.getId());
                }
                String voiceUrl;
                if (editArticleDataEntity.getFileType().equals("voice")) {
                    voiceUrl = editArticleDataEntity.getFileText().replace("woxiaoyun-media.oss", "woxiaoyun-mp3.oss").replace(".amr", ".mp3");
                } else {
                    voiceUrl = editArticleDataEntity.getFileText();
                }

                if (editArticleDataEntity.getFileType().equals("video")) {
                    editArticleMap.put("duration", editArticleDataEntity.getDuration());
                    editArticleMap.put("coverUrl", editArticleDataEntity.getCoverUrl());
                    editArticleMap.put("videoId", editArticleDataEntity.getVideoId());
                }
                editArticleMap.put("fileText", voiceUrl);
                editArticleMap.put("fileType", editArticleDataEntity.getFileType());
                list.add(editArticleMap);
            }
            detailData = new Gson().toJson(list);
            return true;
        }

    }

    /**
     * 初始化播放音频工具
     */
    private void initMediaPlayerUtil() {
        // Created once. onDestroy releases its player and nulls the field, and the upload handlers
        // check for that null.
        if (mediaPlayerUtil == null)
            mediaPlayerUtil = new MediaPlayerUtil();
    }

    /**
     * 播放音频
     *
     * @param path
     */
    private void startVoicePlayer(String path) {
        // The first tick is only queued here. It runs after this method returns, by which time the
        // clip is prepared and started.
        handler.sendEmptyMessage(0);
        mediaPlayerUtil.prepare(path);
        // The seek bar's range is the clip length in milliseconds, the same unit the ticker
        // writes.
        if (seekBar != null) {
            seekBar.setProgress(mediaPlayerUtil.getMp().getCurrentPosition());
            seekBar.setMax(mediaPlayerUtil.getMp().getDuration());
        }
        mediaPlayerUtil.playStart();
    }

    /**
     * 播放动画
     *
     * @param view
     */
    private void playAnim(View view) {
        // Only one item animates at a time: the previous icon goes back to the static image before
        // the tapped item's frame animation starts.
        if (ivVoice != null) {
            ivVoice.setBackgroundResource(R.drawable.voice_right3);
            ivVoice = null;
        }

        ivVoice = view.findViewById(R.id.iv_voice);

        ivVoice.setBackgroundResource(R.drawable.audio_play_anim);

        AnimationDrawable anim = (AnimationDrawable) ivVoice.getBackground();

        anim.start();
    }

    /**
     * 停止播放音频
     */
    private void stopVoicePlayer() {
        // Resets the display to the start. The ticker calls it once the player is no longer
        // playing.
        tvCTime.setText("0:00");
        seekBar.setProgress(0);
        if (ivVoice != null) ivVoice.setBackgroundResource(R.drawable.voice_right3);
    }

    /**
     * oss 配置上传
     */

    private ClientConfiguration initClientConfig() {
        // Built once and shared by every OSS client: 15 s connection and socket timeouts, at most
        // 5 parallel requests and 2 retries on error.
        if (conf == null) {
            // 设置网络参数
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
     * A new client is made for each upload from the temporary key, secret and token returned by
     * the server.
     */
    private OSS initOSS(SecurityTokenEntity securityTokenEntity) {
        return new OSSClient(getApplicationContext(), endpoint,
                new OSSStsTokenCredentialProvider(securityTokenEntity.getAccessKey(),
                        securityTokenEntity.getAccessKeySecret(),
                        securityTokenEntity.getToken()), initClientConfig());
    }

    private String audioFilePath;

    /**
     * 直接传音频，获取到URl后在做操作
     *
     * @param url
     * @param fType
     */
    public void uploadAudio(String url, int fType) {
        // Path and type are kept in fields because they are needed inside the token callback.
        audioFilePath = url;
        fileType = fType;
        // Once the token arrives, the file is put under its prefix plus local name, so an audio
        // file rec1.amr becomes android_audio_rec1.amr in the returned bucket.
        UnifyApiRequest.getInstance(context).request("get.sts.security.token", null, new UnifyApiObserver() {

            @Override
            public void onResults(String bodyJson) {
                SecurityTokenEntity securityTokenEntity = GsonUtil.parserTFromJson(bodyJson, SecurityTokenEntity.class);
                //OSS初始化
                new OssPutObjectRequest(EditCourseActivity.this, initOSS(securityTokenEntity), securityTokenEntity.getBucketName(), (fileType == 1 ? fileAudioHead : fileVideoHead) + new File(audioFilePath).getName(), audioFilePath, fileType).asyncPutObjectFromLocalFile();

            }
        }, true);
    }


    /**
     * 返回对应的文件URl地址
     */
    @Override
    public void onUploadAudioResults(int fileType, String url) {
        // Forwards the URL to mHandler with the reported file type as the message code. Code 1
        // adds a voice item.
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
        UIUtils.shortToast("上传失败");
    }

    /**
     * 视屏上传
     */
    public void getUploadAuth(String uri) {
        // Both the name and the title get an android_o_ prefix. The reply's video id is kept, and
        // the upload starts with the returned auth and address.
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

    /**
     * 开始上传
     *
     * @param url
     * @param auth
     * @param uploadAddrs
     */
    private void openVideoUpload(String url, String auth, String uploadAddrs) {
        // isVideo is set before the popup appears, so a dismissal during the upload stops it and
        // deletes the video.
        isVideo = true;
        Message message = new Message();
        message.what = 3;
        mHandler.sendMessage(message);
        videoUpload = new VideoUpload(context, auth, uploadAddrs, this);
        videoUpload.addVideoFile(url);
    }

    @Override
    public void onVideoUploadSucceed(UploadFileInfo info) {
        Message message = new Message();
        message.what = 4;
        mHandler.sendMessage(message);
    }

    @Override
    public void onVideoUploadFailed() {
        // isVideo is still set here, so the dismiss triggered here also stops the upload and asks
        // the server to delete the video.
        videoUpload.deleteFile();
        uploadImageProgressPop.dismiss();
    }

    /**
     * 视屏上传进度
     *
     * @param progress
     */
    @Override
    public void onVideoUploadProgress(long progress) {
        LogUtils.println("视频上传进度===" + progress + "%");
        Message message = new Message();
        message.what = 5;
        message.obj = progress;
        mHandler.sendMessage(message);
    }

    /**
     * 请求加载地址
     */
    private void getPlayUrl() {
        // Fetches the play details for videoId. The reply is parsed directly into a new item,
        // which is then marked as video.
        Map<String, Object> param = new HashMap<>();
        param.put("videoId", videoId);
        UnifyApiRequest.getInstance(context).request("get.video.play", param, new UnifyApiObserver() {

            @Override
            public void onResults(String bodyJson) {
                EditArticleDataEntity editArticleDataEntity = GsonUtil.parserTFromJson(bodyJson, EditArticleDataEntity.class);
                editArticleDataEntity.setFileType("video");
                editArticleDataEntity.setVideoId(videoId);
                mEditCourseAdapter.addData(editArticleDataEntity);
                // isVideo is cleared before the dismiss, so the dismiss listener does not delete
                // the video that has just been added.
                isVideo = false;
                uploadImageProgressPop.dismiss();
                scrollToBottom();
            }
        }, false);
    }

    /**
     * 删除视屏
     */
    private void getDeleteVideo() {
        Map<String, Object> param = new HashMap<>();
        param.put("videoId", videoId);
        // The reply is ignored; nothing waits on the delete.
        UnifyApiRequest.getInstance(context).request("delete.video", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
            }
        }, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first goes to the shared video player. If the player handles it, nothing else
        // happens; otherwise it acts as a normal back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //全面屏播放处理
            if (NiceVideoPlayerManager.instance().onBackPressd()) return true;
            onBackPressed();
            return true;
        }


        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The ticker is stopped before the player is released, so no queued tick reads it
        // afterwards. Nulling the field makes later upload callbacks skip their voice handling.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayerUtil != null && mediaPlayerUtil.getMp() != null) {
            mediaPlayerUtil.getMp().release();
        }
        mediaPlayerUtil = null;
        super.onDestroy();
    }

}
