// Stand-in for TuSDK's TuSDKRecordVideoCamera (the video recorder). Recording needs a valid SDK
// licence (SdkValid), which this host does not have, so no fragment is ever recorded: the duration
// stays 0 and finishing ends in RecordError.InvalidRecordingTime. Mode, camera side and filter are kept.
package org.lasque.tusdk.core.utils.hardware;

import android.content.Context;
import android.view.ViewGroup;

import org.lasque.tusdk.core.secret.SdkValid;

/**
 * Never opens a camera or records, unlike TuSDK's recorder: holderView and context are only
 * stored, rotateCamera and switchFilter just set fields, startRecording fails with Unknow since
 * SdkValid here always answers false, and movieDuration stays 0, so finishRecording always reports
 * InvalidRecordingTime.
 */
public class TuSDKRecordVideoCamera {

    public enum RecordMode {
        Normal, Keep
    }

    public enum RecordState {
        Recording, Paused, RecordCompleted, Saving, Canceled
    }

    public enum RecordError {
        Unknow, InvalidRecordingTime, MoreMaxDuration, SaveFailed
    }

    public interface TuSDKRecordVideoCameraDelegate {
        void onMovieRecordStateChanged(RecordState state);

        void onMovieRecordFailed(RecordError error);
    }

    private final Context context;
    private final ViewGroup holderView;
    private RecordMode recordMode = RecordMode.Normal;
    private RecordState recordState = RecordState.Paused;
    private TuSDKRecordVideoCameraDelegate delegate;
    private boolean frontCamera;
    private String filterCode;
    private float movieDuration;

    public TuSDKRecordVideoCamera(Context context, ViewGroup holderView) {
        this.context = context;
        this.holderView = holderView;
    }

    public void setDelegate(TuSDKRecordVideoCameraDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRecordMode(RecordMode recordMode) {
        this.recordMode = recordMode;
    }

    public RecordMode getRecordMode() {
        return recordMode;
    }

    public RecordState getRecordState() {
        return recordState;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void rotateCamera() {
        frontCamera = !frontCamera;
    }

    public String getFilterCode() {
        return filterCode;
    }

    public void switchFilter(String code) {
        this.filterCode = code;
    }

    /** Seconds recorded so far. */
    public float getMovieDuration() {
        return movieDuration;
    }

    public void startRecording() {
        if (!SdkValid.shared.isVaild()) {
            fail(RecordError.Unknow);
            return;
        }
        setState(RecordState.Recording);
    }

    public void pauseRecording() {
        setState(RecordState.Paused);
    }

    public void finishRecording() {
        if (movieDuration <= 0) {
            fail(RecordError.InvalidRecordingTime);
            return;
        }
        setState(RecordState.RecordCompleted);
    }

    public void clearAllFragments() {
        movieDuration = 0;
        setState(RecordState.Paused);
    }

    public void destroy() {
        delegate = null;
        recordState = RecordState.Canceled;
    }

    private void setState(RecordState state) {
        recordState = state;
        if (delegate != null) {
            delegate.onMovieRecordStateChanged(state);
        }
    }

    private void fail(RecordError error) {
        recordState = RecordState.Paused;
        if (delegate != null) {
            delegate.onMovieRecordFailed(error);
        }
    }
}
