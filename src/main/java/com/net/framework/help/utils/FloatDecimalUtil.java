/*
 * Formats float amounts as decimal strings, and adds, subtracts, multiplies and divides them by
 * passing both floats through BigDecimal and turning the result back into a float.
 */
package com.net.framework.help.utils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;

/**
 * 金额字符串的操作工具类
 */
public class FloatDecimalUtil {
    /**
     * Keeps at least one integer digit and exactly two decimals, rounding half-even as
     * DecimalFormat does by default: 3.5f gives "3.50" and 0.125f gives "0.12".
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("##0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.

    public static String getFormatValue(float value) {
        return decimalFormat.format(value);
    }

    /**
     * float 精确处理
     */
    public static String getFormatValue(String value) {
        // When StringUtil.isBlank reports the value blank, "0.0" is returned; otherwise text that
        // is not a number makes Float.valueOf throw NumberFormatException.
        String result = "0.0";
        if (!StringUtil.isBlank(value)) {
            float valueF = Float.valueOf(value);
            BigDecimal b1 = new BigDecimal(valueF);
            BigDecimal b2 = new BigDecimal(0);
            result = "" + b1.add(b2).floatValue();
        }
        return result;
    }


    public static float add(float value1, float value2) {
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        return b1.add(b2).floatValue();
    }

    public static float sub(float value1, float value2) {
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        return b1.subtract(b2).floatValue();
    }

    public static float mul(float value1, float value2) {
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        return b1.multiply(b2).floatValue();
    }

    /**
     * A zero divisor makes BigDecimal.divide throw ArithmeticException; 1 divided by 3 is cut to
     * 16 significant digits and then becomes the float 0.33333334.
     */
    public static float div(float value1, float value2) {
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        // 限定精度，避免无限循环小数时抛出异常
        return b1.divide(b2, MathContext.DECIMAL64).floatValue();
    }
}
