/*
 * Builds and caches the Retrofit clients that the request singletons share, and runs their Rx
 * streams. Each getter builds its Retrofit on first call and returns the cached one after that.
 * The base URL goes through host(), and all of them use one OkHttpClient made by
 * instanceOkHttpClient(). Three getters use the encrypting JSON converter and two use the plain
 * one. Subclasses create their service proxies from one getter and pass every Observable they
 * build to setSubscribe.
 */
package com.elnovio.woxiaoyun.edu.api;

import com.net.framework.help.httprequest.OkHttp3Utils;
import com.net.framework.help.httprequest.converter.JsonConverterFactory;
import com.net.framework.help.httprequest.encryptconverter.JsonEncryptConverterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpBase {

    /**
     * Each field stays null until its getter first runs. All five then share mOkHttpClient.
     */
    private static Retrofit mRetrofit;
    private static Retrofit mUnifyRetrofit;
    private static Retrofit mEncryptRetrofit;
    private static Retrofit mPayEncryptRetrofit;
    private static Retrofit mPushEncryptRetrofit;
    private static OkHttpClient mOkHttpClient;

    /** The setting "edu.server" (e.g. http://127.0.0.1:PORT), when set, replaces every host below and the upload endpoints. */
    public static String host(String url) { return System.getProperty("edu.server", url); }

    /** The H5 pages' hosts https://m.….example: the same setting, when set, replaces them (web views, image loader). */
    public static String pageHost(String url) {
        String server = System.getProperty("edu.server");
        return server == null || url == null ? url : url.replaceFirst("^https://m\\.[a-z.-]+\\.example", server);
    }

    protected static Retrofit getUnifyRetrofit() {
        if (mUnifyRetrofit == null) {
            // Must run before the builder, so that .client() gets the shared client rather than
            // null.
            instanceOkHttpClient();
            // The host is read only here, so setting edu.server after the first call does not move
            // this cached client.
            mUnifyRetrofit = new Retrofit.Builder().
                    baseUrl(host("https://open.edu-service.example"))
                    .addConverterFactory(JsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(mOkHttpClient)
                    .build();
        }
        return mUnifyRetrofit;
    }

    /**
     * Same host and converter as getUnifyRetrofit, but cached in its own field, so the two getters
     * return different Retrofit objects.
     */
    protected static Retrofit getRetrofit() {
        if (mRetrofit == null) {
            instanceOkHttpClient();
            mRetrofit = new Retrofit.Builder().
                    baseUrl(host("https://open.edu-service.example"))
                    .addConverterFactory(JsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(mOkHttpClient)
                    .build();
        }
        return mRetrofit;
    }

    //加密的
    protected static Retrofit getEncryptRetrofit() {
        if (mEncryptRetrofit == null) {
            instanceOkHttpClient();
            // Swaps in the encrypting converter. The payment and push getters below build the same
            // converter from the same key literal.
            mEncryptRetrofit = new Retrofit.Builder().
                    baseUrl(host("https://open.edu-service.example"))
                    .addConverterFactory(JsonEncryptConverterFactory.create("ENCRYPT_KEY_PLACEHOLDER"))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(mOkHttpClient)
                    .build();
        }
        return mEncryptRetrofit;
    }

    /**
     * Separate host for payment calls; otherwise configured like getEncryptRetrofit.
     */
    protected static Retrofit getPayEncryptRetrofit() {
        if (mPayEncryptRetrofit == null) {
            instanceOkHttpClient();
            mPayEncryptRetrofit = new Retrofit.Builder().
                    baseUrl(host("https://pay.payment-service.example"))
                    .addConverterFactory(JsonEncryptConverterFactory.create("ENCRYPT_KEY_PLACEHOLDER"))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(mOkHttpClient)
                    .build();
        }
        return mPayEncryptRetrofit;
    }

    protected static Retrofit getPushEncryptRetrofit() {
        if (mPushEncryptRetrofit == null) {
            instanceOkHttpClient();
            mPushEncryptRetrofit = new Retrofit.Builder().
                    baseUrl(host("https://test.push-service.example"))
                    .addConverterFactory(JsonEncryptConverterFactory.create("ENCRYPT_KEY_PLACEHOLDER"))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(mOkHttpClient)
                    .build();
        }
        return mPushEncryptRetrofit;
    }

    /**
     * Creates the single client on first need. Every getter calls this, so whichever getter runs
     * first creates it.
     */
    private static void instanceOkHttpClient() {
        if (mOkHttpClient == null) {
            mOkHttpClient = OkHttp3Utils.getOkHttpClient();
        }
    }

    public static <T> void setSubscribe(Observable<T> o, Observer<T> s) {
        // The request runs on the IO pool, the subscriber's callbacks arrive on the Android main
        // thread, and this call returns without waiting.
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

}
