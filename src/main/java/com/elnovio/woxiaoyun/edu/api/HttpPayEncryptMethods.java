/*
 * Sends payment requests through the encrypting Retrofit set to the payment host, behind one lazy
 * singleton. Each call hands its Observable to setSubscribe, so results arrive on the main thread.
 */
package com.elnovio.woxiaoyun.edu.api;

import com.net.framework.help.httprequest.RequestParamBean;
import com.elnovio.woxiaoyun.edu.pay.wxapi.WeixinPrepay;

import rx.Observable;
import rx.Subscriber;

/**
 * 网络连接接口请求 加密的连接
 * <p>
 */

public class HttpPayEncryptMethods extends HttpBase {

    private HttpService httpService;

    //构造方法私有
    private HttpPayEncryptMethods() {
        httpService = getPayEncryptRetrofit().create(HttpService.class);
    }

    /**
     * 获取单例
     */
    public static HttpPayEncryptMethods getInstance() {
        return SingletonHolders.INSTANCES;
    }

    /**
     * 获取微信预支付信息
     */
    public void wxpay(final Subscriber<WeixinPrepay> subscriber, String data) {
        // Unlike the other request methods, this one takes its request body as a String. The reply
        // is mapped to a WeixinPrepay.
        Observable observable = httpService.wxpay(data).map(new HttpResultFunc<WeixinPrepay>());
        setSubscribe(observable, subscriber);
    }

    public void judge(final Subscriber<HttpResultCom> subscriber, RequestParamBean data) {
        // Not mapped: the raw HttpResultCom goes to the subscriber.
        Observable observable = httpService.judge(data);
        setSubscribe(observable, subscriber);
    }

    //静态内部类实现单例
    private static class SingletonHolders {
        private static final HttpPayEncryptMethods INSTANCES = new HttpPayEncryptMethods();
    }

}
