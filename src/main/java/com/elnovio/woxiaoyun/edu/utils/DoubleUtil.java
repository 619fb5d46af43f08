/*
 * Subtracts and divides doubles through BigDecimals built from each value's Double.toString form,
 * so sub(0.3, 0.1) returns 0.2 rather than the 0.19999999999999998 that plain double subtraction
 * gives.
 */
package com.elnovio.woxiaoyun.edu.utils;

import java.math.BigDecimal;

/**
 * double 的精确加减乘除（BigDecimal）
 */
public class DoubleUtil {

    /**
     * 减法：v1 - v2
     */
    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 除法：v1 / v2，保留 scale 位小数（四舍五入）
     */
    public static double divide(double v1, double v2, int scale) {
        // A negative scale is rejected. Scale 0 rounds to a whole number, e.g. divide(7, 2, 0)
        // gives 3.5 rounded half up to 4.0. A zero v2 makes BigDecimal.divide throw
        // ArithmeticException.
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
