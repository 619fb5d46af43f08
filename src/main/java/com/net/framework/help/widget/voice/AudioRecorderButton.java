/*
 * Turns a button into a hold-to-record control. A long press checks for record-audio permission
 * and asks the shared AudioManage instance to prepare. Its wellPrepared callback posts a message,
 * so the UI thread switches to the recording state and starts a background loop that adds 100 ms
 * to mTime and posts a level update on each tick. Finger moves switch between recording and
 * want-to-cancel by position, and lifting the finger finishes, cancels or discards the take. The
 * listener must be set before any touch, because several callbacks are made without a null check.
 */
package com.net.framework.help.widget.voice;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.net.framework.help.recorder.AudioManage;
import com.net.framework.help.utils.DateUtil;
import com.net.framework.help.utils.PermissionUtil;
import com.net.framework.help.utils.UIUtils;

public class AudioRecorderButton extends Button implements AudioManage.AudioStateListenter{

	/**
	 * Slack in pixels above and below the button: a finger dragged further than this vertically
	 * counts as wanting to cancel, while there is no slack horizontally.
	 */
	private static final int DISTANCE_Y_CANCEL = 50;

	public static final int STATE_NORMAL = 1;
	public static final int STATE_RECORDERING = 2;
	public static final int STATE_WANT_TO_CALCEL = 3;
	public static final int STATE_AUDITION = 4;      //试听模式
	public static final int PERMISSIONS_REQUEST_AUDIO = 2;

	private int mCurState = STATE_NORMAL;

	private boolean isRecordering = false;

	private AudioManage mAudioManage;

	private AudioRecordListener mListenter;

	private boolean isEnabledAudition;          //录音后是否进入试听模式

	/**
	 * Needed by isAudioPermission to start the permission request; it is set only through
	 * setAudioRecordListener.
	 */
	private Activity activity;

	public AudioRecorderButton(Context context) {
		this(context, null);
	}

	public AudioRecorderButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		mAudioManage = AudioManage.getInstance();
		mAudioManage.setOnAudioStateListenter(this);

		setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (isEnabled()) {           		// 禁用状态下，点击不开始录音
					if (isAudioPermission()) {
						try {
							// mReady is set before preparing so that ACTION_UP knows a recording
							// was started; a failing prepare clears it again and reports a
							// permission exception.
							mReady = true;
							mAudioManage.prepareAudio();
						} catch (Exception e) {
							mReady = false;
							mListenter.onPermissionException();
						}
					}
				}

				return false;
			}
		});

	}

	public boolean isEnabledAudition() {
		return isEnabledAudition;
	}

	public void setEnabledAudition(boolean enabledAudition) {
		isEnabledAudition = enabledAudition;
	}

	//设置录音回调接口
	public void setAudioRecordListener(Activity activity, AudioRecordListener listenter){
		this.activity = activity;
		mListenter = listenter;
	}

	public interface AudioRecordListener{
		void onRecordPrepare();
		void onRecordState(int state);
		void onRecordChange(String recordTime, float level);
		void onRecordCancel();
		void onRecordFinish(long time, String path);
		void onClickDown(boolean isCancelClick);
		void onPermissionException();
	}

	//判断是否允许录音权限
	public boolean isAudioPermission() {
		boolean isPermission = false;
		// When permission is missing, the system request is started and false is returned, so that
		// long press never records and the user must press again after granting.
		if (!PermissionUtil.hasSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)) {
			String[] permissionPurpose = {Manifest.permission.RECORD_AUDIO};
			ActivityCompat.requestPermissions(activity, permissionPurpose, PERMISSIONS_REQUEST_AUDIO);
		}else {
			isPermission = true;
		}
		return isPermission;
	}

	// 准备变量
	private boolean mReady;
	/**
	 * 获取音量大小的线程
	 * 
	 */
	private Runnable mGetVoiceLevelRunnable = new Runnable() {

		@Override
		public void run() {
			// Runs off the UI thread until isRecordering is cleared; each pass sleeps 100 ms, so
			// mTime counts recorded time in 100 ms steps, e.g. 25 passes give 2500 ms.
			while(isRecordering){
				try {
					Thread.sleep(100);
					mTime += 100;
					// Posting to the handler makes the listener update run on the UI thread.
					mHandler.sendEmptyMessage(MSG_VOICE_CHANGE);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};

	private static final int MSG_AUDIO_PREPARED = 0x110;
	private static final int MSG_VOICE_CHANGE = 0x111;
	private long mTime;
	// 处理录音准备完成和音量变化的消息
	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				// Sent by wellPrepared; isRecordering is set before the thread starts so its loop
				// does not exit at once.
				case MSG_AUDIO_PREPARED:
					changeState(STATE_RECORDERING);
					isRecordering = true;
					// 开启一个线程，来获得音量大小
					new Thread(mGetVoiceLevelRunnable).start();
					break;
				case MSG_VOICE_CHANGE:
					mListenter.onRecordChange(DateUtil.formatRecordTime(mTime),mAudioManage.getVoiceLevel());
					break;
			}
		};
	};

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(isEnabled()){           		// 禁用状态下，触摸不开始录音
			int action = event.getAction();
			int x = (int) event.getX();
			int y = (int) event.getY();

			switch (action) {
				case MotionEvent.ACTION_DOWN:
					if(mListenter!=null) {
						mListenter.onRecordPrepare();
						mListenter.onClickDown(true);
					}
					break;
				case MotionEvent.ACTION_MOVE:
					// Moves before preparation finishes are ignored, since recording has not begun
					// yet.
					if (isRecordering) {
						if (wantToCancel(x, y)) {
							changeState(STATE_WANT_TO_CALCEL);
						} else {
							changeState(STATE_RECORDERING);
						}
					}
					break;
				case MotionEvent.ACTION_UP:
					mListenter.onClickDown(false);
					// No long press succeeded, so nothing was prepared and the gesture is only
					// reset.
					if(mReady == false){
						reset();
						return super.onTouchEvent(event);
					}
					// Takes shorter than 2000 ms, or a release before the prepared message
					// arrives, are discarded; e.g. a release at 1500 ms cancels. The too-short
					// toast is shown only when the state is not recording.
					if (!isRecordering || mTime < 2000) {
						if(mCurState != STATE_RECORDERING){
							UIUtils.shortToast("录音时间过短");
						}
						recordCancel();
						reset();  		// 复原
					} else if (mCurState == STATE_RECORDERING) { 	// 正在录音的时候松开，结束
						mAudioManage.release();
						// 释放资源
						if(mListenter!=null)
							mListenter.onRecordFinish(mTime,mAudioManage.getCurrentFilePath());
						// callbackToAty
						if(isEnabledAudition){
							// In audition mode only the fields are cleared, and the state becomes
							// audition instead of normal, so the listener can offer playback.
							resetParam();
							changeState(STATE_AUDITION);
						}else {
							reset();  		// 复原
						}
					} else if (mCurState == STATE_WANT_TO_CALCEL) {
						// The finger was in the cancel area at release, so the recording is
						// discarded.
						recordCancel();
						reset();
					}
					break;
			}
			return super.onTouchEvent(event);
		}
		return false;
	}

	private boolean wantToCancel(int x, int y) {
		// x and y are relative to this view, so 0 to the width is inside the button.
		if (x < 0 || x > getWidth()) {  // 判断手指是否移动到了按钮的范围以外
			return true;
		}
		if (y < -DISTANCE_Y_CANCEL || y > getHeight() + DISTANCE_Y_CANCEL) {// 判断手指是否移动到了按钮的范围以外
			return true;
		}
		return false;
	}

	public void recordCancel(){
		// release释放录音
		mAudioManage.cancel();
		// 通知取消
		mListenter.onRecordCancel();
	}

	/**
	 * 恢复状态以及参数
	 */
	private void reset() {
		resetParam();
		changeState(STATE_NORMAL);
	}

	/**
	 * 只是恢复数据
	 */
	private void resetParam() {
		// Clearing isRecordering also ends the level loop after its current sleep.
		isRecordering = false;
		mReady = false;
		mTime=0;
	}

	/**
	 * 改变当前状态并通知回调
	 * 
	 * @param state
	 */
	private void changeState(int state) {
		// Repeated moves that keep the same state therefore produce no callback.
		if (mCurState != state) {
			mCurState = state;
			mListenter.onRecordState(state);
		}
	}

	/**
	 * Discards the current file through AudioManage and returns to normal, for example when
	 * leaving audition mode.
	 */
	public void removeRecord(){
		mAudioManage.cancel();
		reset();
	}

	@Override
	public void wellPrepared() {
		// AudioManage calls this when preparation is done; the handler moves the work onto the
		// thread that created it.
		mHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
	}
}
