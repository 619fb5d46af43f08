/*
 * Entry screen for creating a promotion. A header containing a URL paste box, a one-row list of
 * article source platforms and a link to the curated library sits above a list whose adapter
 * handles item taps. Tapping next sends the entered URL to the generate endpoint and opens the
 * returned edit URL. Each resume reads the clipboard and, if it holds a new URL, pastes that URL
 * into the box and clears the clipboard. Tapping an item child first checks whether that repertory
 * entry was used before. The returned state then decides between generating directly and showing a
 * dialog whose buttons pick the request type.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.popularize;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.net.framework.help.dialog.CustomSimpleDialog;
import com.net.framework.help.httprequest.RequestParamBean;
import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.subscribers.ProgressSubscriber;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.HttpEncryptMethods;
import com.elnovio.woxiaoyun.edu.api.HttpMethods;
import com.elnovio.woxiaoyun.edu.bean.CheckRepertoryEntity;
import com.elnovio.woxiaoyun.edu.bean.GenerateEntity;
import com.elnovio.woxiaoyun.edu.bean.LibraryEntity;
import com.elnovio.woxiaoyun.edu.bean.SourcePlatformEntity;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.ui.activity.WebCustomActivity;
import com.elnovio.woxiaoyun.edu.ui.adapter.ArticleSourceAdapter;
import com.elnovio.woxiaoyun.edu.ui.adapter.EnterpriseLibraryAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.ArrayList;
import java.util.List;

public class CreatePopularizeMainNewActivity extends BaseActivity implements View.OnClickListener, CustomSimpleDialog.DialogCallback, CustomSimpleDialog.DialogCancelCallback {

    private View headerView;
    private TextView tvNext;
    private LinearLayout llChoicenessEssay;
    private RecyclerView gridview;
    private EditText etPasteEssay;
    private TextView tvWillnot;
    private LinearLayout llEnterprise;
    private ArticleSourceAdapter articleSourceAdapter;
    private ClipboardManager clipboardManager;
    /**
     * Clipboard text stored by the Runnable in getClipBoardContent; it keeps its old value when
     * the clipboard has no text.
     */
    private String tempStr;
    private EnterpriseLibraryAdapter enterpriseLibraryAdapter;
    /**
     * Id of the last tapped list item, read by both the check request and the URL request.
     */
    private long repertoryId;
    private CustomSimpleDialog customSimpleDialog;
    private String url;
    /**
     * State from the last check response, kept so that the dialog callbacks can choose which
     * request type to send.
     */
    private int state;
    /**
     * 上次剪切板内容
     */
    private String lastClipBoardContent;
    private List<SourcePlatformEntity> articleSourceList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        steToolBarTitle(R.string.create_text);
        configRecyclerView();
        // The header must be inflated before budinAdapter runs, because it is added there as the
        // adapter's header view.
        headerView = UIUtils.inflate(context, R.layout.layout_create_popularize_main_head);
        tvNext = (TextView) headerView.findViewById(R.id.tv_next);
        llChoicenessEssay = (LinearLayout) headerView.findViewById(R.id.ll_choiceness_essay);
        etPasteEssay = (EditText) headerView.findViewById(R.id.et_paste_essay);
        tvWillnot = (TextView) headerView.findViewById(R.id.tv_willnot);
        gridview = (RecyclerView) headerView.findViewById(R.id.gridview);
        llEnterprise = (LinearLayout) headerView.findViewById(R.id.ll_enterprise);
        // A span count of 1 with horizontal orientation gives a single scrolling row of source
        // platforms.
        gridview.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false));
        gridview.setHasFixedSize(true);
        gridview.setItemAnimator(new DefaultItemAnimator());
        tvNext.setOnClickListener(this);
        llChoicenessEssay.setOnClickListener(this);
        tvWillnot.setOnClickListener(this);


        // While the paste box can scroll, the parent is told not to intercept touches so the text
        // scrolls inside the box; interception is allowed again on ACTION_UP. Returning false
        // leaves normal EditText handling in place.
        etPasteEssay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((v.getId() == R.id.et_paste_essay)) {
                    if (canVerticalScroll(etPasteEssay)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);//不让父容器获得事件
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });

        getContentParentRequest();
        budinAdapter();
        articleListRequest(true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // Checks run in order: a blank entry shows one toast, a non-URL entry shows
                // another, and only a valid URL starts the generate request.
                url = etPasteEssay.getText().toString();
                if (StringUtil.isBlank(url)) {
                    UIUtils.shortToast(R.string.url_null_text);
                } else if (!StringUtil.isUrl(url)) {//按照给的链接格式进行验证
                    UIUtils.shortToast(R.string.url_invalid_text);
                } else {
                    getContent();
                }

                break;
            case R.id.ll_choiceness_essay:
                JumpManager.getInstance().jumpFromTo(context, ChoicenessLibraryActivity.class);
                break;

        }
    }

    /**
     * EditText竖直方向能否够滚动
     *
     * @param editText 须要判断的EditText
     * @return true：能够滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Difference is content height minus visible height. With 500px of content and 300px
        // visible it is 200, and at scrollY 0 the check 0 < 199 gives true. With 200px of content
        // and 300px visible it is -100, so at scrollY 0 the result is false.
        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * 黏贴
     */
    private void pasteContent() {
        if (etPasteEssay != null) {
            String clipBoardContent = getClipBoardContent();
            // Comparing with the last value stops the same text being pasted again on each resume.
            // A non-URL clipboard comes back as "", and that "" is still written into the box
            // whenever it differs from the last value.
            if (lastClipBoardContent == null || !clipBoardContent.equals(lastClipBoardContent)) {
                lastClipBoardContent = clipBoardContent;
                etPasteEssay.setText(clipBoardContent);
                String text = etPasteEssay.getText().toString().trim();
                if (!StringUtil.isBlank(text)) {
                    etPasteEssay.setSelection(text.length());//光标定位到最后
                    UIUtils.longToast(R.string.paste_c_text);
                    ((ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE)).setText("");// 清除剪贴板
                    lastClipBoardContent = "";
                    tempStr = "";

                }
            }
        }
    }


    /**
     * 推广生成接口
     */
    private void getContent() {
        RequestParamBean paramBean = new RequestParamBean();
        // The member id is read from GobalVariable.loginData, so a login must already be present
        // when this request is sent.
        paramBean.setInput("memberId", GobalVariable.loginData.getSid());
        paramBean.setInput("url", url);
        HttpEncryptMethods.getInstance().getContent(new ProgressSubscriber<GenerateEntity>(context, true) {
            @Override
            public void onNext(GenerateEntity entity) {
                super.onNext(entity);
                // After opening the returned edit page, this screen is closed through
                // onBackPressed.
                JumpReality.jumpArticle(context, entity.getEditUrl());
                onBackPressed();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, paramBean);
    }


    /**
     * 绑定推广资源
     */
    private void bindSourceAdapter() {
        // The adapter is created once with articleSourceList. Later responses refill that same
        // list and only notify the adapter.
        if (articleSourceAdapter == null) {
            articleSourceAdapter = new ArticleSourceAdapter(new ArticleSourceAdapter.ArticleSourceClickListener() {
                @Override
                public void onArticleSourceClickListener(SourcePlatformEntity entity) {
                    Bundle loginBundle = new Bundle();
                    // Opens the platform page in WebCustomActivity with refresh disabled and copy
                    // enabled.
                    loginBundle.putString("urlKey", entity.getUrl());
                    loginBundle.putBoolean("isRefresh_Key", false);
                    loginBundle.putBoolean("isCopy_Key", true);
                    JumpManager.getInstance().jumpFromTo(context, WebCustomActivity.class, loginBundle);
                }
            }, articleSourceList);
            gridview.setAdapter(articleSourceAdapter);
        } else {
            articleSourceAdapter.notifyDataSetChanged();
        }
    }

    private void getContentParentRequest() {
        RequestParamBean paramBean = new RequestParamBean();
        HttpMethods.getInstance().getContentParent(new ProgressSubscriber<List<SourcePlatformEntity>>(context, true) {
            @Override
            public void onNext(List<SourcePlatformEntity> list) {
                super.onNext(list);
                // The list is replaced in place so that an adapter already holding it sees the new
                // items.
                articleSourceList.clear();
                articleSourceList.addAll(list);
                bindSourceAdapter();

            }
        }, paramBean);
    }


    public void articleListRequest(boolean isShow) {
    }

    /**
     * 绑定内容适配器
     */
    private void budinAdapter() {
        enterpriseLibraryAdapter = new EnterpriseLibraryAdapter();
        // Load more is attached to the base class's recyclerView and calls articleListRequest with
        // false.
        enterpriseLibraryAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                articleListRequest(false);
            }
        }, recyclerView);
        enterpriseLibraryAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        enterpriseLibraryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Users who are not logged in are sent to the login guide, because the following
                // requests need the login data.
                if (!GobalVariable.isLogin()) {
                    JumpReality.jumpGuideLogin(context);
                } else {
                    LibraryEntity entity = (LibraryEntity) adapter.getItem(position);
                    repertoryId = entity.getId();
                    checkContentByRepertoryId();
                }

            }
        });

        enterpriseLibraryAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(enterpriseLibraryAdapter);
    }

    /**
     * 验证是否使用过 WenAnId
     */
    private void checkContentByRepertoryId() {
        RequestParamBean paramBean = new RequestParamBean();
        paramBean.setInput("memberId", GobalVariable.loginData.getSid());
        paramBean.setInput("repertoryId", repertoryId);
        HttpEncryptMethods.getInstance().checkContentByRepertoryId(new ProgressSubscriber<CheckRepertoryEntity>(context, true) {
            @Override
            public void onNext(CheckRepertoryEntity checkRepertoryEntity) {
                super.onNext(checkRepertoryEntity);
                // State 0 skips the dialog and requests the URL with type 2 straight away.
                if (checkRepertoryEntity.getState() == 0) {
                    getUrlByRepertoryId(2);
                } else {
                    getCustomSimpleDialog(checkRepertoryEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

        }, paramBean);
    }


    private void getUrlByRepertoryId(final int type) {
        RequestParamBean paramBean = new RequestParamBean();
        paramBean.setInput("memberId", GobalVariable.loginData.getSid());
        paramBean.setInput("repertoryId", repertoryId);
        paramBean.setInput("type", type);
        HttpEncryptMethods.getInstance().getUrlByRepertoryId(new ProgressSubscriber<GenerateEntity>(context, true) {

            @Override
            public void onNext(GenerateEntity entity) {
                super.onNext(entity);
                JumpReality.jumpArticle(context, entity.getEditUrl());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, paramBean);
    }

    private void getCustomSimpleDialog(CheckRepertoryEntity checkRepertoryEntity) {
        if (customSimpleDialog == null) {
            customSimpleDialog = new CustomSimpleDialog(context, this);
        }
        // State 1 shows the dialog with its default button labels, and state 2 sets custom labels
        // for OK and cancel. Any other state shows no dialog.
        state = checkRepertoryEntity.getState();
        if (state == 1) {
            customSimpleDialog.getSimpleTwoBtn(this, null, null, null, checkRepertoryEntity.getWenanMsg(), null);
        } else if (state == 2) {
            customSimpleDialog.getSimpleTwoBtn(this, null, getString(R.string.again_get_text), getString(R.string.recover_get_text), checkRepertoryEntity.getWenanMsg(), null);

        }

    }

    @Override
    public void onDialogButtonOk(Object object) {//重新生成
        // OK sends type 1 for state 1 and type 2 for state 2.
        if (state == 1) {
            getUrlByRepertoryId(1);

        } else if (state == 2) {
            getUrlByRepertoryId(2);

        }

    }

    @Override
    public void onDialogButtonCancel() {//恢复之前的网站
        // Cancel only sends a request for state 2, using type 3. For state 1 it does nothing.
        if (state == 2) {
            getUrlByRepertoryId(3);

        }

    }


    public String getClipBoardContent() {
        // This is called from onResume on the UI thread, so runOnUiThread runs the Runnable at
        // once and tempStr is updated before the return line. The result is tempStr only when it
        // is a URL, otherwise "".
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                clipboardManager = ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE));
                if (clipboardManager != null && clipboardManager.getText() != null) {
                    tempStr = clipboardManager.getText().toString();
                }

            }
        });
        return StringUtil.isUrl(tempStr) ? tempStr : "";
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The clipboard is checked on every resume, including after returning from the web or
        // library screens.
        pasteContent();
    }
}
