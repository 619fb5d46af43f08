package com.elnovio.woxiaoyun.edu.api;

/**
 * 旧接口（HttpService 的 .api 路径）返回的基础结构
 * {"resultCode":1,"resultMessage":"...","data":{...}}
 * resultCode 为 1 表示成功
 */
public class HttpResult<T> {
    /**
     * 1 means success; any other value is an error whose text is in resultMessage.
     */
    private int resultCode;
    private String resultMessage;
    /**
     * Payload, typed by the caller.
     */
    private T data;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
