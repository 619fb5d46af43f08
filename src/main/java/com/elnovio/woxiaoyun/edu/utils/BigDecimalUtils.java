package com.elnovio.woxiaoyun.edu.utils;

import java.math.BigDecimal;

/**
 * 金额的格式化（BigDecimal 精确计算）
 */
public class BigDecimalUtils {

    /**
     * 去掉多余的 0：10.0 显示为 10，10.50 显示为 10.5
     */
    public static String doubleTrans(Double d) {
        // Double.toString gives the shortest exact decimal of the value, e.g. 0.1 -> "0.1".
        return new BigDecimal(Double.toString(d)).stripTrailingZeros().toPlainString();
    }

    /**
     * 保留 scale 位小数（四舍五入）：format(12.5, 2) 为 "12.50"
     */
    public static String format(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 保留两位小数（四舍五入）
     */
    public static BigDecimal format2(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP);
    }
}
