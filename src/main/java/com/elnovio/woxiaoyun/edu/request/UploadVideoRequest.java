/*
 * Uploads a local video to a VOD service in three server-driven steps. "get.video.upload" returns
 * a video id plus upload auth and address, VideoUpload sends the file and calls back here, and
 * "get.video.play" fetches playback data that reaches the caller as an EditArticleDataEntity. Most
 * callbacks post numbered messages to mHandler (3 shows the popup, 4 fetches playback data, 5
 * updates progress). The progress popup also acts as a cancel control: dismissing it before
 * isComplete is set stops the upload and asks the server to delete the video. videoId and
 * videoUpload are set by getUploadAuth's response, so it must run before anything else.
 */
package com.elnovio.woxiaoyun.edu.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.LogUtils;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.EditArticleDataEntity;
import com.elnovio.woxiaoyun.edu.bean.UploadAuthEntity;
import com.elnovio.woxiaoyun.edu.ui.pop.UploadImageProgressPop;
import com.elnovio.woxiaoyun.edu.vodupload.VideoUpload;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 视频上传请求
 */
public class UploadVideoRequest implements VideoUpload.UploadCallbackListener{

    private UploadImageProgressPop uploadImageProgressPop;
    private UploadVideoCallbackListener uploadVideoCallbackListener;
    private VideoUpload videoUpload;
    private String videoId;
    private Activity context;
    /**
     * False from getUploadAuth until playback data arrives; the popup's dismiss listener reads it
     * to decide whether to cancel and delete.
     */
    private boolean isComplete;
    public UploadVideoRequest(Activity context, UploadVideoCallbackListener uploadVideoCallbackListener){
        this.context=context;
        this.uploadVideoCallbackListener=uploadVideoCallbackListener;
    }
    private String videoUri;

    public void getUploadAuth(String uri){
        isComplete=false;
        videoUri=uri;
        LogUtils.println("视屏地址==="+uri);
        // Here uri is a plain file path, unlike the URI strings UploadImageRequest expects.
        File videoFile=new File(uri);
        String fileName=videoFile.getName();
        Map<String,Object> param=new HashMap<>();
        Date date=new Date(System.currentTimeMillis());
        // The current millisecond time is appended after the extension, so clip.mp4 becomes
        // "android_o_clip.mp4" followed by those digits, while the title keeps just
        // "android_o_clip.mp4".
        param.put("fileName","android_o_"+fileName+date.getTime());
        param.put("title","android_o_"+fileName);
        UnifyApiRequest.getInstance(context).request("get.video.upload", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                UploadAuthEntity uploadAuthEntity= GsonUtil.parserTFromJson(bodyJson,UploadAuthEntity.class);
                videoId=uploadAuthEntity.getVideoId();
                openVideoUpload(videoUri,uploadAuthEntity.getUploadAuth(),uploadAuthEntity.getUploadAddress());
            }
        },true);
    }

    private void openVideoUpload(String uri,String uploadAuth,String uploadAddress){

        // Message 3 makes mHandler show the popup with progress 0 before the upload begins.
        Message message=new Message();
        message.what=3;
        mHandler.sendMessage(message);

        videoUpload=new VideoUpload(context, uploadAuth, uploadAddress,UploadVideoRequest.this);
        videoUpload.addVideoFile(uri);
    }

    @Override
    public void onVideoUploadSucceed(UploadFileInfo info) {

        Message message=new Message();
        message.what=4;
        mHandler.sendMessage(message);

    }

    @Override
    public void onVideoUploadFailed() {
        // Handled directly rather than through mHandler. Dismissing the popup fires its listener,
        // which, since isComplete is still false, also stops the upload and requests delete.video;
        // the caller's listener is not told.
        videoUpload.deleteFile();
        //关闭进度条对话框
        uploadImageProgressPop.dismiss();

    }

    @Override
    public void onVideoUploadProgress(long progress) {
        LogUtils.println("视频上传进度==="+progress+"%");

        // The progress is boxed as a Long in obj, and the handler casts it back.
        Message message=new Message();
        message.what=5;
        message.obj=progress;
        mHandler.sendMessage(message);

    }

    /**
     * 返回视频播放地址和id参数
     */
    private void getPlayUrl(){
        Map<String,Object> param=new HashMap<>();
        param.put("videoId",videoId);
        UnifyApiRequest.getInstance(context).request("get.video.play", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // Set before the popup is dismissed, so the dismiss listener does not cancel and
                // delete a video that has just finished.
                isComplete=true;
                LogUtils.println("获取到的视频信息===="+bodyJson);
                EditArticleDataEntity editArticleDataEntity= GsonUtil.parserTFromJson(bodyJson,EditArticleDataEntity.class);
                editArticleDataEntity.setFileType("video");
                editArticleDataEntity.setVideoId(videoId);
                //关闭进度条对话框
                uploadImageProgressPop.dismiss();
                uploadVideoCallbackListener.onVideoUploadSucceed(editArticleDataEntity);
            }
        },false);
    }

    /**
     * A no-argument Handler uses the looper of the thread that constructs this object.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3://显示上传进度对话框
                    showUploadImageProgressPop();
                    uploadImageProgressPop.setProgressValues(0);
                    break;
                case 4://上传完成获取视频信息
                    getPlayUrl();
                    break;
                case 5:
                   long progress= (long) msg.obj;
                   // Only values below 99 are shown, so the bar stops at its last value under 99
                   // until the playback response dismisses the popup.
                   if(progress<99){
                       uploadImageProgressPop.setProgressValues(progress);
                   }
                   break;
                default:
                    break;
            }
        }
    };

    /**
     * Asks the server to drop the current videoId; the response is ignored.
     */
    private void getDeleteVideo(){
        Map<String,Object> param=new HashMap<>();
        param.put("videoId",videoId);
        UnifyApiRequest.getInstance(context).request("delete.video", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {

            }

        },false);
    }

    private void showUploadImageProgressPop(){
        // The popup and its dismiss listener are built once and reused; toggleBright runs once on
        // each show and once on each dismiss, so the two calls pair up.
        if(uploadImageProgressPop ==null){
            uploadImageProgressPop =new UploadImageProgressPop(context);
            uploadImageProgressPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    uploadImageProgressPop.setProgressValues(0);
                    uploadImageProgressPop.toggleBright();
                    //点击关闭需要取消上传并且删除视频
                    if(!isComplete){
                        videoUpload.stopUpload();
                        getDeleteVideo();

                    }
                }
            });
        }
        // Anchored at the center of the first child of the activity's content view, which must
        // already exist.
        uploadImageProgressPop.showAtLocation(((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
        uploadImageProgressPop.toggleBright();
    }

    public interface UploadVideoCallbackListener{
        void  onVideoUploadSucceed(EditArticleDataEntity editArticleDataEntity);
    }

}
