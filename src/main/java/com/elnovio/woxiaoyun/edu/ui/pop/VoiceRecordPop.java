/*
 * Runs a press-to-record voice control inside a popup and acts as its button's listener. Each
 * recorder callback becomes a change to the hint text, the cancel prompt or the wave view. A
 * finished recording goes to the caller's RecordListener, and then the popup closes.
 */
package com.elnovio.woxiaoyun.edu.ui.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.widget.voice.AudioRecorderButton;
import com.net.framework.help.widget.voice.LineWaveVoiceView;
import com.elnovio.woxiaoyun.edu.R;

public class VoiceRecordPop extends BasePopupWindow implements AudioRecorderButton.AudioRecordListener {

    /** 取消录音 **/
    private TextView tvCancel;
    /** 声音动画 **/
    private LineWaveVoiceView horvoiceview;
    /** 提示信息 **/
    private TextView tvHint;
    /** 录音监听 **/
    private RecordListener recordListener;
    private AudioRecorderButton recorderButton;


    public VoiceRecordPop(Activity activity, RecordListener listener) {
        getLayoutId(activity, R.layout.layout_voice_view);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        horvoiceview = (LineWaveVoiceView) view.findViewById(R.id.horvoiceview);
        tvHint = (TextView) view.findViewById(R.id.tv_hint);
        recorderButton = (AudioRecorderButton) view.findViewById(R.id.recorderButton);

        this.recordListener = listener;
        // Registers this popup as the button's listener, so every callback below comes from this
        // button.
        recorderButton.setAudioRecordListener(activity, this);
    }

    /** 默认录音UI **/
    public void defaultRecordView() {
        // In the idle layout only the hint is shown. The cancel text and the wave view are made
        // INVISIBLE, so they still keep their space.
        tvHint.setText(R.string.down_speak);
        tvHint.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.INVISIBLE);
        horvoiceview.setVisibility(View.INVISIBLE);
    }

    /** 录音UI **/
    private void recordStateView() {
        // While recording, the hint is set to GONE so it takes no space, and the wave view is
        // shown with the slide-to-cancel prompt.
        tvHint.setVisibility(View.GONE);
        horvoiceview.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.VISIBLE);
        tvCancel.setText(R.string.finger_slide_remove);
    }

    /** 取消UI **/
    private void undoStateView() {
        // Only the prompt text and visibility change from the recording layout; the hint is not
        // touched.
        tvCancel.setText(R.string.finger_loosen_remove);
        tvCancel.setVisibility(View.VISIBLE);
        horvoiceview.setVisibility(View.VISIBLE);
    }


    @Override
    public void onRecordPrepare() {
        tvHint.setText(R.string.prepare);
    }

    @Override
    public void onClickDown(boolean isShow) {
        // isShow true gives the pressed drawable; false gives the normal one.
        recorderButton.setBackgroundResource(isShow ? R.drawable.ic_voice_record_press : R.drawable.ic_voice_record);
    }

    @Override
    public void onRecordState(int state) {
        LogUtils.println("录音当前状态======onRecordState===" + state);
        // Codes 1 to 3 map to idle, recording and about-to-cancel. Any other value leaves the UI
        // unchanged.
        switch (state) {
            case 1: // 默认状态
                defaultRecordView();
                break;
            case 2: // 录音中
                recordStateView();
                break;
            case 3: // 准备取消
                undoStateView();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRecordChange(String formatTime, float voiceLevel) {
        horvoiceview.setText(formatTime);
        horvoiceview.refreshElement(voiceLevel);
    }

    @Override
    public void onRecordFinish(long duration, String path) {
        LogUtils.println("录制完成：时长====" + duration);
        LogUtils.println("录制完成：目录====" + path);
        // The caller gets the duration and the path before the popup is dismissed.
        recordListener.onRecordFinish(duration, path);
        dismiss();
    }

    @Override
    public void onRecordCancel() {
        // A cancel only stops the wave view. The hint and the cancel text are not changed here.
        updateCancelUi();
    }

    @Override
    public void onPermissionException() {
        // A permission failure falls back to the idle layout.
        defaultRecordView();
    }

    public interface RecordListener {
        void onRecordFinish(long duration, String path);
    }

    private void updateCancelUi() {
        horvoiceview.stopRecord();
    }



}
