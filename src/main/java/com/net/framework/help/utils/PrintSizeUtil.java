/*
 * Turns a byte count into text with a B, KB, M or G unit, truncating rather than rounding.
 */
package com.net.framework.help.utils;

/**
 * 显示文件大小单位
 */

public class PrintSizeUtil {
    public static String getPrintSize(long size) {
        String value;
        if (size < 1024) {
            value = String.valueOf(size) + "B";
        } else {
            size /= 1024;
            if (size < 1024) {
                value = String.valueOf(size) + "KB";
            } else {
                long kb = size;
                size /= 1024;
                if (size < 1024) {
                    // The two decimals come from scaling KB by 100 before dividing: 1572864 bytes
                    // is 1536 KB, 1536*100/1024 = 150, printed as "1.50M".
                    size = kb * 100 / 1024;
                    value = String.valueOf((size / 100)) + "."
                            + (size % 100 < 10 ? "0" : "") + String.valueOf((size % 100)) + "M";
                } else {
                    // Uses the same scheme starting from MB, so anything at or above 1024 MB ends
                    // in G.
                    size = size * 100 / 1024;
                    value = String.valueOf((size / 100)) + "."
                            + (size % 100 < 10 ? "0" : "") + String.valueOf((size % 100)) + "G";
                }
            }
        }
        return value;
    }
}
