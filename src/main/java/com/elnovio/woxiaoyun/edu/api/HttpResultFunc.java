package com.elnovio.woxiaoyun.edu.api;

import rx.functions.Func1;

/**
 * 用来统一处理旧接口 Http 的 resultCode，并将 HttpResult 的 data 部分剥离出来返回给 subscriber
 *
 * @param <T> Subscriber 真正需要的数据类型，也就是 data 部分的数据类型
 */
public class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {

    @Override
    public T call(HttpResult<T> httpResult) {
        // Anything but 1 goes to the subscriber's onError with the server message.
        if (httpResult.getResultCode() != 1) {
            throw new ApiException(httpResult.getResultMessage());
        }
        return httpResult.getData();
    }
}
