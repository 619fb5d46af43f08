package com.elnovio.woxiaoyun.edu.api.unify;

/**
 * http返回的头部：状态与提示信息
 * {"code":"success","message":"..."}
 */
public class HttpResultHeader {
    /**
     * HttpCode.CODE_SUCCESS ("success") on success; any other text is an error.
     */
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
