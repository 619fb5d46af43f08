/*
 * Fetches one course's details by id through the unified API method "micro.query". The body is
 * parsed into a CourseDetailEntity and passed to the callback; errors are left to the base
 * observer.
 */
package com.elnovio.woxiaoyun.edu.request;

import android.content.Context;

import com.net.framework.help.utils.GsonUtil;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.CourseDetailEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程详情数据请求
 */
public class CourseDetailRequest {
    private Context context;
    private CourseDetailCallback courseDetailCallback;

    public CourseDetailRequest(Context context, CourseDetailCallback callback) {
        this.context = context;
        this.courseDetailCallback = callback;
    }

    /**
     * 请求
     */
    public void request(long microId) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", microId);
        // true is passed as the request's last argument.
        UnifyApiRequest.getInstance(context).request("micro.query", paramMap, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // Whatever GsonUtil returns, including for an empty or malformed body, goes to the
                // callback unchecked.
                CourseDetailEntity entity = GsonUtil.parserTFromJson(bodyJson, CourseDetailEntity.class);
                courseDetailCallback.onCourseDetailResults(entity);
            }
        }, true);
    }

    /**
     * 课程详情数据回调
     */
    public interface CourseDetailCallback {
        void onCourseDetailResults(CourseDetailEntity entity);
    }
}
