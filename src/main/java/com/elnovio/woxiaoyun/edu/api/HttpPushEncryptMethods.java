/*
 * Binds a push token through the encrypting Retrofit set to the push host, behind one lazily built
 * singleton, with the result delivered via setSubscribe.
 */
package com.elnovio.woxiaoyun.edu.api;

import com.net.framework.help.httprequest.RequestParamBean;

import rx.Observable;
import rx.Subscriber;

public class HttpPushEncryptMethods extends HttpBase {

    private HttpService httpService;

    //构造方法私有
    private HttpPushEncryptMethods() {
        httpService = getPushEncryptRetrofit().create(HttpService.class);
    }

    /**
     * 获取单例
     */
    public static HttpPushEncryptMethods getInstance() {
        return SingletonHolders.INSTANCES;
    }

    /**
     * 绑定token
     */
    public void token(final Subscriber<HttpResultCom> subscriber, RequestParamBean data) {
        // Unlike the HttpResultCom methods in the other classes, this one still maps through
        // HttpResultFunc. The subscriber's type must match what that yields.
        Observable observable = httpService.token(data).map(new HttpResultFunc<HttpResultCom>());
        setSubscribe(observable, subscriber);
    }

    //静态内部类实现单例
    private static class SingletonHolders {
        private static final HttpPushEncryptMethods INSTANCES = new HttpPushEncryptMethods();
    }

}
