package com.elnovio.woxiaoyun.edu.wenum;

/**
 * 订单类型，code 为 H5 支付结果（vipSuccess）里回传的订单类型
 */
public enum OrderType {
    reprint(1),//转载
    spread(2),//推广
    reward(3),//打赏
    enroll(4),//报名
    micro(5),//微课
    school_template(6),//微官网模板
    poster(7),//海报
    byvip(8),//购买VIP
    renew_vip(9),//续费VIP
    collage_template(10),//拼团模板
    bargain_template(11),//砍价模板
    dz_collage_template(12),//定制拼团模板
    dz_bargain_template(13);//定制砍价模板

    private final int code;

    OrderType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
