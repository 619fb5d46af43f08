/*
 * Sends the requests that go through the encrypting Retrofit client, behind one lazily created
 * singleton. Each method takes the caller's Subscriber and a RequestParamBean and gets an
 * Observable from the shared HttpService proxy. Some methods map it through HttpResultFunc, then
 * every method passes it to HttpBase.setSubscribe, so the call returns at once and the result
 * reaches the subscriber on the main thread. Methods typed on HttpResultCom pass the service's
 * response on unmapped. The others pass on what the mapping yields, typed as the entity the
 * subscriber declares.
 */
package com.elnovio.woxiaoyun.edu.api;

import com.net.framework.help.httprequest.RequestParamBean;
import com.elnovio.woxiaoyun.edu.bean.ArticieContentId;
import com.elnovio.woxiaoyun.edu.bean.CheckRepertoryEntity;
import com.elnovio.woxiaoyun.edu.bean.GenerateEntity;
import com.elnovio.woxiaoyun.edu.bean.LoginEntity;
import com.elnovio.woxiaoyun.edu.bean.MemberIdEntity;
import com.elnovio.woxiaoyun.edu.bean.MobileCheckEntity;
import com.elnovio.woxiaoyun.edu.bean.PlayUrlEntity;
import com.elnovio.woxiaoyun.edu.bean.SecurityTokenEntity;
import com.elnovio.woxiaoyun.edu.bean.SubmitEnrollBean;
import com.elnovio.woxiaoyun.edu.bean.UploadAuthEntity;

import rx.Observable;
import rx.Subscriber;

/**
 * 网络连接接口请求 加密的连接
 * <p>
 */

public class HttpEncryptMethods extends HttpBase {

    /**
     * Created once in the constructor and shared by all methods.
     */
    private HttpService httpService;

    //构造方法私有
    private HttpEncryptMethods() {
        // Builds the encrypted Retrofit and the shared OkHttpClient here if no other class has
        // built them yet.
        httpService = getEncryptRetrofit().create(HttpService.class);
    }

    /**
     * 获取单例
     */
    public static HttpEncryptMethods getInstance() {
        // The holder class loads on the first call here, so the instance and its Retrofit are
        // created lazily and only once, under JVM class-initialization rules.
        return SingletonHolders.INSTANCES;
    }

    /**
     * 登录
     */
    public void login(final Subscriber<LoginEntity> subscriber, RequestParamBean data) {
        // The raw Observable skips generic checks, so the subscriber's type must match what
        // HttpResultFunc<LoginEntity> yields. The compiler cannot catch a mismatch.
        Observable observable = httpService.login(data).map(new HttpResultFunc<LoginEntity>());
        setSubscribe(observable, subscriber);
    }

    /**
     * 手机号码校验
     */
    public void mobileCheck(final Subscriber<MobileCheckEntity> subscriber, RequestParamBean data) {
        Observable observable = httpService.mobileCheck(data).map(new HttpResultFunc<MobileCheckEntity>());
        setSubscribe(observable, subscriber);
    }

    /**
     * 登录后完善信息
     */
    public void perfectLogin(final Subscriber<MemberIdEntity> subscriber, RequestParamBean data) {
        Observable observable = httpService.perfectLogin(data).map(new HttpResultFunc<MemberIdEntity>());
        setSubscribe(observable, subscriber);
    }

    /**
     * 直接提交修改用户个人密码
     */
    public void changePassword(final Subscriber<HttpResultCom> subscriber, RequestParamBean data) {
        // Not mapped: the subscriber receives the HttpResultCom exactly as the service returns it.
        Observable observable = httpService.changePassword(data);
        setSubscribe(observable, subscriber);
    }

    /**
     * 更新
     */
    public void update(final Subscriber<HttpResultCom> subscriber, RequestParamBean data) {
        Observable observable = httpService.update(data);
        setSubscribe(observable, subscriber);
    }

    /**
     * 查看原文
     */
    public void getUrlByRepertoryId(final Subscriber<GenerateEntity> subscriber, RequestParamBean data) {
        // Both this and getContent map to GenerateEntity, so one subscriber type serves both.
        Observable observable = httpService.getUrlByRepertoryId(data).map(new HttpResultFunc<GenerateEntity>());
        setSubscribe(observable, subscriber);
    }

    /**
     * 获取内容
     */
    public void getContent(final Subscriber<GenerateEntity> subscriber, RequestParamBean data) {
        Observable observable = httpService.getContent(data).map(new HttpResultFunc<GenerateEntity>());
        setSubscribe(observable, subscriber);
    }

    /**
     * 判断当前内容是否加过入库
     */
    public void checkContentByRepertoryId(final Subscriber<CheckRepertoryEntity> subscriber, RequestParamBean data) {
        // The subscriber gets a CheckRepertoryEntity. insert below returns only a raw
        // HttpResultCom.
        Observable observable = httpService.checkContentByRepertoryId(data).map(new HttpResultFunc<CheckRepertoryEntity>());
        setSubscribe(observable, subscriber);
    }

    /**
     * 入库
     */
    public void insert(final Subscriber<HttpResultCom> subscriber, RequestParamBean data) {
        Observable observable = httpService.insert(data);
        setSubscribe(observable, subscriber);
    }

    /**
     * Passes the parameters through unchanged and returns the raw HttpResultCom, like the other
     * unmapped methods.
     */
    public void gySet(final Subscriber<HttpResultCom> subscriber, RequestParamBean data) {
        Observable observable = httpService.gySet(data);
        setSubscribe(observable, subscriber);
    }

    /**
     * 广告位
     */
    public void addAd(final Subscriber<HttpResultCom> subscriber, RequestParamBean data) {
        Observable observable = httpService.addAd(data);
        setSubscribe(observable, subscriber);
    }

    /**
     * 提交报名
     */
    public void enrollAd(final Subscriber<SubmitEnrollBean> subscriber, RequestParamBean data) {
        // The only advert call here that maps its reply, to a SubmitEnrollBean. addAd passes the
        // raw response.
        Observable observable = httpService.enrollAd(data).map(new HttpResultFunc<SubmitEnrollBean>());
        setSubscribe(observable, subscriber);
    }

    /**
     * 更新表格信息
     */
    public void eFormUpdate(final Subscriber<HttpResultCom> subscriber, RequestParamBean data) {
        Observable observable = httpService.eFormUpdate(data);
        setSubscribe(observable, subscriber);
    }

    /**
     * 添加栏目
     */
    public void addColumn(final Subscriber<HttpResultCom> subscriber, RequestParamBean data) {
        Observable observable = httpService.addColumn(data);
        setSubscribe(observable, subscriber);
    }

    /**
     * 删除栏目
     */
    public void deleteColumn(final Subscriber<HttpResultCom> subscriber, RequestParamBean data) {
        Observable observable = httpService.deleteColumn(data);
        setSubscribe(observable, subscriber);
    }

    /**
     * 保存草稿箱内容
     */
    public void savaDraftContent(final Subscriber<ArticieContentId> subscriber, RequestParamBean data) {
        // Saving and publishing a draft both map to ArticieContentId. Deleting a draft returns
        // only the raw HttpResultCom.
        Observable observable = httpService.savaDraftContent(data).map(new HttpResultFunc<ArticieContentId>());
        setSubscribe(observable, subscriber);
    }

    /**
     * 发布草稿箱内容
     */
    public void publishDraftContent(final Subscriber<ArticieContentId> subscriber, RequestParamBean data) {
        Observable observable = httpService.publishDraftContent(data).map(new HttpResultFunc<ArticieContentId>());
        setSubscribe(observable, subscriber);
    }

    /**
     * 删除草稿
     */
    public void deleteEditorContent(final Subscriber<HttpResultCom> subscriber, RequestParamBean data) {
        Observable observable = httpService.deleteEditorContent(data);
        setSubscribe(observable, subscriber);
    }



    /**
     * 修改红包
     */
    public void updateHongbao(final Subscriber<Object> subscriber, RequestParamBean data) {
        // Mapped to Object, so the subscriber gets whatever HttpResultFunc yields, with no typed
        // entity.
        Observable observable = httpService.updateHongbao(data).map(new HttpResultFunc<Object>());
        setSubscribe(observable, subscriber);
    }

    /**
     * 视频上传权限
     */
    public void getUploadAuth(final Subscriber<UploadAuthEntity> subscriber, RequestParamBean data) {
        // The upload authorization, play URL and STS token calls each map to their own entity and
        // follow the same subscribe path.
        Observable observable = httpService.getUploadAuth(data).map(new HttpResultFunc<UploadAuthEntity>());
        setSubscribe(observable, subscriber);
    }

    /**
     * 获得播放地址
     */
    public void getPlayUrl(final Subscriber<PlayUrlEntity> subscriber, RequestParamBean data) {
        Observable observable = httpService.getPlayUrl(data).map(new HttpResultFunc<PlayUrlEntity>());
        setSubscribe(observable, subscriber);
    }

    /**
     * sts 授权
     */
    public void getSTSSecurityToken(final Subscriber<SecurityTokenEntity> subscriber, RequestParamBean data) {
        Observable observable = httpService.getSTSSecurityToken(data).map(new HttpResultFunc<SecurityTokenEntity>());
        setSubscribe(observable, subscriber);
    }

    //静态内部类实现单例
    private static class SingletonHolders {
        /**
         * Built when SingletonHolders is first touched, and only getInstance touches it.
         */
        private static final HttpEncryptMethods INSTANCES = new HttpEncryptMethods();
    }

}
