/*
 * Records a short voice clip with a hold-to-record button, or takes one from the user's saved
 * voices or the system audio picker, and turns it into a media file for a course. Recorder
 * callbacks drive which hint, playback, delete and confirm views are visible. audio holds the
 * local file path and duration in milliseconds and must be set before playback or upload.
 * Confirming uploads the file, saves a media record from the returned URL, and fills mediaFile.
 * Control then returns to the caller or opens the course release screen, depending on jumpType.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release.voice;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.dialog.CustomSimpleDialog;
import com.net.framework.help.recorder.AudioEntity;
import com.net.framework.help.recorder.AudioPlaybackManager;
import com.net.framework.help.statusbar.StatusBarTextColorUtil;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.SystemFilePath;
import com.net.framework.help.widget.bubbleview.BubblePopupWindow;
import com.net.framework.help.widget.bubbleview.BubbleTextView;
import com.net.framework.help.widget.bubbleview.RelativePos;
import com.net.framework.help.widget.voice.AudioRecorderButton;
import com.net.framework.help.widget.voice.VoiceWaveLineView;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.CourseDetailEntity;
import com.elnovio.woxiaoyun.edu.bean.MediaFileEntity;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.SaveMediaRequest;
import com.elnovio.woxiaoyun.edu.request.UploadVoiceRequest;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.io.File;
import java.io.IOException;

/**
 * 功能:我的声音录制
 */

public class VoiceRecordActivity extends BaseActivity implements AudioRecorderButton.AudioRecordListener {

    @Bind(R.id.fl_st)
    FrameLayout flSt;
    @Bind(R.id.tv_st)
    TextView tvSt;
    @Bind(R.id.iv_remove)
    ImageView ivRemove;
    @Bind(R.id.recorderButton)
    AudioRecorderButton recorderButton;
    @Bind(R.id.iv_ok)
    ImageView ivOk;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.iv_sound_horn)
    ImageView ivSoundItemHorn;
    @Bind(R.id.horvoiceview)
    VoiceWaveLineView horvoiceview;
    @Bind(R.id.ll_other)
    LinearLayout llOther;
    /**
     * Replaced by a fresh instance on every resetDrawable, so it always refers to the horn's
     * current drawable.
     */
    protected AnimationDrawable animationDrawable;
    /**
     * Created lazily by onRecordFinish or by the picker result; a later recording or pick
     * overwrites the same object.
     */
    private AudioEntity audio;
    /**
     * 录制完成提示：气泡TextView
     */
    private BubbleTextView mBubbleTextView;
    /**
     * 气泡布局
     */
    private BubblePopupWindow mBubblePopupWindow;
    // 气泡相对于目标View的位置
    private RelativePos mRelativePos = new RelativePos(0, 1);
    // 气泡的边距
    private int mMarginH = 0;
    private int mMarginV = 20;
    private CustomSimpleDialog customSimpleDialog;
    private UploadVoiceRequest uploadVoiceRequest;//上传声音添加
    private SaveMediaRequest saveMediaRequest;//保存音频资料上传
    /**
     * Comes either from the saved-voices screen result or from the upload-then-save chain;
     * okMediaFile passes it on.
     */
    private MediaFileEntity mediaFile;
    /**
     * A value of 2 makes okMediaFile return a result; any other value, including the default 0,
     * opens the release screen.
     */
    private int jumpType;//跳转类型

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_record;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Defaults to 0 when the caller passes no extra.
        jumpType = getIntent().getIntExtra("jumpType_key", 0);
        StatusBarTextColorUtil.StatusBarDarkMode(VoiceRecordActivity.this);
        steToolbarRightImage(R.drawable.ic_my_w);
        setToolbarRightImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(VoiceRecordActivity.this, MyVoiceActivity.class);
                // The result is matched under this request code in onActivityResult, which reads a
                // parcelable under "voice_data_key".
                startActivityForResult(intent, 1902);
            }
        });

        // Registers this activity to receive the recorder callbacks implemented below.
        recorderButton.setEnabledAudition(true);
        recorderButton.setAudioRecordListener(this, this);
        // The layout must give ivSoundItemHorn an AnimationDrawable, or this cast throws; looping
        // makes it repeat until stopped.
        animationDrawable = (AnimationDrawable) ivSoundItemHorn.getDrawable();
        animationDrawable.setOneShot(false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @OnClick({R.id.tv_st, R.id.iv_remove, R.id.recorderButton, R.id.iv_ok, R.id.tv_import, R.id.tv_upload})
    public void onClick(View view) {
        // recorderButton's id is bound to this method but has no case here, so its clicks do
        // nothing in this switch.
        switch (view.getId()) {
            case R.id.tv_st:
                playSound();
                break;
            case R.id.iv_remove:
                voiceRemoveDialog();
                break;
            case R.id.iv_ok:
                uploadVoiceRequest();
                break;
            case R.id.tv_import:
                JumpReality.jumpImportMedia(VoiceRecordActivity.this, 1);
                break;
            case R.id.tv_upload:
                // Any audio picker may answer; its result returns under request code 1903.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("audio/*");
                startActivityForResult(intent, 1903);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1902) {
                // A saved voice already has a server record, so it goes straight to okMediaFile
                // without uploading.
                mediaFile = data.getParcelableExtra("voice_data_key");
                okMediaFile();
            } else if (requestCode == 1903) {
                Uri uri = data.getData();
                String dataFilePath = SystemFilePath.getVideoFilePath(context, uri);
                LogUtils.println("获取到文件地址====" + dataFilePath);
                // The player is prepared only to read the duration in milliseconds, and the
                // finally block releases it whether or not that worked.
                MediaPlayer mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setDataSource(dataFilePath);
                    mediaPlayer.prepare();
                    long duration = mediaPlayer.getDuration();
                    // Reusing audio lets the picked file replace any recording, then the upload
                    // starts at once with no preview.
                    if (audio == null) audio = new AudioEntity();
                    audio.setUrl(dataFilePath);
                    audio.setDuration(duration);
                    LogUtils.println("获取到文件的时长====" + duration);
                    uploadVoiceRequest();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    mediaPlayer.release();
                }
            }
        }
    }

    /**
     * 生命周期-在最外部停止掉播放声音
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Stops playback whenever the screen is left, so sound does not outlive the activity.
        AudioPlaybackManager.getInstance().stopAudio();
    }

    /**
     * 播放声音
     */
    protected void playSound() {
        // The shared playback manager reports start and stop or completion, which swap the tv_st
        // label for the animated horn and back.
        AudioPlaybackManager.getInstance().playAudio(audio.getUrl(), new AudioPlaybackManager.OnPlayingListener() {
            @Override
            public void onStart() {
                startPlayView();
            }

            @Override
            public void onStop() {
                completePlayView();
            }

            @Override
            public void onComplete() {
                completePlayView();
            }
        });
    }

    /**
     * 移除所有动画
     */
    protected void resetDrawable() {
        ivSoundItemHorn.clearAnimation();
        // Loading a new drawable each time makes the animation start again from its first frame;
        // callers that want motion call start afterwards.
        animationDrawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.ar_sound_play_animation);
        ivSoundItemHorn.setImageDrawable(animationDrawable);
        animationDrawable.stop();
        animationDrawable.setOneShot(false);
    }

    /**
     * 播放开始
     */
    private void startPlayView() {
        // INVISIBLE rather than GONE keeps the layout from shifting while the horn takes the
        // label's place.
        tvSt.setVisibility(View.INVISIBLE);
        ivSoundItemHorn.setVisibility(View.VISIBLE);
        resetDrawable();
        animationDrawable.start();
    }

    /**
     * 播放结束
     */
    private void completePlayView() {
        tvSt.setVisibility(View.VISIBLE);
        ivSoundItemHorn.setVisibility(View.INVISIBLE);
        resetDrawable();
    }

    /**
     * 还原录制状态
     */
    public void defaultRecordView() {
        // Returns the screen to its idle state: prompt shown, playback and confirm controls
        // hidden, button re-enabled, bubble dismissed.
        tvHint.setText(R.string.down_record);
        tvHint.setVisibility(View.VISIBLE);
        tvSt.setVisibility(View.INVISIBLE);
        flSt.setVisibility(View.INVISIBLE);
        ivSoundItemHorn.setVisibility(View.INVISIBLE);
        ivRemove.setVisibility(View.INVISIBLE);
        ivOk.setVisibility(View.INVISIBLE);
        horvoiceview.setVisibility(View.INVISIBLE);

        recorderButton.setEnabled(true);//按钮可以点击
        recorderButton.setBackgroundResource(R.drawable.ic_arc_voice_record);

        dismissPopupWindow();
        resetDrawable();
    }

    /**
     * 录制状态
     */
    private void recordStateView() {
        tvHint.setVisibility(View.VISIBLE);
        tvHint.setText(R.string.finger_slide_remove);
        horvoiceview.setVisibility(View.VISIBLE);
        resetDrawable();
        animationDrawable.start();
    }

    /**
     * 撤消状态
     */
    private void undoStateView() {
        tvHint.setText(R.string.finger_loosen_remove);
        tvHint.setVisibility(View.VISIBLE);
        horvoiceview.setVisibility(View.VISIBLE);
    }

    /**
     * 录制完成
     */
    private void recordCompleteStateView() {
        tvSt.setVisibility(View.VISIBLE);
        flSt.setVisibility(View.VISIBLE);
        ivRemove.setVisibility(View.VISIBLE);
        ivOk.setVisibility(View.VISIBLE);
        horvoiceview.setVisibility(View.INVISIBLE);
        tvHint.setVisibility(View.INVISIBLE);
        // The button stays disabled after a finished take until defaultRecordView enables it
        // again.
        recorderButton.setEnabled(false);//按钮禁止点击
        recorderButton.setBackgroundResource(R.drawable.ic_arc_voice_record_g);
        showPopupBubble();
    }

    @Override
    public void onClickDown(boolean down) {
    }

    @Override
    public void onRecordPrepare() {
        tvHint.setText(R.string.prepare);
        tvHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecordState(int recordState) {
        LogUtils.println("录音当前状态======onRecordState===" + recordState);
        // Codes 1 to 4 select the idle, recording, cancel-hint and completed views; other codes
        // change nothing.
        switch (recordState) {
            case 1:
                defaultRecordView();
                break;
            case 2:
                recordStateView();
                break;
            case 3:
                undoStateView();
                break;
            case 4:
                recordCompleteStateView();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRecordChange(String recordTime, float voiceValue) {
        // Shows the elapsed-time text on the wave view and adds the current volume as a new wave
        // element.
        horvoiceview.setText(recordTime);
        horvoiceview.refreshElement(voiceValue);
    }

    @Override
    public void onRecordFinish(long recordTime, String filePath) {
        LogUtils.println("录制完成：时长====" + recordTime);
        LogUtils.println("录制完成：目录====" + filePath);
        // Stores the duration in milliseconds, the unit uploadVoiceRequest later divides by 1000.
        if (audio == null) audio = new AudioEntity();
        audio.setUrl(filePath);
        audio.setDuration(recordTime);
        resetDrawable();
    }

    @Override
    public void onRecordCancel() {
        resetDrawable();
        horvoiceview.stopRecord();
    }

    @Override
    public void onPermissionException() {
        // A permission failure puts the screen back in its idle state.
        defaultRecordView();
    }

    /**
     * 删除录音
     */
    private void voiceRemoveDialog() {
        // The dialog is built once and reused; confirming asks the button to discard its
        // recording.
        if (customSimpleDialog == null) {
            customSimpleDialog = new CustomSimpleDialog(context, new CustomSimpleDialog.DialogCallback() {
                @Override
                public void onDialogButtonOk(Object msg) {
                    recorderButton.removeRecord();
                }
            });
        }
        customSimpleDialog.getSimpleTwoBtn(null, R.string.btn_confirm_text, R.string.voice_remove_msg_text, "");
    }

    /**
     * 上传声音数据请求
     */
    private void uploadVoiceRequest() {
        // The request and its callback are built once; the callback reads audio and mediaFile when
        // it runs, so it sees the current values.
        if (uploadVoiceRequest == null) {
            uploadVoiceRequest = new UploadVoiceRequest(VoiceRecordActivity.this, new UploadVoiceRequest.UploadVoiceCallbackListener() {
                @Override
                public void onUploadVoiceSucceed(long size, String audioUrl) {
                    if (mediaFile == null) mediaFile = new MediaFileEntity();
                    // Rewrites the returned URL's host fragment and extension, for example a name
                    // ending ".amr" becomes ".mp3", and stores that as the media URL.
                    String mp3Url = audioUrl.replace("demo-media.oss", "demo-mp3.oss").replace(".amr", ".mp3");
                    mediaFile.setMediaUrl(mp3Url);
                    // Converts to whole seconds by integer division, e.g. 65432 ms becomes 65.
                    mediaFile.setDuration(audio.getDuration() / 1000);
                    mediaFile.setSize(size);
                    saveMediaRequest();
                }
            });
        }
        uploadVoiceRequest.uploadAudio(audio.getUrl());
    }

    /**
     * 保存音频资料上传请求
     */
    private void saveMediaRequest() {
        if (saveMediaRequest == null) {
            saveMediaRequest = new SaveMediaRequest(context, new SaveMediaRequest.SaveMediaCallback() {
                @Override
                public void onSaveMediaResults(long id) {
                    mediaFile.setId(id);
                    // After saving, the rewrite is undone so mediaFile carries the ".amr" form,
                    // e.g. "x.mp3" back to "x.amr".
                    String audioUrl = mediaFile.getMediaUrl().replace("demo-mp3.oss", "demo-media.oss").replace(".mp3", ".amr");
                    mediaFile.setMediaUrl(audioUrl);
                    // The display name is the local file's name, the same name sent in the save
                    // request.
                    mediaFile.setName(new File(audio.getUrl()).getName());
                    okMediaFile();
                }
            });
        }
        // Sends the local file name, the rewritten URL, the duration in seconds and the size
        // reported by the upload.
        saveMediaRequest.voiceRequest(0, new File(audio.getUrl()).getName(), mediaFile.getMediaUrl(), null, mediaFile.getDuration(), mediaFile.getSize());
    }

    private void okMediaFile() {
        // With jumpType 2 the media file goes back to the caller as a result; otherwise a voice
        // course entity opens the release screen.
        if (jumpType == 2) {
            Intent intent = new Intent();
            intent.putExtra("voice_data_key", mediaFile);
            setResult(RESULT_OK, intent);
        } else {
            CourseDetailEntity entity = new CourseDetailEntity();
            entity.setType("voice");
            entity.setMediaFile(mediaFile);
            JumpReality.jumpReleaseCourse(context, entity, true);
        }
        // Both branches close this screen afterwards.
        onBackPressed();
    }

    /**
     * 显示气泡
     */
    private void showPopupBubble() {
        // Built once on first completion; with focus and touch turned off it only displays text
        // and leaves touches to the views beneath.
        if (mBubblePopupWindow == null) {
            View popupBubble = LayoutInflater.from(this).inflate(R.layout.layout_text_bubble, null);// 加载气泡布局
            mBubbleTextView = (BubbleTextView) popupBubble.findViewById(R.id.popup_bubble);
            mBubblePopupWindow = new BubblePopupWindow(popupBubble, mBubbleTextView);
            // 点击其他位置的时候不隐藏
            mBubblePopupWindow.setOutsideTouchable(false);
            // 不获取焦点
            mBubblePopupWindow.setFocusable(false);

            mBubblePopupWindow.setTouchable(false);
        }
        mBubbleTextView.setText(R.string.complete_record_text);

        // Points the bubble's arrow at the confirm button, placed by mRelativePos with margins of
        // 0 horizontally and 20 vertically.
        mBubblePopupWindow.showArrowTo(ivOk, mRelativePos, mMarginH, mMarginV);
    }

    /**
     * 销毁气泡
     */
    private void dismissPopupWindow() {
        // The bubble exists only after the first completed recording, so the reset path may find
        // it still null.
        if (mBubblePopupWindow != null)
            mBubblePopupWindow.dismiss();
    }
}
