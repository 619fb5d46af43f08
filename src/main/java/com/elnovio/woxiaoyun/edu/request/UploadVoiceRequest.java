/*
 * Uploads a local audio file to OSS using temporary STS credentials. "get.sts.security.token"
 * returns keys, a token and a bucket, from which an OSSClient is built. OssPutObjectRequest then
 * puts the file and calls back into this object. Those callbacks post messages to mHandler (3
 * shows the popup, 4 is success, 5 is progress, 6 is failure), so the popup and the caller's
 * listener are driven from the handler's looper. Unlike the video upload, dismissing the popup
 * here only resets it and does not cancel anything.
 */
package com.elnovio.woxiaoyun.edu.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.api.HttpBase;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.SecurityTokenEntity;
import com.elnovio.woxiaoyun.edu.ui.pop.UploadImageProgressPop;

import java.io.File;

public class UploadVoiceRequest implements OssPutObjectRequest.UploadAudioListener {

    private UploadVoiceCallbackListener uploadVoiceCallbackListener;
    /**
     * The endpoint follows the setting "edu.server" (as api/HttpBase), else the OSS region host; the
     * bucket name comes from each STS response.
     */
    private final static String endpoint = HttpBase.host("https://oss-cn-hangzhou.aliyuncs.com");
    /**
     * Built once by initClientConfig and shared by every OSSClient this instance creates.
     */
    private  ClientConfiguration conf;
    private  Activity context;
    private String audioFilePath;
    private String fileAudioHead="android_audio_";
    /**
     * Latest byte count reported by onAudioProgress, handed to the caller along with the URL on
     * success.
     */
    private  long totalSize;
    private UploadImageProgressPop uploadImageProgressPop;


    public UploadVoiceRequest(Activity context, UploadVoiceCallbackListener uploadVoiceCallbackListener){
        this.context=context;
        this.uploadVoiceCallbackListener=uploadVoiceCallbackListener;
    }

    private ClientConfiguration initClientConfig(){
        if(conf==null){
            conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
            conf.setSocketTimeout(15 * 1000); // socket超时15秒
            conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
            conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
            conf.setIpWithHeader(android.net.Uri.parse(endpoint).getHost()); // an IP endpoint is addressed path-style, with this Host
        }
        return conf;
    }

    private OSS initOSS(SecurityTokenEntity securityTokenEntity){
        // A new client is made for each upload because the credentials come from each STS
        // response; only the configuration is reused.
        return new OSSClient(context, endpoint, new OSSStsTokenCredentialProvider(securityTokenEntity.getAccessKey(),
                securityTokenEntity.getAccessKeySecret(), securityTokenEntity.getToken()), initClientConfig());
    }

    public void uploadAudio(String audioPath) {
        audioFilePath=audioPath;
        UnifyApiRequest.getInstance(context).request("get.sts.security.token", null, new UnifyApiObserver() {

            @Override
            public void onResults(String bodyJson) {
                // The popup is shown before the token is parsed and the put begins.
                Message message=new Message();
                message.what=3;
                mHandler.sendMessage(message);
                SecurityTokenEntity securityTokenEntity=GsonUtil.parserTFromJson(bodyJson,SecurityTokenEntity.class);
                OSS oss=initOSS(securityTokenEntity);
                // The object key is "android_audio_" plus the bare file name, so two files with
                // the same name map to the same key in the bucket.
                new OssPutObjectRequest(UploadVoiceRequest.this,oss,securityTokenEntity.getBucketName(),
                        fileAudioHead+new File(audioFilePath).getName(),audioFilePath,1).asyncPutObjectFromLocalFile();
            }
        },true);
    }

    @Override
    public void onUploadAudioResults(int fileType,String audioUrl) {
        LogUtils.println("获取到的频URL地址===="+audioUrl);

        Message message=new Message();
        message.what=4;
        message.obj=audioUrl;
        mHandler.sendMessage(message);

    }

    @Override
    public void onAudioProgress(long currentSize, long percent) {
        // currentSize is the number of bytes sent so far; after the last progress callback it
        // holds the size that onUploadVoiceSucceed reports.
        this.totalSize=currentSize;
        Message message=new Message();
        message.what=5;
        message.obj=percent;
        mHandler.sendMessage(message);
    }

    @Override
    public void onUploadAudioFailed() {
        mHandler.sendEmptyMessage(6);
    }

    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3://显示上传进度
                    showUploadImageProgressPop();
                    uploadImageProgressPop.setProgressValues(0);
                    break;
                case 4:
                    String audioUrl=msg.obj.toString();
                    // The popup is dismissed before the caller is notified.
                    uploadImageProgressPop.dismiss();
                    uploadVoiceCallbackListener.onUploadVoiceSucceed(totalSize,audioUrl);
                    break;
                case 5://上传进度条进度显示
                    long uploadProgress=(long) msg.obj;
                    uploadImageProgressPop.setProgressValues(uploadProgress);
                    break;
                case 6://上传失败
                    // Failure only closes the popup and shows a toast; the caller's listener has
                    // no error callback.
                    uploadImageProgressPop.dismiss();
                    UIUtils.shortToast("上传失败");
                    break;
                default:
                    break;
            }
        }
    };

    private void showUploadImageProgressPop(){
        if(uploadImageProgressPop ==null){
            uploadImageProgressPop =new UploadImageProgressPop(context);
            uploadImageProgressPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    uploadImageProgressPop.setProgressValues(0);
                    uploadImageProgressPop.toggleBright();
                }
            });
        }
        uploadImageProgressPop.showAtLocation(((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
        uploadImageProgressPop.toggleBright();
    }
    public interface UploadVoiceCallbackListener{
        void  onUploadVoiceSucceed(long totalSize,String audioUrl);
    }
}
