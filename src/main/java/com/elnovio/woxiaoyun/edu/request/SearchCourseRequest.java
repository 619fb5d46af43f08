/*
 * Searches courses page by page, either by name or by classification, filter and sort, through
 * "search.course". It returns the parsed list to the callback, or null on error. Both entry points
 * share one builder that skips zero or blank criteria, adds the stored location when there is one,
 * and sends the page number every time.
 */
package com.elnovio.woxiaoyun.edu.request;

import android.content.Context;

import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.StringUtil;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.CourseEntity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//查询课程
public class SearchCourseRequest {

    private Context context;
    private SearchCourseCallback searchCourseCallback;

    public SearchCourseRequest(Context context, SearchCourseCallback searchCourseCallback) {
        this.context = context;
        this.searchCourseCallback = searchCourseCallback;
    }

    //按名称搜索课程
    public void searchRequest(String searchName, int page){
        // Name search sends no classify, screen or sort.
        request(searchName, 0, null, 0, page);
    }

    //查询符合条件的课程
    public void conditionsRequest(long classify, String screen, long sort, int page){
        request(null, classify, screen, sort, page);
    }

    //查询课程
    private void request(String searchName, long classify, String screen, long sort, int page) {
        Map<String, Object> map=new HashMap<>();
        if (!StringUtil.isBlank(searchName)){
            map.put("searchName", searchName);
        }
        if (classify > 0){
            map.put("classify", classify);
        }
        if (!StringUtil.isBlank(screen)){
            map.put("screen", screen);
        }
        if (sort > 0){
            map.put("sort", sort);
        }
        // lat and lng are added only when a location is stored; without one the request goes out
        // with no position.
        if (GobalVariable.myLocation != null){
            map.put("lat", GobalVariable.myLocation.getLatitude());
            map.put("lng", GobalVariable.myLocation.getLongitude());
        }
        // Sent every time, even when page is 0.
        map.put("page", page);

        // Sent without a progress indicator.
        UnifyApiRequest.getInstance(context).request("search.course", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                List<CourseEntity> courseList = GsonUtil.parserListTFromJson(bodyJson, CourseEntity.class);
                searchCourseCallback.onSearchCourseResults(courseList);
            }

            @Override
            public void onError() {
                super.onError();
                // On error the callback gets null, which is distinct from a parsed, possibly empty
                // list.
                searchCourseCallback.onSearchCourseResults(null);
            }
        }, false);
    }

    public interface SearchCourseCallback{
        //查询课程回调
        void onSearchCourseResults(List<CourseEntity> courseList);
    }
}
