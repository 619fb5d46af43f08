/*
 * Sends the unencrypted requests through HttpBase's plain Retrofit client behind one singleton.
 * Each method gets an Observable from the shared HttpService proxy. Most map it through
 * HttpResultFunc to the entity their Subscriber declares. Every method then hands it to
 * setSubscribe, so the work runs on the IO pool and results arrive on the main thread. Lists from
 * pageContentList, articleDraftList, queryTask and bannerupGetListApi come wrapped in HttpData.
 * uploadImg and createdTask skip the mapping and pass the service's response on as is.
 */
package com.elnovio.woxiaoyun.edu.api;

import com.net.framework.help.httprequest.RequestParamBean;
import com.elnovio.woxiaoyun.edu.bean.AdDetailEntity;
import com.elnovio.woxiaoyun.edu.bean.ArticieShareContentEntity;
import com.elnovio.woxiaoyun.edu.bean.ArticleContentDetailEntity;
import com.elnovio.woxiaoyun.edu.bean.ArticleDraftEntity;
import com.elnovio.woxiaoyun.edu.bean.BannerupAdEntity;
import com.elnovio.woxiaoyun.edu.bean.EnrollFormBean;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.bean.HistoryInputEntity;
import com.elnovio.woxiaoyun.edu.bean.HongbaoCountBean;
import com.elnovio.woxiaoyun.edu.bean.LibraryEntity;
import com.elnovio.woxiaoyun.edu.bean.LibraryTypeEntity;
import com.elnovio.woxiaoyun.edu.bean.NewContentCountEntity;
import com.elnovio.woxiaoyun.edu.bean.ShareEntity;
import com.elnovio.woxiaoyun.edu.bean.SourcePlatformEntity;
import com.elnovio.woxiaoyun.edu.bean.TaskEntity;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;

/**
 * 网络连接接口请求
 * <p>
 */

public class HttpMethods extends HttpBase {

    /**
     * Set when the singleton is built, which also builds the plain Retrofit and shared
     * OkHttpClient if nothing has yet. The class keeps its implicit public constructor, so each
     * new HttpMethods() creates another proxy over the same cached Retrofit.
     */
    private HttpService httpService = getRetrofit().create(HttpService.class);

    /**
     * 获取单例
     */
    public static HttpMethods getInstance() {
        // The holder loads on the first call here, so the instance is created once and only when
        // first needed.
        return SingletonHolder.INSTANCE;
    }

    /**
     * 文件上传
     */
    public void uploadImg(final Subscriber<HttpResult<FileUploadBean>> subscriber, RequestBody data, String imgType) {
        // Takes a prepared RequestBody and the imgType string instead of a RequestParamBean. The
        // whole HttpResult<FileUploadBean> goes to the subscriber without mapping.
        Observable observable = httpService.uploadImg(data, imgType);
        setSubscribe(observable, subscriber);
    }

    /**
     * 发送短信
     */
    public void sendCode(final Subscriber<String> subscriber, RequestParamBean data) {
        // Mapped to String, so the subscriber gets the mapped value rather than the raw response.
        Observable observable = httpService.sendCode(data).map(new HttpResultFunc<String>());
        setSubscribe(observable, subscriber);
    }

    /**
     * 获得我的栏目
     */
    public void myColumn(final Subscriber<List<LibraryTypeEntity>> subscriber, RequestParamBean data) {
        // myColumn and tjColumnList map to the same List<LibraryTypeEntity>, so one subscriber
        // type fits both.
        Observable observable = httpService.myColumn(data).map(new HttpResultFunc<List<LibraryTypeEntity>>());
        setSubscribe(observable, subscriber);
    }

    /**
     * 获得推荐栏目
     */
    public void tjColumnList(final Subscriber<List<LibraryTypeEntity>> subscriber, RequestParamBean data) {
        Observable observable = httpService.tjColumnList(data).map(new HttpResultFunc<List<LibraryTypeEntity>>());
        setSubscribe(observable, subscriber);
    }

    /**
     * 内容分页列表
     */
    public void pageContentList(final Subscriber<HttpData<List<LibraryEntity>>> subscriber, RequestParamBean data) {
        // The subscriber must declare HttpData<List<LibraryEntity>>, matching the mapping exactly,
        // because the raw Observable hides any mismatch from the compiler.
        Observable observable = httpService.pageContentList(data).map(new HttpResultFunc<HttpData<List<LibraryEntity>>>());
        setSubscribe(observable, subscriber);
    }

    /**
     * 图文来源检索列表接口
     */
    public void getContentParent(final Subscriber<List<SourcePlatformEntity>> subscriber, RequestParamBean data) {
        // Maps to a plain list, with no HttpData wrapper.
        Observable observable = httpService.getContentParent(data).map(new HttpResultFunc<List<SourcePlatformEntity>>());
        setSubscribe(observable, subscriber);
    }

    /**
     * 分享图文内容
     */
    public void shareContent(final Subscriber<ArticieShareContentEntity> subscriber, RequestParamBean data) {
        Observable observable = httpService.shareContent(data).map(new HttpResultFunc<ArticieShareContentEntity>());
        setSubscribe(observable, subscriber);
    }

    /**
     * 分享
     */
    public void share(final Subscriber<ShareEntity> subscriber, RequestParamBean data) {
        Observable observable = httpService.share(data).map(new HttpResultFunc<ShareEntity>());
        setSubscribe(observable, subscriber);
    }

    /**
     * 最新内容数量
     */
    public void newContentCount(final Subscriber<NewContentCountEntity> subscriber, RequestParamBean data) {
        Observable observable = httpService.newContentCount(data).map(new HttpResultFunc<NewContentCountEntity>());
        setSubscribe(observable, subscriber);
    }

    /**
     * 获取广告详情
     */
    public void getAdverById(final Subscriber<AdDetailEntity> subscriber, RequestParamBean data) {
        Observable observable = httpService.getAdverById(data).map(new HttpResultFunc<AdDetailEntity>());
        setSubscribe(observable, subscriber);
    }

    /**
     * 历史输入列表
     */
    public void historyInputList(final Subscriber<HistoryInputEntity> subscriber, RequestParamBean data) {
        Observable observable = httpService.historyInputList(data).map(new HttpResultFunc<HistoryInputEntity>());
        setSubscribe(observable, subscriber);
    }

    /**
     * 文章稿件列表
     */
    public void articleDraftList(final Subscriber<HttpData<List<ArticleDraftEntity>>> subscriber, RequestParamBean data) {
        Observable observable = httpService.articleDraftList(data).map(new HttpResultFunc<HttpData<List<ArticleDraftEntity>>>());
        setSubscribe(observable, subscriber);
    }

    /**
     * 根据id获取内容详情
     */
    public void getContentById(final Subscriber<ArticleContentDetailEntity> subscriber, RequestParamBean data) {
        // getContentById and getEditorContentById call different endpoints but both map to
        // ArticleContentDetailEntity.
        Observable observable = httpService.getContentById(data).map(new HttpResultFunc<ArticleContentDetailEntity>());
        setSubscribe(observable, subscriber);
    }

    /**
     * 编辑修改根据id获取内容详情
     */
    public void getEditorContentById(final Subscriber<ArticleContentDetailEntity> subscriber, RequestParamBean data) {
        Observable observable = httpService.getEditorContentById(data).map(new HttpResultFunc<ArticleContentDetailEntity>());
        setSubscribe(observable, subscriber);
    }

    /**
     * 查询任务列表
     */
    public void queryTask(final Subscriber<HttpData<List<TaskEntity>>> subscriber, RequestParamBean data) {
        // The task list comes wrapped in HttpData. transmitSuccess below maps to a single
        // TaskEntity.
        Observable observable = httpService.queryTask(data).map(new HttpResultFunc<HttpData<List<TaskEntity>>>());
        setSubscribe(observable, subscriber);
    }

    /**
     * 提交的任务文章
     */
    public void createdTask(final Subscriber<HttpResultCom> subscriber, RequestParamBean data) {
        // Not mapped: the subscriber gets the HttpResultCom as the service returns it.
        Observable observable = httpService.createdTask(data);
        setSubscribe(observable, subscriber);
    }

    /**
     * 传稿
     */
    public void transmitSuccess(final Subscriber<TaskEntity> subscriber, RequestParamBean data) {
        Observable observable = httpService.transmitSuccess(data).map(new HttpResultFunc<TaskEntity>());
        setSubscribe(observable, subscriber);
    }

    /**
     * 根据序号获取申请表信息
     */
    public void queryByApplicationId(final Subscriber<EnrollFormBean> subscriber, RequestParamBean data) {
        Observable observable = httpService.queryByApplicationId(data).map(new HttpResultFunc<EnrollFormBean>());
        setSubscribe(observable, subscriber);
    }

    /**
     * 获取当前用户可用的红包数量
     */
    public void getUsableHongbaoNumber(final Subscriber<HongbaoCountBean> subscriber, RequestParamBean data) {
        // Maps to a HongbaoCountBean; the subscriber receives that single object.
        Observable observable = httpService.getUsableHongbaoNumber(data).map(new HttpResultFunc<HongbaoCountBean>());
        setSubscribe(observable, subscriber);
    }

    public void bannerupGetListApi(final Subscriber<HttpData<List<BannerupAdEntity>>> subscriber, RequestParamBean data) {
        // Banner adverts come in the same HttpData list wrapper as the paged content calls.
        Observable observable = httpService.bannerupGetListApi(data).map(new HttpResultFunc<HttpData<List<BannerupAdEntity>>>());
        setSubscribe(observable, subscriber);
    }

    //静态内部类实现单例
    private static class SingletonHolder {
        /**
         * Built only when SingletonHolder is first touched through getInstance.
         */
        private static final HttpMethods INSTANCE = new HttpMethods();
    }

}
