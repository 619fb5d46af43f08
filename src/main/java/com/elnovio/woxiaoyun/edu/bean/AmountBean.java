package com.elnovio.woxiaoyun.edu.bean;

/**
 * 订单金额 (OrderDataBean 的 discount/money/totalFree/brokerage). 应用只用到类型本身, 不读取其中的字段.
 */
public class AmountBean {
}
