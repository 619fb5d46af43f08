/*
 * Requests one list of ads through the unified API method "advert.query" with type, location and
 * page. The JSON body is parsed as a list of AdEntity and handed to the callback, and a failed
 * request calls the callback's error method after the base error handling.
 */
package com.elnovio.woxiaoyun.edu.request;

import android.content.Context;

import com.net.framework.help.utils.GsonUtil;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.AdEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdListRequest {
    private Context context;
    private AdListCallback adListCallback;

    public AdListRequest(Context context, AdListCallback callback) {
        this.context = context;
        adListCallback = callback;
    }

    /**
     * 广告列表请求
     *
     * @param type     数据类型
     * @param location 广告位置
     * @param page     页面标识
     */
    public void requestAdList(String type, int location, int page, boolean isShow) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("type", type);
        paramMap.put("location", location);
        paramMap.put("page",page);
        // isShow is passed straight through as the request's last argument.
        UnifyApiRequest.getInstance(context).request("advert.query", paramMap, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // Body is parsed as a JSON array; what an empty or malformed body yields depends
                // on GsonUtil.
                List<AdEntity> adEntityList = GsonUtil.parserListTFromJson(bodyJson, AdEntity.class);
                adListCallback.onAdListResults(adEntityList);
            }

            @Override
            public void onError() {
                // The base error handling runs before the callback is told, so anything it shows
                // comes first.
                super.onError();
                adListCallback.onAdListError();
            }
        }, isShow);
    }

    /**
     * 广告列表回调
     */
    public interface AdListCallback {
        /**
         * Receives the parsed list exactly as GsonUtil returned it.
         */
        void onAdListResults(List<AdEntity> adEntityList);

        void onAdListError();
    }
}
