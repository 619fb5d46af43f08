/*
 * Lazily builds a single OkHttpClient and hands the same one to every caller, so connections and
 * threads are pooled across all requests.
 */
package com.net.framework.help.httprequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 全局共用的 OkHttpClient
 */
public class OkHttp3Utils {

    /**
     * These are seconds, as the builder passes TimeUnit.SECONDS: 15 s to connect, and 30 s between
     * reads or between writes.
     */
    private static final long CONNECT_TIMEOUT = 15;
    private static final long READ_TIMEOUT = 30;
    private static final long WRITE_TIMEOUT = 30;

    private static OkHttpClient mOkHttpClient;

    /**
     * 第一次调用时创建，之后返回同一个 client
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                    .build();
        }
        return mOkHttpClient;
    }
}
