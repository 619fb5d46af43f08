/*
 * Activity-introduction screen that takes a ProgrammeEntity from the launching intent and requests
 * the full template by its id through the unified API ("activity.template.query"). It replaces the
 * entity with the parsed reply and only then fills the image, title, tag chips and four text
 * sections. Tapping preview opens a web page for the entity's id; tapping confirm opens the
 * release-save screen with the entity, or shows a pay dialog when isPay is set. The screen
 * registers with EventBus in afterCreate and unregisters in onDestroy, and a WXVipBean event also
 * opens the release-save screen.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.FlowLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.ProgrammeEntity;
import com.elnovio.woxiaoyun.edu.bean.WXVipBean;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.WebCustomActivity;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.ui.pop.PopPayDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntroduceActivity extends BaseActivity {

    @Bind(R.id.iv_programme)
    ImageView iv_programme;
    @Bind(R.id.tv_programme_title)
    TextView tv_programme_title;
    @Bind(R.id.flowlayout_check)
    FlowLayout flowlayoutCheck;
    @Bind(R.id.tv_introduce_objective)
    TextView tv_introduce_objective;
    @Bind(R.id.tv_introduce_scene)
    TextView tv_introduce_scene;
    @Bind(R.id.tv_introduce_play_method)
    TextView tv_introduce_play_method;
    @Bind(R.id.tv_introduce_careful)
    TextView tv_introduce_careful;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;

    /**
     * Must arrive non-null in the intent because its id is read at once; the server's version
     * replaces it before any view is filled.
     */
    private ProgrammeEntity mProgrammeEntity;

    /**
     * Chooses between the pay dialog and direct release on confirm, and blanks the confirm label
     * when true.
     */
    private boolean isPay = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_introduce;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Registered before the request so a WXVipBean posted while the screen lives reaches
        // onEventMainThread; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mProgrammeEntity = (ProgrammeEntity) getIntent().getSerializableExtra("ProgrammeEntity");
        steToolBarTitle("活动介绍");


        Map<String,Object> param=new HashMap<>();
        param.put("id",mProgrammeEntity.getId());
        UnifyApiRequest.getInstance(context).request("activity.template.query", param, new UnifyApiObserver(){
            @Override
            public void onResults(String bodyJson) {
                // The reply replaces the intent's entity wholesale, so the preview and release
                // screens receive the server's copy.
                mProgrammeEntity=GsonUtil.parserTFromJson(bodyJson, ProgrammeEntity.class);
                // Views are filled only after the reply arrives; until then they keep their layout
                // defaults.
                initView();
            }
        });
    }

    private void initView() {
        ImageLoader.getInstance().displayImage(mProgrammeEntity.getPic(), iv_programme, MyApplication.getDisplayImageStyle().articleDisplayImageOptions(), new AnimateFirstDisplayListener());
        tv_programme_title.setText(mProgrammeEntity.getName());
        loadCheckTagView();
        tv_introduce_objective.setText(changeText(mProgrammeEntity.getObjective()));
        tv_introduce_scene.setText(changeText(mProgrammeEntity.getScene()));
        tv_introduce_play_method.setText(changeText(mProgrammeEntity.getPlayMethod()));
        tv_introduce_careful.setText(changeText(mProgrammeEntity.getCareful()));
        // Shows an empty label when paying, otherwise the use-this-activity string.
        tv_confirm.setText(isPay ? "" : getText(R.string.use_this_activity));
    }

    /**
     * Each field must be non-null. This drops line-break tags and turns non-breaking spaces into
     * plain ones, e.g. "a<br/>b&nbsp;c" becomes "ab c".
     */
    private String changeText(String text) {
        return text.replace("<br/>", "").replace("&nbsp;", " ");
    }

    private void loadCheckTagView() {
        String tag = mProgrammeEntity.getLabel();
        // A blank label skips the tag row entirely.
        if (!StringUtil.isBlank(tag)) {

            // Full-width commas become ASCII commas before StringUtil.getList runs, so "A，B" is
            // handled as "A,B".
            tag = tag.replace("，", ",");
            List<String> editTagList = StringUtil.getList(tag);

            int size = editTagList.size();
            for (int i = 0; i < size; i++) {
                // Each tag gets its own inflated chip appended to the flow layout, which is not
                // cleared first.
                View view = UIUtils.inflate(context, R.layout.layout_introduce_tag);
                TextView tv_tag = (TextView) view.findViewById(R.id.tv_introduce_tag);
                tv_tag.setText(editTagList.get(i));
                flowlayoutCheck.addView(view);
            }
        }
    }

    @OnClick({R.id.tv_confirm, R.id.tv_introduce_preview})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_introduce_preview:
                // The "$" placeholder is replaced by the entity's id, so id 42 gives a URL ending
                // in /preview/42.
                String shareUrl = "https://m.campus.example/activity/preview/$".replace("$", String.valueOf(mProgrammeEntity.getId()));
                intent = new Intent(context, WebCustomActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("urlKey", shareUrl);
                bundle.putBoolean("isRefresh_Key", false);
                bundle.putBoolean("isCopy_Key", false);
                // The entity travels with the preview so the web screen receives the server's
                // copy.
                bundle.putSerializable("ProgrammeEntity", mProgrammeEntity);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_confirm:
                if (isPay) {
                    // The amount is passed as the string "99"; the callback's switch has only a
                    // default branch, so every returned type is ignored.
                    showPayPop("99", new PopPayDialog.PopCallBack() {
                        @Override
                        public void onPopCallBack(int type) {
                            switch (type) {
                                default:
                                    break;
                            }
                        }
                    });
                } else {
                    intent = new Intent(context, ReleaseSaveActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("ProgrammeEntity", mProgrammeEntity);
                    intent.putExtras(bundle1);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * @param money    支付金额
     * @param callBack 回调
     */
    private void showPayPop(String money, PopPayDialog.PopCallBack callBack) {
        PopPayDialog mSelectPop;
        mSelectPop = new PopPayDialog(this, callBack, money);
        // The dialog is anchored on the first child of the content root and centered; toggleBright
        // is called right after it is shown.
        mSelectPop.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
        mSelectPop.toggleBright();
    }

    /**
     * EventBus calls this on the main thread for each posted WXVipBean while registered; whatever
     * the event's fields hold, it opens the same release-save screen as the non-pay confirm path,
     * with the current entity.
     */
    public void onEventMainThread(WXVipBean messageEvent) {
        Intent intent = new Intent(context, ReleaseSaveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ProgrammeEntity", mProgrammeEntity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
