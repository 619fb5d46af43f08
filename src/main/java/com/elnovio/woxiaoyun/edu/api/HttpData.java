/*
 * Page wrapper pairing the current page's data, of the caller's type, with its Paginator; both are
 * filled through setters or by deserialisation.
 */
package com.elnovio.woxiaoyun.edu.api;

/**
 * 分页列表的返回结构：data 为当前页的数据，paginator 为分页信息
 */
public class HttpData<T> {
    private T data;
    private Paginator paginator;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Paginator getPaginator() {
        return paginator;
    }

    public void setPaginator(Paginator paginator) {
        this.paginator = paginator;
    }
}
