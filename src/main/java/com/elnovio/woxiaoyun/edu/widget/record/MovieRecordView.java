/*
 * Drives the on-screen controls of a video-recording screen built on a TuSDK recording camera: a
 * record button, close and camera-switch buttons, rollback and confirm buttons, a progress bar and
 * an elapsed-time label. Taps and presses become calls on the delegate (start, pause, stop,
 * finish) or directly on the camera (switch lens, discard fragments, finish recording). The host
 * forwards camera callbacks through the updateViewOn methods, which decide which buttons are
 * visible. setUpCamera must run before camera-dependent input arrives, because the record button
 * only gets a listener there and the handlers read the camera's record mode.
 */
package com.elnovio.woxiaoyun.edu.widget.record;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.library.player.NiceUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.constant.Constant;
import com.elnovio.woxiaoyun.edu.widget.RotateTextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.lasque.tusdk.core.utils.ThreadHelper;
import org.lasque.tusdk.core.utils.hardware.TuSDKRecordVideoCamera;
import org.lasque.tusdk.core.view.widget.button.TuSdkImageButton;
import org.lasque.tusdk.core.view.widget.button.TuSdkTextButton;

public class MovieRecordView extends RelativeLayout {

    /**
     * 录制视频
     *
     */
    public interface TuSDKMovieRecordDelegate {
        /**
         * 开始录制
         */
        public void startRecording();

        /**
         * 暂停录制
         */
        public void pauseRecording();

        /**
         * 是否在录制中
         */
        public boolean isRecording();

        /**
         * 结束录制
         */
        public void stopRecording();

        /**
         * 完成、退出
         */
        public void finishRecordActivity();
    }

    private Context mContext;

    /**
     * Set only by setUpCamera; the click and touch handlers call it directly, so they depend on
     * setUpCamera having run first.
     */
    private TuSDKRecordVideoCamera mCamera;

    // 顶部栏布局
    private LinearLayout mTopBarLayout;
    // 关闭按钮
    protected TuSdkTextButton mCloseView;
    // 前后摄像头切换按钮
    protected ImageView mToggleButton;

    // 录制按钮
    private ImageButton mRecordButton;

    // 确认按钮
    private TuSdkImageButton mConfirmButton;
    // 回滚按钮
    private TuSdkImageButton mRollBackButton;


    private ProgressBar mProgressBar;
    /**
     * Progress bar value captured at the most recent pause; initProgressList resets it to 0.
     */
    private int lastProgress;
    private RotateTextView tv_time;

    /**
     * Progress bar values at which recording paused, as segment boundaries; init and
     * initProgressList seed it with 0, while rollback empties it completely.
     */
    private ArrayList<Integer> progressList = new ArrayList<Integer>();

    /**
     * Gates every toast in this class: while false, messages are suppressed but the button state
     * changes still happen.
     */
    protected boolean mActived = false;

    public void setActived(boolean actived) {
        this.mActived = actived;
    }

    public LinearLayout getTopBarLayout() {
        return mTopBarLayout;
    }

    private RelativeLayout lsq_topBar;

    private LinearLayout ll_landscape_hint;

    /**
     * The hint and the top bar are mutually exclusive, so showing one always hides the other.
     */
    public void showLandscapeHintView(boolean show) {
        ll_landscape_hint.setVisibility(show ? VISIBLE : GONE);
        lsq_topBar.setVisibility(show ? GONE : VISIBLE);
    }

    /**
     * 录制视频 代理方法
     */
    private TuSDKMovieRecordDelegate mDelegate;

    /**
     * 录制视频 代理方法
     *
     * @param recordDelegate
     */
    public void setDelegate(TuSDKMovieRecordDelegate recordDelegate) {
        mDelegate = recordDelegate;
    }

    /**
     * 录制视频 代理方法
     */
    public TuSDKMovieRecordDelegate getDelegate() {
        return mDelegate;
    }

    public MovieRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MovieRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Lets the delayed default-filter switch in setUpCamera run only once for this view.
     */
    private boolean mIsFirstEntry = true;

    /**
     * Inflates the layout directly into this RelativeLayout, looks up each control and puts them
     * in the idle state: unselected record drawable, record button shown with rollback and confirm
     * hidden, close and switch buttons shown. The record button gets no listener here because that
     * depends on the camera's record mode.
     */
    private void init(Context context) {
        mIsFirstEntry = true;
        LayoutInflater.from(context).inflate(R.layout.layout_movie_record_view, this, true);
        ll_landscape_hint = (LinearLayout) findViewById(R.id.ll_landscape_hint);
        lsq_topBar = (RelativeLayout) findViewById(R.id.lsq_topBar);
        // 关闭按钮
        mCloseView = (TuSdkTextButton) findViewById(R.id.lsq_closeButton);
        mCloseView.setOnClickListener(mButtonClickListener);

        // 前后摄像头切换按钮
        mToggleButton = (ImageView) findViewById(R.id.lsq_toggleButton);
        mToggleButton.setOnClickListener(mButtonClickListener);

        // 录制按钮
        mRecordButton = (ImageButton) findViewById(R.id.lsq_recordButton);

        // 确认按钮
        mConfirmButton = (TuSdkImageButton) findViewById(R.id.lsq_confirmWrap);
        mConfirmButton.setOnClickListener(mButtonClickListener);

        // 回滚按钮
        mRollBackButton = (TuSdkImageButton) findViewById(R.id.lsq_backWrap);
        mRollBackButton.setOnClickListener(mButtonClickListener);

        // 顶部导航栏布局
        mTopBarLayout = (LinearLayout) findViewById(R.id.ll_tlb_title);

        // 进度条
        mProgressBar = (ProgressBar) findViewById(R.id.lsq_record_progressbar);
        mProgressBar.setProgress(0);

        tv_time = (RotateTextView) findViewById(R.id.tv_time);

        // 初始化按钮状态
        updateShowStatus(false);
        updateViewStatus(false);
        updateTopBarStatus(false);

        // Seeds the pause list so the first segment starts at progress 0.
        progressList.add(0);
    }

    //触屏按下开始录制，抬起暂停录制
    @SuppressLint("ClickableViewAccessibility")
    private OnTouchListener mOnTouchListener = new OnTouchListener() {
        // Keep mode only: pressing starts recording unless it is already running, releasing or
        // cancelling pauses it and brings back the close and switch buttons. Returning false
        // leaves the event unconsumed, so the button's own touch handling still runs.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Re-checks the mode on each event, so touches are ignored if the camera is no longer
            // in Keep mode.
            if (getDelegate() != null && mCamera.getRecordMode() == TuSDKRecordVideoCamera.RecordMode.Keep) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (!getDelegate().isRecording())
                            getDelegate().startRecording();
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        updateTopBarStatus(false);
                        if (getDelegate() != null && getDelegate().isRecording())
                            getDelegate().pauseRecording();

                        break;
                    default:
                        break;
                }
            }
            return false;
        }
    };

    /**
     * 触屏点击事件
     */
    private OnClickListener mButtonClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            dispatchClickEvent(v);
        }
    };

    /**
     * 触屏点击事件
     *
     * @param v
     */
    protected void dispatchClickEvent(View v) {
        // Buttons are matched by identity against the stored references; it is protected, so a
        // subclass may override the routing.
        if (v == mCloseView) {
            if (getDelegate() != null) {
                getDelegate().finishRecordActivity();
            }
        } else if (v == mToggleButton) {
            mCamera.rotateCamera();
        } else if (v == mConfirmButton) {
            //完成录制
            updateViewStatus(false);
            // The view is reset to the idle layout and progress cleared before the camera is told
            // to finish, so the screen is ready for a new take.
            initProgressList();
            mCamera.finishRecording();
        } else if (v == mRollBackButton) {
            // Discards every recorded fragment, not just the last one; unlike initProgressList the
            // pause list is left empty rather than reseeded with 0.
            mCamera.clearAllFragments();
            progressList.clear();
            mProgressBar.setProgress(0);
            tv_time.setText(NiceUtil.formatTime(0L));
            updateViewStatus(false);
        } else if (v == mRecordButton) {
            // Normal mode toggles: the first tap starts recording and selects the button drawable;
            // a later tap stops only once the camera's movie duration has reached
            // Constant.MIN_RECORDING_TIME, otherwise recording keeps going and, when active, a
            // toast explains why.
            if (getDelegate() == null) return;
            if (!getDelegate().isRecording()) {
                getDelegate().startRecording();
                updateShowStatus(true);
            } else {
                if (mCamera.getMovieDuration() >= Constant.MIN_RECORDING_TIME) {
                    getDelegate().stopRecording();
                    updateShowStatus(false);
                } else if (mActived) {
                    UIUtils.shortToast(R.string.lsq_record_time_invalid);
                }
            }
        }
    }

    /**
     * Clears the pause snapshots back to the single starting 0 and zeroes both the stored last
     * value and the bar.
     */
    public void initProgressList() {
        lastProgress = 0;
        progressList.clear();
        progressList.add(0);
        mProgressBar.setProgress(0);
    }

    /**
     * 显示录制按钮
     *
     * @param isRunning 是否正在录制
     */
    protected void updateShowStatus(boolean isRunning) {
        // Selected drawable while recording, unselected otherwise.
        int id = isRunning ? R.drawable.lsq_style_default_record_btn_record_selected : R.drawable.lsq_style_default_record_btn_record_unselected;
        if (mRecordButton != null)
            mRecordButton.setBackgroundResource(id);
    }

    /**
     * 视图切换效果
     *
     * @param isShowBtn
     */
    private void updateViewStatus(boolean isShowBtn) {
        // true swaps the record button for rollback and confirm, letting the user discard or keep
        // what has been recorded; false restores the record button alone.
        mRecordButton.setVisibility(isShowBtn ? GONE : VISIBLE);
        mRollBackButton.setVisibility(isShowBtn ? VISIBLE : GONE);
        mConfirmButton.setVisibility(isShowBtn ? VISIBLE : GONE);
    }

    /**
     * 显示顶部按钮布局
     *
     * @param isRunning
     */
    private void updateTopBarStatus(boolean isRunning) {

        // Close and camera switch are hidden while recording and shown otherwise.
        mCloseView.setVisibility(isRunning ? GONE : VISIBLE);
        mToggleButton.setVisibility(isRunning ? GONE : VISIBLE);
    }

    /**
     * process is a fraction scaled by 100 and rounded up, for example 0.423 gives 42.3 and then
     * 43; cutDuration is seconds turned into milliseconds, for example 12.5 becomes 12500 before
     * formatting.
     */
    private void setTimeProgress(float cutDuration, float process) {
        mProgressBar.setProgress((int) Math.ceil(process * 100));
        tv_time.setText(NiceUtil.formatTime((long) (cutDuration * 1000)));
        Log.e("setTimeProgress", cutDuration + "::" + process);
    }

    /**
     * 开始录制时更新视图
     *
     * @param isRunning
     */
    public void updateViewOnStartRecording(boolean isRunning) {
        // Hides the top controls when isRunning is true, while keeping the record button visible.
        updateTopBarStatus(isRunning);
        updateViewStatus(false);
    }

    /**
     * 暂停录制时更新视图
     *
     * @param isRunning
     */
    public void updateViewOnPauseRecording(boolean isRunning) {

        // The drawable always returns to unselected; isRunning decides whether rollback and
        // confirm replace the record button.
        updateShowStatus(false);
        updateViewStatus(isRunning);
    }

    /**
     * 结束录制时更新顶部按钮
     */
    public void updateViewOnStopRecording(boolean isRunning) {

        updateTopBarStatus(isRunning);
    }

    /**
     * 完成录制
     *
     * @param isRunning
     */
    public void updateViewOnMovieRecordComplete(boolean isRunning) {
        // 显示录制按钮
        updateShowStatus(isRunning);
        // 视图切换效果
        updateViewStatus(isRunning);
        // 显示顶部按钮布局
        updateTopBarStatus(isRunning);
        //初始化进度条进度
        mProgressBar.setProgress(0);
    }

    /**
     * 拍摄异常失败
     *
     * @param error
     * @param isRunning
     */
    public void updateViewOnMovieRecordFailed(TuSDKRecordVideoCamera.RecordError error, boolean isRunning) {
        // Exceeding the maximum duration or failing to save both switch to rollback and confirm;
        // an invalid recording time only shows a toast. In every case the drawable then follows
        // isRunning.
        if (error == TuSDKRecordVideoCamera.RecordError.MoreMaxDuration) {
            if (mActived)
                UIUtils.shortToast(R.string.over_max_recordTime);
            updateViewStatus(true);
        } else if (error == TuSDKRecordVideoCamera.RecordError.SaveFailed) {
            if (mActived)
                UIUtils.shortToast(R.string.new_movie_error_saving);
            updateViewStatus(true);
        } else if (error == TuSDKRecordVideoCamera.RecordError.InvalidRecordingTime) {
            if (mActived)
                UIUtils.shortToast(R.string.lsq_record_time_invalid);
        }
        updateShowStatus(isRunning);
    }

    /**
     * 录制状态改变
     *
     * @param state
     */
    public void updateViewOnMovieRecordStateChanged(TuSDKRecordVideoCamera.RecordState state, boolean isRunning) {
        // On Paused the current bar value is appended as a segment boundary, for example a pause
        // at 43 turns [0] into [0, 43]; Recording restores the record button, RecordCompleted
        // offers rollback and confirm, and Saving only shows a message.
        if (state == TuSDKRecordVideoCamera.RecordState.Recording) {
            updateShowStatus(isRunning);
            updateViewStatus(false);
        } else if (state == TuSDKRecordVideoCamera.RecordState.Paused) {
            lastProgress = mProgressBar.getProgress();
            progressList.add(lastProgress);
            updateShowStatus(false);
            updateViewStatus(true);
        } else if (state == TuSDKRecordVideoCamera.RecordState.RecordCompleted) {
            if (mActived)
                UIUtils.shortToast(R.string.max_recordTime);
            updateShowStatus(false);
            updateViewStatus(true);
        } else if (state == TuSDKRecordVideoCamera.RecordState.Saving) {
            if (mActived)
                UIUtils.shortToast(R.string.new_movie_saving);
        }
    }

    /**
     * 录制进行中更新进度
     *
     * @param percentage
     * @param currentDuration 转换为秒
     */
    public void updateViewOnMovieRecordProgressChanged(float percentage, float currentDuration) {
        // The arguments are passed in the reverse order, duration first, to match setTimeProgress.
        setTimeProgress(currentDuration, percentage);
    }

    //配置上下文和相机，添加监听状态和事件
    public void setUpCamera(Context context, TuSDKRecordVideoCamera camera) {
        this.mContext = context;
        this.mCamera = camera;

        // Normal mode uses taps and Keep mode uses press and hold; any other mode leaves the
        // record button without a listener.
        if (mCamera.getRecordMode() == TuSDKRecordVideoCamera.RecordMode.Normal)
            mRecordButton.setOnClickListener(mButtonClickListener);
        else if (mCamera.getRecordMode() == TuSDKRecordVideoCamera.RecordMode.Keep)
            mRecordButton.setOnTouchListener(mOnTouchListener);
        // After one second the tenth entry of Constant.VIDEOFILTERS is applied as the starting
        // filter, and the flag is cleared so later calls do not apply it again.
        ThreadHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsFirstEntry) {
                    mIsFirstEntry = false;
                    changeVideoFilterCode(Arrays.asList(Constant.VIDEOFILTERS).get(9));
                }
            }
        }, 1000);
    }

    protected void changeVideoFilterCode(String filterCode) {
        System.out.println("初始划相机9999999" + filterCode);
        // Filter changes are ignored until a camera has been set.
        if (null != mCamera) mCamera.switchFilter(filterCode);
    }

}
