/*
 * Status-only response carrying a result code and message with no payload, for calls where the
 * caller only needs to know whether the request succeeded.
 */
package com.elnovio.woxiaoyun.edu.api;

/**
 * 旧接口中只关心成功与否的返回结构，没有 data
 * resultCode 为 1 表示成功
 */
public class HttpResultCom {
    private int resultCode;
    private String resultMessage;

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
}
