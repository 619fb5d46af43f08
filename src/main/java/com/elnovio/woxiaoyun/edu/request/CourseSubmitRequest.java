/*
 * Builds and sends the "micro.save" call that saves one course, with public entry points for the
 * offline ("line"), video, voice and promotion variants. Each entry point passes its own fields to
 * one shared builder and fills the rest with null or 0. The builder puts only non-blank strings
 * and positive numbers into the parameter map, adds "source" = "android" every time, and sends the
 * map with a progress indicator. The answer is parsed as an id and handed to the callback given at
 * construction.
 */
package com.elnovio.woxiaoyun.edu.request;

import android.content.Context;

import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.StringUtil;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.IdBean;

import java.util.HashMap;
import java.util.Map;

//保存课程，包括线下课，视频课，语音课，推广课
public class CourseSubmitRequest {

    /**
     * Passed to UnifyApiRequest.getInstance on each submit.
     */
    private Context context;
    /**
     * Called with the saved course id after each successful submit.
     */
    private CourseSubmitCallback courseSubmitCallback;

    public CourseSubmitRequest(Context context, CourseSubmitCallback courseSubmitCallback) {
        this.context = context;
        this.courseSubmitCallback = courseSubmitCallback;
    }

    //保存线下课
    public void offlineCourseRequest(long id, long fileId, String pic, String title, String money, String classTime, String classType,
                                     long aid, String series, String details, String brokerage, String discount, String helpParams) {
        // Offline courses send type "line" plus class time, class type, aid and helpParams; tag,
        // freePwd, mediaType and mediaId are passed empty, so those keys are left out.
        submitCourseRequest("line", id, fileId, pic, title, money, classTime, classType, aid, series, details, null, brokerage,
                null, discount, null, 0, helpParams);
    }

    //保存视频课
    public void videoCourseRequest(long id, long fileId, String pic, String title, String money, String series, String details,
                                   long mediaId) {
        // Video and voice differ only in the type string; both skip the offline fields and send
        // mediaId when it is positive.
        submitCourseRequest("video", id, fileId, pic, title, money, null, null, 0, series, details, null, null, null, null,
                null, mediaId, null);
    }

    //保存语音课
    public void voiceCourseRequest(long id, long fileId, String pic, String title, String money, String series, String details,
                                   long mediaId) {
        submitCourseRequest("voice", id, fileId, pic, title, money, null, null, 0, series, details, null, null, null, null,
                null, mediaId, null);
    }

    //保存推广课
    public void popularizeCourseRequest(long id, String tag, String brokerage, String freePwd, String discount) {
        // A null type means no "type" key, so the map carries only id, source and whichever
        // promotion fields (tag, brokerage, freePwd, discount) are non-blank.
        submitCourseRequest(null, id, 0, null, null, null, null, null, 0, null, null,
                tag, brokerage, freePwd, discount, null, 0, null);
    }

    //保存课程，只提交非空参数
    private void submitCourseRequest(String type, long id, long fileId, String pic, String title, String money, String classTime, String classType,
                                     long aid, String series, String details, String tag, String brokerage,
                                     String freePwd, String discount, String mediaType, long mediaId,  String helpParams) {
        // Empty values are left out rather than sent empty: for example, id 0 sends no "id" key
        // while id 12 sends "id"=12, and blank strings are skipped the same way.
        Map<String, Object> map = new HashMap<>();
        if (!StringUtil.isBlank(type)){
            map.put("type", type);
        }
        if (id > 0){
            map.put("id", id);
        }
        if (fileId > 0){
            map.put("fileId", fileId);
        }
        if (!StringUtil.isBlank(pic)){
            map.put("pic", pic);
        }
        if (!StringUtil.isBlank(title)){
            map.put("title", title);
        }
        // The one key added no matter what the caller passes.
        map.put("source", "android");

        if (!StringUtil.isBlank(money)){
            map.put("money", money);
        }
        if (!StringUtil.isBlank(classTime)){
            map.put("classTime", classTime);
        }
        if (!StringUtil.isBlank(classType)){
            map.put("classType", classType);
        }
        if (aid > 0){
            map.put("aid", aid);
        }
        if (!StringUtil.isBlank(series)){
            map.put("series", series);
        }
        if (!StringUtil.isBlank(details)){
            map.put("details", details);
        }
        if (!StringUtil.isBlank(tag)){
            map.put("tag", tag);
        }
        if (!StringUtil.isBlank(brokerage)){
            map.put("brokerage", brokerage);
        }
        if (!StringUtil.isBlank(freePwd)){
            map.put("freePwd", freePwd);
        }
        if (!StringUtil.isBlank(discount)){
            map.put("discount", discount);
        }
        if (!StringUtil.isBlank(mediaType)){
            map.put("mediaType", mediaType);
        }
        if (!StringUtil.isBlank(helpParams)){
            map.put("helpParams", helpParams);
        }
        if (mediaId > 0){
            map.put("mediaId", mediaId);
        }

        // The trailing true shows the progress indicator; the result JSON is parsed into IdBean
        // and only its id reaches the callback.
        UnifyApiRequest.getInstance(context).request("micro.save", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                IdBean idBean = GsonUtil.parserTFromJson(bodyJson, IdBean.class);
                courseSubmitCallback.onCourseSubmitResults(idBean.getId());
            }
        }, true);
    }

    /**
     * Receives the id the server returns for the saved course.
     */
    public interface CourseSubmitCallback{
        void onCourseSubmitResults(long courseId);
    }
}
