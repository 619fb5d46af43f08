/*
 * Declares the Retrofit endpoints the app calls on its main backend, one abstract method per
 * server action: login and verification codes, advertisements and sign-up forms, tasks, sharing,
 * the content library and columns, article drafts, video and upload authorization, payment checks,
 * red packets and feedback. Retrofit turns each method into a POST whose body is the serialized
 * parameter object. It returns an RxJava Observable that only sends the request once subscribed.
 * Responses decode into a generic envelope around a bean type, an HttpData-wrapped list, or the
 * bare HttpResultCom when only the outcome matters. Every path starts with a slash, so Retrofit
 * resolves it against the host root of the configured base URL and drops any path segment that
 * base URL carries.
 */
package com.elnovio.woxiaoyun.edu.api;

import com.net.framework.help.httprequest.RequestParamBean;
import com.elnovio.woxiaoyun.edu.bean.AdDetailEntity;
import com.elnovio.woxiaoyun.edu.bean.ArticieContentId;
import com.elnovio.woxiaoyun.edu.bean.ArticieShareContentEntity;
import com.elnovio.woxiaoyun.edu.bean.ArticleContentDetailEntity;
import com.elnovio.woxiaoyun.edu.bean.ArticleDraftEntity;
import com.elnovio.woxiaoyun.edu.bean.BannerupAdEntity;
import com.elnovio.woxiaoyun.edu.bean.CheckRepertoryEntity;
import com.elnovio.woxiaoyun.edu.bean.EnrollFormBean;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.bean.GenerateEntity;
import com.elnovio.woxiaoyun.edu.bean.HistoryInputEntity;
import com.elnovio.woxiaoyun.edu.bean.HongbaoCountBean;
import com.elnovio.woxiaoyun.edu.bean.LibraryEntity;
import com.elnovio.woxiaoyun.edu.bean.LibraryTypeEntity;
import com.elnovio.woxiaoyun.edu.bean.LoginEntity;
import com.elnovio.woxiaoyun.edu.bean.MemberIdEntity;
import com.elnovio.woxiaoyun.edu.bean.MobileCheckEntity;
import com.elnovio.woxiaoyun.edu.bean.NewContentCountEntity;
import com.elnovio.woxiaoyun.edu.bean.PlayUrlEntity;
import com.elnovio.woxiaoyun.edu.bean.SecurityTokenEntity;
import com.elnovio.woxiaoyun.edu.bean.ShareEntity;
import com.elnovio.woxiaoyun.edu.bean.SourcePlatformEntity;
import com.elnovio.woxiaoyun.edu.bean.SubmitEnrollBean;
import com.elnovio.woxiaoyun.edu.bean.TaskEntity;
import com.elnovio.woxiaoyun.edu.bean.UploadAuthEntity;
import com.elnovio.woxiaoyun.edu.pay.wxapi.WeixinPrepay;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * Callers never implement this interface; a Retrofit instance generates the implementation. Each
 * subscription to a returned Observable runs its own copy of the call, so subscribing twice sends
 * the request twice, and never subscribing sends nothing. The generic type in each return declares
 * how the JSON response is decoded, so changing it must match what the server actually returns.
 */
public interface HttpService {
    // 登录
    @POST("/loginApi/login.api")
    Observable<HttpResult<LoginEntity>> login(@Body RequestParamBean param);

    //发送验证码
    @POST("/loginApi/sendCode.api")
    Observable<HttpResult<String>> sendCode(@Body RequestParamBean param);

    //完善登录资料
    @POST("/loginApi/perfectLogin.api")
    Observable<HttpResult<MemberIdEntity>> perfectLogin(@Body RequestParamBean param);

    //校验手机号
    @POST("/checkMemberInfoApi/mobileCheck.api")
    Observable<HttpResult<MobileCheckEntity>> mobileCheck(@Body RequestParamBean param);

    //增加广告
    @POST("/dadverApi/insert.api")
    Observable<HttpResultCom> addAd(@Body RequestParamBean param);

    //报名
    @POST("/dSignFormApi/update.api")
    Observable<HttpResult<SubmitEnrollBean>> enrollAd(@Body RequestParamBean param);

    // 更改用户信息
    @POST("/dmemberApi/update.api")
    Observable<HttpResultCom> update(@Body RequestParamBean param);

    // 微信支付
    @POST("/app/pay.htm")
    Observable<HttpResult<WeixinPrepay>> wxpay(@Body String param);

    // 创建任务
    @POST("/task/createdTask.api")
    Observable<HttpResultCom> createdTask(@Body RequestParamBean param);

    // 查询任务
    @POST("/task/queryTask.api")
    Observable<HttpResult<HttpData<List<TaskEntity>>>> queryTask(@Body RequestParamBean param);

    //发送成功
    @POST("/task/transmitSuccess.api")
    Observable<HttpResult<TaskEntity>> transmitSuccess(@Body RequestParamBean param);

    //分享
    @POST("/publicApi/share.api")
    Observable<HttpResult<ShareEntity>> share(@Body RequestParamBean param);

    //查询广告
    @POST("/dadverApi/getDataList.api")
    Observable<HttpResult<HistoryInputEntity>> historyInputList(@Body RequestParamBean param);

    //广告详情
    @POST("/dadverApi/getAdverById.api")
    Observable<HttpResult<AdDetailEntity>> getAdverById(@Body RequestParamBean param);

    //文章详情
    @POST("/getContentApi/articleContent.api")
    Observable<HttpResult<ArticieShareContentEntity>> shareContent(@Body RequestParamBean param);

    /**
     * Returns the count of new share-feed content as NewContentCountEntity; like the other
     * endpoints, any selection values travel inside the RequestParamBean body rather than in the
     * URL.
     */
    @POST("/shareQuanApi/newContentCount.api")
    Observable<HttpResult<NewContentCountEntity>> newContentCount(@Body RequestParamBean param);

    /**
     * Fetches a PlayUrlEntity from the backend's aliyun oss routes, so the playback address comes
     * back from the server instead of being built on the device.
     */
    @POST("/aliyun/oss/getPlayUrl.api")
    Observable<HttpResult<PlayUrlEntity>> getPlayUrl(@Body RequestParamBean param);

    /**
     * Requests upload authorization from the same aliyun oss route group; the result is decoded as
     * UploadAuthEntity inside the usual HttpResult envelope.
     */
    @POST("/aliyun/oss/getUploadAuth.api")
    Observable<HttpResult<UploadAuthEntity>> getUploadAuth(@Body RequestParamBean param);

    /**
     * Requests an STS security token, the short-lived credential issued through Alibaba Cloud's
     * Security Token Service, decoded as SecurityTokenEntity.
     */
    @POST("/aliyun/oss/getSTSSecurityToken.api")
    Observable<HttpResult<SecurityTokenEntity>> getSTSSecurityToken(@Body RequestParamBean param);

    /**
     * Loads the banner ad list, which arrives inside the same HttpData wrapper that queryTask,
     * articleDraftList and pageContentList use, so the list sits one level deeper than in myColumn
     * or getContentParent.
     */
    @POST("/bannerupApi/getList.api")
    Observable<HttpResult<HttpData<List<BannerupAdEntity>>>> bannerupGetListApi(@Body RequestParamBean param);

    /**
     * Sends a multipart request instead of a serialized body. The part name embeds a closing quote
     * and a filename attribute, a common Retrofit idiom that makes the Content-Disposition header
     * read name="file"; filename="image.png". Every upload is therefore labelled image.png
     * whatever the real file is, while imgType goes as a separate part.
     */
    @Multipart
    @POST("/uploadImgApi/uploadImg.api")
    Observable<HttpResult<FileUploadBean>> uploadImg(@Part("file\"; filename=\"image.png\"") RequestBody fileRb, @Part("imgType") String imgType);

    //保存数据
    @POST("/yxEditorContentApi/savaDraftContent.api")
    Observable<HttpResult<ArticieContentId>> savaDraftContent(@Body RequestParamBean param);

    //获取文章草稿列表api
    @POST("/yxEditorContentApi/pageList.api")
    Observable<HttpResult<HttpData<List<ArticleDraftEntity>>>> articleDraftList(@Body RequestParamBean param);

    //支付判断
    @POST("/payInfo/judge.htm")
    Observable<HttpResult<HttpResultCom>> judge(@Body RequestParamBean param);

    //保存文章草稿发布
    @POST("/yxEditorContentApi/publishDraftContent.api")
    Observable<HttpResult<ArticieContentId>> publishDraftContent(@Body RequestParamBean param);

    //删除文章
    @POST("/yxEditorContentApi/delete.api")
    Observable<HttpResultCom> deleteEditorContent(@Body RequestParamBean param);

    //我的栏目
    @POST("/dMemberContentClassApi/myColumn.api")
    Observable<HttpResult<List<LibraryTypeEntity>>> myColumn(@Body RequestParamBean param);

    //推荐栏目列表
    @POST("/dMemberContentClassApi/tjColumnList.api")
    Observable<HttpResult<List<LibraryTypeEntity>>> tjColumnList(@Body RequestParamBean param);

    //设置
    @POST("/contentApi/gySet.api")
    Observable<HttpResultCom> gySet(@Body RequestParamBean param);

    //内容库列表
    @POST("/contentRepertoryApi/pageList.api")
    Observable<HttpResult<HttpData<List<LibraryEntity>>>> pageContentList(@Body RequestParamBean param);

    //添加栏目
    @POST("/dMemberContentClassApi/create.api")
    Observable<HttpResultCom> addColumn(@Body RequestParamBean param);

    //删除栏目
    @POST("/dMemberContentClassApi/delete.api")
    Observable<HttpResultCom> deleteColumn(@Body RequestParamBean param);

    //生成内容
    @POST("/getContentApi/getContent.api")
    Observable<HttpResult<GenerateEntity>> getContent(@Body RequestParamBean param);

    //根据repertoryId获取url
    @POST("/getContentApi//getUrlByRepertoryId.api")
    Observable<HttpResult<GenerateEntity>> getUrlByRepertoryId(@Body RequestParamBean param);

    //根据类型获取名字
    @POST("/contentParentApi/getContentParent.api")
    Observable<HttpResult<List<SourcePlatformEntity>>> getContentParent(@Body RequestParamBean param);

    //获取报名表单属性（根据活动id）
    @POST("/bFormProperties/queryByApplicationId.api")
    Observable<HttpResult<EnrollFormBean>> queryByApplicationId(@Body RequestParamBean param);

    //更新修改电子报名单
    @POST("/bFormProperties/update.api")
    Observable<HttpResultCom> eFormUpdate(@Body RequestParamBean param);

    //查看内容库里是否已有内容
    @POST("/getContentApi/checkContentByRepertoryId.api")
    Observable<HttpResult<CheckRepertoryEntity>> checkContentByRepertoryId(@Body RequestParamBean param);

    // 修改密码
    @POST("/loginApi/changePassword.api")
    Observable<HttpResultCom> changePassword(@Body RequestParamBean param);
    // 获取可用红包数量
    @POST("/hongbaoApi/getUsableHongbaoNumber.api")
    Observable<HttpResult<HongbaoCountBean>> getUsableHongbaoNumber(@Body RequestParamBean param);
    // 修改红包状态
    @POST("/hongbaoApi/updateHongbao.api")
    Observable<HttpResult<Object>> updateHongbao(@Body RequestParamBean param);

    // 发送反馈意见
    @POST("/dAdviseApi/insert.api")
    Observable<HttpResultCom> insert(@Body RequestParamBean param);

    // 华为 token 转化
    @POST("/api/huawei/token.api")
    Observable<HttpResult<HttpResultCom>> token(@Body RequestParamBean param);

    // 获取文章详情
    @POST("/getContentApi/getContentById.api")
    Observable<HttpResult<ArticleContentDetailEntity>> getContentById(@Body RequestParamBean param);

    // 获取草稿文章详情
    @POST("/yxEditorContentApi/getContentById.api")
    Observable<HttpResult<ArticleContentDetailEntity>> getEditorContentById(@Body RequestParamBean param);
}
