/*
 * Saves an uploaded video, voice file or cover through "file.upload.save" and returns the server
 * id to the callback. The public methods feed one builder that drops zero numbers and blank
 * strings. Every call sends theType "micro".
 */
package com.elnovio.woxiaoyun.edu.request;

import android.content.Context;

import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.StringUtil;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.IdBean;

import java.util.HashMap;
import java.util.Map;

//保存音频或视频
public class SaveMediaRequest {
    
    private Context context;
    private SaveMediaCallback saveMediaCallback;

    public SaveMediaRequest(Context context, SaveMediaCallback saveMediaCallback) {
        this.context = context;
        this.saveMediaCallback = saveMediaCallback;
    }

    //保存视频
    public void videoRequest(long id, String fileSrc, String coverUrl, long duration, String videoId, long size) {
        // fileId is passed as 0 here, so no "fileId" key is sent; video sends videoId, and voice
        // sends a file name instead.
        request(id, 0, null, fileSrc, "video", coverUrl, duration, videoId, size, "micro");
    }

    //保存语音
    public void voiceRequest(long id, String fileName, String fileSrc, String coverUrl, long duration, long size) {
        request(id, 0, fileName, fileSrc, "voice", coverUrl, duration, null, size, "micro");
    }

    //保存封面
    public void saveCoverUrl(long id, String coverUrl) {
        // Sends a cover alone through the voice path: with null name and source and 0 duration and
        // size, the map holds id (if positive), fileType "voice", coverUrl and theType "micro".
        voiceRequest(id, null, null, coverUrl, 0, 0);
    }

    //保存音频或视频
    private void request(long id, long fileId, String fileName, String fileSrc, String fileType, String coverUrl,
                         long duration, String videoId, long size, String theType) {
        // For example, videoRequest(5, "src", null, 0, "v1", 2048) gives id=5, fileSrc "src",
        // fileType "video", videoId "v1", size 2048 and theType "micro"; coverUrl and duration are
        // dropped.
        Map<String, Object> map =  new HashMap<>();
        if (id > 0){
            map.put("id", id);
        }
        if (fileId > 0){
            map.put("fileId", fileId);
        }
        if (!StringUtil.isBlank(fileName)){
            map.put("fileName", fileName);
        }
        if (!StringUtil.isBlank(fileSrc)){
            map.put("fileSrc", fileSrc);
        }
        if (!StringUtil.isBlank(fileType)){
            map.put("fileType", fileType);
        }
        if (!StringUtil.isBlank(coverUrl)){
            map.put("coverUrl", coverUrl);
        }
        if (duration > 0){
            map.put("duration", duration);
        }
        if (!StringUtil.isBlank(videoId)){
            map.put("videoId", videoId);
        }
        if (size > 0){
            map.put("size", size);
        }
        if (!StringUtil.isBlank(theType)){
            map.put("theType", theType);
        }

        // Shows progress; the result is parsed into IdBean and only its id reaches the callback.
        UnifyApiRequest.getInstance(context).request("file.upload.save", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                IdBean idBean = GsonUtil.parserTFromJson(bodyJson, IdBean.class);
                saveMediaCallback.onSaveMediaResults(idBean.getId());
            }
        }, true);
    }

    public interface SaveMediaCallback{
        //保存音频或视频回调
        void onSaveMediaResults(long id);
    }
}
