package com.elnovio.woxiaoyun.edu.pay;

/**
 * H5 vipSuccess 回传的支付结果
 * flag: 0 支付失败，1 支付成功；code: 订单类型（OrderType 的 code）
 */
public class PaySuccessBean {
    private int flag;
    private int code;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
