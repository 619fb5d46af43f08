/*
 * Updates an article through the encrypted API's gySet call and signals completion through
 * UpdataArticleCallback. Both public methods feed one private request that puts only non-null
 * fields into the parameters. The summary update sends litpic, title and brief, while
 * updataArticleRequest sends only the id with isDelete "0". The progress dialog is always shown,
 * and the callback runs only from onNext.
 */
package com.elnovio.woxiaoyun.edu.request;

import android.content.Context;

import com.net.framework.help.httprequest.RequestParamBean;
import com.net.framework.help.subscribers.ProgressSubscriber;
import com.elnovio.woxiaoyun.edu.api.HttpEncryptMethods;
import com.elnovio.woxiaoyun.edu.api.HttpResultCom;

public class UpdataArticleRequest {
    private Context context;
    private UpdataArticleCallback updataArticleCallback;

    public UpdataArticleRequest(Context context, UpdataArticleCallback updataArticleCallback) {
        this.context = context;
        this.updataArticleCallback = updataArticleCallback;
    }


    public void updataArticleSummaryRequest(long contextId, String litpic, String title, String desc) {
        request(contextId,litpic,title,desc,null);
    }

    public void updataArticleRequest(long contentId) {
        request(contentId,null,null,null,"0");
    }


    /**
     * A null argument leaves its key out instead of sending an empty value; desc is sent under the
     * key "brief".
     */
    private void request(long contentId, String litpic, String title, String desc, String isDelete) {
        RequestParamBean paramBean = new RequestParamBean();
        paramBean.setInput("contentId", contentId);
        if (litpic != null)
            paramBean.setInput("litpic", litpic);
        if (title != null)
            paramBean.setInput("title", title);
        if (desc != null)
            paramBean.setInput("brief", desc);
        if (isDelete != null)
            paramBean.setInput("isDelete", isDelete);

        HttpEncryptMethods.getInstance().gySet(new ProgressSubscriber<HttpResultCom>(context, true) {
            @Override
            public void onNext(HttpResultCom httpResultCom) {
                super.onNext(httpResultCom);
                updataArticleCallback.onUpdataArticleResults();
            }
        }, paramBean);
    }


    public interface UpdataArticleCallback {
        void onUpdataArticleResults();

    }

}
