/*
 * Lets the user pick one local video from a grid, or record one, then uploads it with
 * UploadVideoRequest and registers it with SaveMediaRequest. The upload callback fills mediaFile's
 * URL and cover and starts the save. The save callback stores the media id, then either returns
 * mediaFile as the result when jumpType is 2 or opens the release-course screen with a new video
 * course; both paths then close this screen through onBackPressed. On create it also starts a
 * filter-manager check when the SDK validation passes.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.file.FileManager;
import com.net.framework.help.file.bean.Video;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.CourseDetailEntity;
import com.elnovio.woxiaoyun.edu.bean.EditArticleDataEntity;
import com.elnovio.woxiaoyun.edu.bean.MediaFileEntity;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.SaveMediaRequest;
import com.elnovio.woxiaoyun.edu.request.UploadVideoRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.videorecord.MovieRecordAndImportEditorActivity;
import com.elnovio.woxiaoyun.edu.ui.adapter.VideoGridAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.lasque.tusdk.core.secret.SdkValid;
import org.lasque.tusdk.core.seles.tusdk.FilterManager;
import org.lasque.tusdk.core.utils.hardware.CameraHelper;

/**
 * 视频选择
 */
public class VideoSelectActivity extends BaseActivity {

    @Bind(R.id.gridview)
    GridView gridview;

    private List<Video> videoList = new ArrayList<Video>();
    private Video checkedVideo;
    private VideoGridAdapter videoGridAdapter;
    private UploadVideoRequest uploadVideoRequest;
    private SaveMediaRequest saveMediaRequest;
    private MediaFileEntity mediaFile;
    /**
     * Read from the intent with a default of 0. The value 2 changes the toolbar text to upload and
     * makes the save callback return a result instead of opening a new screen.
     */
    private int jumpType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_select;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        jumpType = getIntent().getIntExtra("jumpType_key", 0);
        steToolBarTitle(R.string.zx_video_course_text);
        steToolbarRightText(jumpType == 2 ? R.string.upload_text : R.string.btn_next_text);
        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkedVideo == null) {
                    UIUtils.shortToast(R.string.c_video_null_text);
                    return;
                }
                uploadVideoRequest();
            }
        });
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                refreshList(position);
            }
        });
        initVideoData();

        LogUtils.println("开始===");
        // The filter check runs only when SDK validation passes, and its delegate only logs
        // completion.
        if (SdkValid.shared.isVaild()) {
            LogUtils.println("开始===11111");
            FilterManager.shared().checkFilterManager(mFilterManagerDelegate);
        }
    }

    private FilterManager.FilterManagerDelegate mFilterManagerDelegate = new FilterManager.FilterManagerDelegate() {
        @Override
        public void onFilterManagerInited(FilterManager manager) {
            LogUtils.println("初始化滤镜完成");
        }
    };

    /**
     * Keeps at most one video checked: the tapped item toggles and every other item is cleared.
     * For example, with item 1 checked, tapping 1 leaves none checked and checkedVideo null, while
     * tapping 2 leaves only 2 checked.
     */
    private void refreshList(int position) {
        int size = videoList.size();
        for (int i = 0; i < size; i++) {
            Video videoBean = videoList.get(i);
            if (position == i) {
                if (videoBean.isChecked()) {
                    videoBean.setChecked(false);
                    checkedVideo = null;
                } else {
                    videoBean.setChecked(true);
                    checkedVideo = videoBean;
                }
            } else {
                videoBean.setChecked(false);
            }
        }
        videoGridAdapter.notifyDataSetChanged();
    }

    /**
     * The list from FileManager is appended and then reversed. The method is called only from
     * afterCreate, where the adapter is created and attached on that first call.
     */
    private void initVideoData() {
        videoList.addAll(FileManager.getInstance(context).getVideos());
        Collections.reverse(videoList);
        if (videoGridAdapter == null) {
            videoGridAdapter = new VideoGridAdapter(context, videoList);
            gridview.setAdapter(videoGridAdapter);
        }
        videoGridAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ll_video_record, R.id.ll_thirdparty_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_video_record:
                // When showAlertIfNotSupportCamera returns true, the recording screen is not
                // opened.
                if (CameraHelper.showAlertIfNotSupportCamera(this, true)) return;
                // 录制
                Intent intent = new Intent();
                intent.setClass(context, MovieRecordAndImportEditorActivity.class);
                // The recording result comes back as request 2002 in onActivityResult.
                startActivityForResult(intent, 2002);
                break;
            case R.id.ll_thirdparty_video:
                JumpReality.jumpImportMedia(this, 2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request 2001 has an empty branch, so a successful result with that code changes
            // nothing.
            if (requestCode == 2001) {

            } else if (requestCode == 2002) {
                // A recorded video arriving under "videoKey" bypasses the grid and is uploaded at
                // once; a missing video returns without uploading.
                checkedVideo = data.getParcelableExtra("videoKey");
                if (checkedVideo == null) {
                    return;
                }
                uploadVideoRequest();
            }
        }
    }

    /**
     * Built once and reused. Both callers make sure checkedVideo is non-null before reaching
     * getUploadAuth.
     */
    private void uploadVideoRequest() {
        if (uploadVideoRequest == null) {
            uploadVideoRequest = new UploadVideoRequest(this, new UploadVideoRequest.UploadVideoCallbackListener() {
                @Override
                public void onVideoUploadSucceed(EditArticleDataEntity editArticleDataEntity) {
                    if (mediaFile == null) {
                        mediaFile = new MediaFileEntity();
                    }
                    mediaFile.setMediaUrl(editArticleDataEntity.getFileText());
                    mediaFile.setPic(editArticleDataEntity.getCoverUrl());
                    saveMediaRequest(editArticleDataEntity);
                }
            });
        }
        uploadVideoRequest.getUploadAuth(checkedVideo.getPath());
    }

    /**
     * The save request gets 0 as its first argument, then the uploaded file text, cover URL,
     * duration, video id and size from the upload result.
     */
    private void saveMediaRequest(EditArticleDataEntity editArticleDataEntity) {
        if (saveMediaRequest == null) {
            saveMediaRequest = new SaveMediaRequest(context, new SaveMediaRequest.SaveMediaCallback() {
                @Override
                public void onSaveMediaResults(long id) {
                    // mediaFile was created in the upload callback before this request started, so
                    // it is non-null here.
                    mediaFile.setId(id);
                    if (jumpType == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("video_data_key", mediaFile);
                        setResult(Activity.RESULT_OK, intent);
                    } else {
                        CourseDetailEntity courseDetail = new CourseDetailEntity();
                        courseDetail.setType("video");
                        courseDetail.setMediaFile(mediaFile);
                        JumpReality.jumpReleaseCourse(context, courseDetail, true);
                    }
                    // Runs after either branch: for jumpType 2 it returns to the caller with the
                    // result just set, and otherwise it leaves after opening the release screen.
                    onBackPressed();
                }
            });
        }
        saveMediaRequest.videoRequest(0, editArticleDataEntity.getFileText(), editArticleDataEntity.getCoverUrl(),
                editArticleDataEntity.getDuration(), editArticleDataEntity.getVideoId(), editArticleDataEntity.getSize());
    }


}
