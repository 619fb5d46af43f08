/*
 * Holds the string constant the unified API uses for success.
 */
package com.elnovio.woxiaoyun.edu.api.unify;

public class HttpCode {
    public static final String CODE_SUCCESS = "success";//成功
}
