/*
 * Web screen for custom pages that places native controls over the loaded page and calls back into
 * it through javascript: URLs. onStartLoadUrl checks each URL to show an article-import button on
 * matching article links and a school-edit button on school pages. Import posts the URL to the
 * grad.article API and opens the returned link. onActivityResult turns result intents into page
 * calls such as addAdvert and generatePoster. The activity registers on EventBus in afterCreate
 * and unregisters in onDestroy. It reacts to a school selection by opening the release page and to
 * a template event by notifying the page.
 */
package com.elnovio.woxiaoyun.edu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jph.takephoto.model.CropOptions;
import com.net.framework.help.manager.SharedPreferencesHelp;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.HttpUrlJoint;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.AdEntity;
import com.elnovio.woxiaoyun.edu.bean.ClipUploadConfig;
import com.elnovio.woxiaoyun.edu.bean.DzCollageTemplate;
import com.elnovio.woxiaoyun.edu.bean.FileUploadBean;
import com.elnovio.woxiaoyun.edu.bean.GenerateEntity;
import com.elnovio.woxiaoyun.edu.bean.PosterSettingBean;
import com.elnovio.woxiaoyun.edu.bean.ProgrammeEntity;
import com.elnovio.woxiaoyun.edu.bean.SchoolSelectBean;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.activity.MyActivityListActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.activity.ReleaseSaveActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.vote.MyVoteListActivity;
import com.elnovio.woxiaoyun.edu.ui.base.WebTakePhotoBaseActivity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 定制类网页
 */
public class WebCustomActivity extends WebTakePhotoBaseActivity {


    @Bind(R.id.fl_article)
    FrameLayout fl_article;
    @Bind(R.id.fl_school_edit)
    FrameLayout fl_school_edit;
    @Bind(R.id.iv_article_library)
    ImageView iv_article_library;
    @Bind(R.id.tv_article)
    TextView tv_article;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_custom;
    }

    /**
     * Public static, so it is shared across instances; onResume reloads the page when it is true
     * and clears it.
     */
    public static boolean isAddAd = false;
    /**
     * Set by setCropOptions and returned by createCropOptions; stays null until setCropOptions
     * runs.
     */
    private CropOptions mCropOptions;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Null if the launching intent has no ProgrammeEntity, which makes the SchoolSelectBean
        // handler return early.
        mProgrammeEntity = (ProgrammeEntity) getIntent().getSerializableExtra("ProgrammeEntity");

        initView();


    }

    @Override
    protected void onResume() {


        // isRefresh is not cleared here, so while it stays true every resume reloads.
        if (isAddAd || isRefresh) {
            isAddAd = false;
            web.reload();
        }
        super.onResume();
    }




    @Override
    public void onStartLoadUrl(final String urlStr) {
        super.onStartLoadUrl(urlStr);

        //判断是微信文章，显示按钮
        if (urlStr.contains("mp.weixin.qq.com/s") && !urlStr.contains("safe/bindcomponent")) {
            // Both the toolbar text and the library icon start the same import, using the URL
            // captured when this load began.
            fl_article.setVisibility(View.VISIBLE);
            steToolbarRightText(R.string.share);
            setToolbarRightTextOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContent(urlStr);
                }
            });

            iv_article_library.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContent(urlStr);
                }
            });


        } else {
            fl_article.setVisibility(View.GONE);
        }


        //判断是校报,显示按钮
        if (urlStr.contains("/school/")
                && !urlStr.contains("/school/template/edit")
                && !urlStr.contains("/school/guide.htm")
                ) {

            // Shown on any /school/ page except the template edit page and the guide page, which
            // is where iv_school_edit navigates to.
            fl_school_edit.setVisibility(View.VISIBLE);

        } else {
            fl_school_edit.setVisibility(View.GONE);
        }


    }

    private void startAnimation() {
        if (tv_article != null) {
            Animation animation;
            // Slides the article hint out, then hides it 500 ms later; skipped when the view is
            // unbound.
            animation = AnimationUtils.loadAnimation(this, R.anim.push_left_to_right);
            tv_article.setAnimation(animation);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv_article.setVisibility(View.GONE);
                }
            }, 500);

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are not RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                // Codes 1102, 1103 and 1501 add an advert of type 0, 1104 adds type 1 and 1101
                // adds type 2; the type is passed unchanged to the page's addAdvert.
                case 1102:
                case 1103:
                    addAdvert(data, 0);
                    break;
                case 1104:
                    addAdvert(data, 1);
                    break;
                case 1101:
                    addAdvert(data, 2);
                    break;
                case 1401:
                    if (data != null) {
                        posterSettingBean = data.getParcelableExtra("poster_jump_key");
                        // The parcelled settings are serialised with Gson and inlined as a
                        // JavaScript object argument.
                        String jsonstr = new Gson().toJson(posterSettingBean);
                        LogUtils.println("修改的数据=====" + jsonstr);
                        web.loadUrl("javascript:generatePoster(" + jsonstr + ")");

                    }
                    break;
                case 1105:
                    if (data != null) {
                        AdEntity selectedAdentityTemp = data.getParcelableExtra("ad_selected_adentity_key");
                        // Hands the chosen advert to the reprint settings popup held by the
                        // JavaScript bridge.
                        jsJavaInterface.reprintSetPop.loadAdView(selectedAdentityTemp);
                    }
                    break;
                case 1501:
                    addAdvert(data, 0);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected CropOptions createCropOptions() {
        return mCropOptions;
    }

    public void setCropOptions(ClipUploadConfig clipUpload) {
        // Aspect ratio is scale to 1, e.g. a scale of 2 asks for a crop twice as wide as it is
        // tall.
        mCropOptions = new CropOptions.Builder().setAspectX(clipUpload.getScale()).setAspectY(1).setWithOwnCrop(false).create();
    }



    //上传图片成功走这里
    @Override
    protected void photoUploadSuccess(FileUploadBean fileUploadData) {
        // The id is inlined bare and the url inside single quotes, e.g. id 42 and url u give
        // javascript:loadImages(42,'u').
        String callbackJs = "javascript:loadImages(" + fileUploadData.getId() + ",'" + fileUploadData.getUrl() + "')";
        LogUtils.println("向H5中插入图片===" + callbackJs);
        web.loadUrl(callbackJs);

    }


    /**
     * 添加自定义广告
     */
    private void addAdvert(Intent data, int type) {
        // Defaults to 0 when the extra is absent; data must be non-null here, since only the 1401
        // and 1105 branches check it.
        long adid = data.getLongExtra("ad_selected_id_key", 0);
        LogUtils.println("添加的文章底部广告id=======" + adid);
        web.loadUrl("javascript:addAdvert(" + adid + "," + type + ")");
    }


    @Override
    @OnClick({R.id.fl_reprint_set, R.id.iv_school_edit})
    public void onClick(View view) {

        // The base handler runs first for every click; only these two ids get extra handling here.
        super.onClick(view);

        switch (view.getId()) {
            case R.id.fl_reprint_set:
                jsJavaInterface.showReprintSetPop();
                break;
            case R.id.iv_school_edit:
                String eduEditUrl = "https://m.campus.example/school/guide.htm";
                // Member parameters are appended to the guide URL before it is opened, then this
                // screen is left through onBackPressed, which may redirect instead.
                eduEditUrl = HttpUrlJoint.getUrl(eduEditUrl, JumpReality.jumpMemberParams());
                JumpReality.jumpWeb(context, eduEditUrl);
                onBackPressed();
                break;
            default:
                break;
        }
    }


    private void getContent(String urlStr) {


        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("url", urlStr);

        UnifyApiRequest.getInstance(context).request("grad.article", paramsMap, new UnifyApiObserver() {

            @Override
            public void onResults(String bodyJson) {
                // Parses the response into GenerateEntity and opens its link before updating the
                // preference and leaving.
                GenerateEntity generateEntity = GsonUtil.parserTFromJson(bodyJson, GenerateEntity.class);
                JumpReality.jumpWeb(context, generateEntity.getLink());
                String name = SharedPreferencesHelp.getInstance(WebCustomActivity.this).getValue("GenerateEntityFirst", "");

                // A blank value, or any value other than the literal GenerateEntityFirst, causes
                // the GenerateEntity preference to be written.
                if (StringUtil.isBlank(name) ||
                        !"GenerateEntityFirst".equals(name)) {
                    SharedPreferencesHelp.getInstance(context).setValue("GenerateEntity", "GenerateEntity");
                }
                onBackPressed();

            }
        }, true);
    }

    @Override
    public void onBackPressed() {

        // Collage and bargain pages go through MainActivity to the activity list, with argument 0
        // for collage and 2 for bargain, but only when MyActivityListActivity is not already on
        // the stack.
        if ((url.contains("collage.htm?templateId=")|| url.contains("/bargain/homepage.htm?number="))&&!activityStackManager.isHasActivity(MyActivityListActivity.class)) {
            //第一步 先跳到主页面
            startActivity(new Intent(context, MainActivity.class));
            if (url.contains("collage.htm?templateId=")) {//团购
                JumpReality.jumpActivityList((Activity) context, 0);
            } else if (url.contains("/bargain/homepage.htm?number=")) {//砍价
                JumpReality.jumpActivityList((Activity) context, 2);
            }
        } else if (url.contains("/vote/") && !url.contains("/vote/guide.htm") && !activityStackManager.isHasActivity(MyVoteListActivity.class)) {
            // Vote pages other than the guide open MainActivity and then the vote list when that
            // list is not already on the stack; the other branch handles every remaining URL.
            startActivity(new Intent(context, MainActivity.class));
            startActivity(new Intent(context, MyVoteListActivity.class));
        } else {

            super.onBackPressed();
        }



    }



    /**
     * mProgrammeType is not set in this class; the release page gets it with isPay true.
     */
    public void onEventMainThread(SchoolSelectBean messageEvent) {
        if (mProgrammeEntity == null) {
            return;
        }

        UIUtils.shortToast(R.string.tv_pay_complete_text);
        Intent intent = new Intent(this,
                ReleaseSaveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ProgrammeEntity", mProgrammeEntity);
        bundle.putInt("ProgrammeType", mProgrammeType);
        bundle.putBoolean("isPay", true);
        intent.putExtras(bundle);
        startActivity(intent); // 跳转到作品发布页面
    }

    /**
     * 在活动介绍页延迟一秒后通知网页定制成功
     */
    public void onEventMainThread(DzCollageTemplate messageEvent) {
        if (url.contains("activity/introduce")) {
            // Waits one second off the main thread, then messages mHandler so the JavaScript call
            // runs on the thread that created the handler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mHandler.sendEmptyMessage(0);
                }
            }).start();
        }
    }

    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The message content is ignored; any message makes the page run customSuccess.
            getWeb().loadUrl("javascript:customSuccess()");
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in afterCreate, so events stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }


}
