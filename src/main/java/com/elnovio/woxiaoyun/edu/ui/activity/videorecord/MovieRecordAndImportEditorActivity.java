package com.elnovio.woxiaoyun.edu.ui.activity.videorecord;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.net.framework.help.file.FileManager;
import com.net.framework.help.file.bean.Video;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.SystemFilePath;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.widget.record.MovieRecordView;

import java.io.File;
import java.util.List;

import org.lasque.tusdk.core.utils.hardware.TuSDKRecordVideoCamera;

/**
 * 录制视频（TuSDK 录像相机 + MovieRecordView 的按钮和进度），也可以从相册导入一个视频。
 * 得到视频后在媒体库里找到它，以 RESULT_OK 返回，videoKey 为该视频（Video）。
 * 录制要 TuSDK 的有效授权；授权无效时开始录制即失败，提示改用导入。
 */
public class MovieRecordAndImportEditorActivity extends BaseActivity implements
        MovieRecordView.TuSDKMovieRecordDelegate, TuSDKRecordVideoCamera.TuSDKRecordVideoCameraDelegate {

    private static final int REQUEST_IMPORT = 2201;

    private TuSDKRecordVideoCamera mVideoCamera;
    private MovieRecordView mRecordView;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(Color.BLACK);
        RelativeLayout cameraView = new RelativeLayout(this);
        root.addView(cameraView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRecordView = new MovieRecordView(this, null);
        root.addView(mRecordView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(buildImportButton());
        setContentView(root);

        mVideoCamera = new TuSDKRecordVideoCamera(this, cameraView);
        mVideoCamera.setDelegate(this);
        mVideoCamera.setRecordMode(TuSDKRecordVideoCamera.RecordMode.Normal);

        mRecordView.setDelegate(this);
        mRecordView.setUpCamera(this, mVideoCamera);
        mRecordView.setActived(true);
    }

    private View buildImportButton() {
        TextView importView = new TextView(this);
        importView.setText("导入视频");
        importView.setTextColor(Color.WHITE);
        importView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        importView.setPadding(padding, padding, padding, padding);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        importView.setLayoutParams(params);
        importView.setGravity(Gravity.CENTER);
        importView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRecording()) return;
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_IMPORT);
            }
        });
        return importView;
    }

    @Override
    protected void onPause() {
        // 离开界面时暂停录制
        if (isRecording()) {
            mVideoCamera.pauseRecording();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mVideoCamera.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMPORT && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = SystemFilePath.getVideoFilePath(context, data.getData());
            if (StringUtil.isBlank(path)) {
                UIUtils.shortToast("无法读取该视频");
            } else {
                returnVideo(path);
            }
        }
    }

    /**
     * 让媒体库收录视频，再从本地视频列表里取出对应的 Video 返回
     */
    private void returnVideo(final String path) {
        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String scannedPath, Uri uri) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Video video = findVideo(path);
                                if (video == null) {
                                    UIUtils.shortToast("视频保存失败");
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.putExtra("videoKey", video);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                    }
                });
    }

    private Video findVideo(String path) {
        String target = new File(path).getAbsolutePath();
        List<Video> videos = FileManager.getInstance(context).getVideos();
        if (videos == null) return null;
        for (Video video : videos) {
            if (video.getPath() != null && new File(video.getPath()).getAbsolutePath().equals(target)) {
                return video;
            }
        }
        return null;
    }

    /*
     * MovieRecordView 的按钮操作
     */

    @Override
    public void startRecording() {
        mVideoCamera.startRecording();
    }

    @Override
    public void pauseRecording() {
        mVideoCamera.pauseRecording();
    }

    @Override
    public boolean isRecording() {
        return mVideoCamera.getRecordState() == TuSDKRecordVideoCamera.RecordState.Recording;
    }

    @Override
    public void stopRecording() {
        mVideoCamera.finishRecording();
    }

    @Override
    public void finishRecordActivity() {
        finish();
    }

    /*
     * 相机的录制回调
     */

    @Override
    public void onMovieRecordStateChanged(TuSDKRecordVideoCamera.RecordState state) {
        boolean recording = isRecording();
        if (state == TuSDKRecordVideoCamera.RecordState.Recording) {
            mRecordView.updateViewOnStartRecording(recording);
        } else if (state == TuSDKRecordVideoCamera.RecordState.RecordCompleted) {
            mRecordView.updateViewOnMovieRecordComplete(false);
        }
        mRecordView.updateViewOnMovieRecordStateChanged(state, recording);
    }

    @Override
    public void onMovieRecordFailed(TuSDKRecordVideoCamera.RecordError error) {
        if (error == TuSDKRecordVideoCamera.RecordError.Unknow) {
            UIUtils.shortToast("暂时无法录制视频，请导入视频");
        }
        mRecordView.updateViewOnMovieRecordFailed(error, isRecording());
    }
}
