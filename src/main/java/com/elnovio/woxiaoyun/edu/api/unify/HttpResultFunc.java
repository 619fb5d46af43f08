package com.elnovio.woxiaoyun.edu.api.unify;

import com.elnovio.woxiaoyun.edu.api.ApiException;

import rx.functions.Func1;

/**
 * 统一处理 /router 返回的 header，并将 body 剥离出来返回给 subscriber
 * header.code 不是 HttpCode.CODE_SUCCESS 时抛出 ApiException，交给 subscriber 的 onError
 */
public class HttpResultFunc<T> implements Func1<T, Object> {

    @Override
    public Object call(T t) {
        HttpResult httpResult = (HttpResult) t;
        HttpResultHeader header = httpResult.getHeader();
        if (header == null || !HttpCode.CODE_SUCCESS.equals(header.getCode())) {
            throw new ApiException(header == null ? null : header.getMessage());
        }
        return httpResult.getBody();
    }
}
