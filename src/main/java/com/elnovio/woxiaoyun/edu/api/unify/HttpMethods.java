/*
 * Singleton entry point for the unified router API. It creates the router HttpService once from
 * HttpBase's unify Retrofit. Each public method builds the request Observable, maps the HttpResult
 * through HttpResultFunc, then passes it with the caller's Subscriber to setSubscribe.
 */
package com.elnovio.woxiaoyun.edu.api.unify;

import com.elnovio.woxiaoyun.edu.api.HttpBase;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;

/**
 * 网络框架对外开放调用
 * 开发只需要继承此类中进行调用即可
 */

public class HttpMethods extends HttpBase {
    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, thread-safe through class
     * initialization.
     */
    private static class SingletonHolder {
        private static final HttpMethods INSTANCE = new HttpMethods();
    }

    private HttpService httpService = getUnifyRetrofit().create(HttpService.class);

    public static HttpMethods getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void newApi(Subscriber subscriber, Map<String, Object> map) {
        Observable observable = httpService.newApi(map)
                .map(new HttpResultFunc<HttpResult>());
        setSubscribe(observable, subscriber);
    }

    public void uploadFile(Subscriber subscriber, Map<String, Object> route, RequestBody requestBody) {
        Observable observable = httpService
                .uploadFile(route, requestBody)
                .map(new HttpResultFunc<HttpResult>());
        setSubscribe(observable, subscriber);
    }
}
