/*
 * Hashes a string to the 32-character lowercase hex form of its MD5 digest.
 */
package com.net.framework.help.encrypt;

import java.security.MessageDigest;

/**
 * MD5 摘要
 */
public class MD5 {

    /**
     * 字符串 UTF-8 字节的 MD5，32 位小写十六进制
     */
    public static String MD5Encode(String origin) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(origin.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                String hex = Integer.toHexString(0xFF & b);
                // toHexString drops leading zeros, so a byte 0x0A gives "a" and needs a "0" in
                // front to keep two digits per byte.
                if (hex.length() == 1) {
                    sb.append("0");
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including the NullPointerException from a null origin, comes out as an
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
