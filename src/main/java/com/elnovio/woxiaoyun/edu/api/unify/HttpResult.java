/*
 * Generic response envelope for the unified API, pairing a body of type T with an
 * HttpResultHeader.
 */
package com.elnovio.woxiaoyun.edu.api.unify;

/**
 * http返回基础参数
 */
public class HttpResult<T> {
    private T body;
    private HttpResultHeader header;

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public HttpResultHeader getHeader() {
        return header;
    }

    public void setHeader(HttpResultHeader header) {
        this.header = header;
    }
}
