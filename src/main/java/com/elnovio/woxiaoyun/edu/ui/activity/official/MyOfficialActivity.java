/*
 * Shows a school's small official site: its logo, title and expiry date, a grid of actions, a mini
 * program QR overlay and a sliding share panel. afterCreate takes an initial SchoolQueryEntity
 * from the intent and builds the menu. Each onResume refreshes that entity from the school.query
 * call and redraws the header, and every later action reads mSchoolQueryEntity. The school.code
 * call stores a QR image URL in mSchoolQrUrl, which the WeChat share buttons and the save button
 * then use. The back key closes an open overlay before falling through to normal handling.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.official;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.net.framework.help.blur.UtilAnim;
import com.net.framework.help.blur.UtilScreenCapture;
import com.net.framework.help.utils.DateUtil;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.SaveImageUitle;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.NoScrollGridView;
import com.net.framework.help.widget.imageview.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.MenuDataEntity;
import com.elnovio.woxiaoyun.edu.bean.SchoolEntity;
import com.elnovio.woxiaoyun.edu.bean.SchoolQueryEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.share.ShareEntry;
import com.elnovio.woxiaoyun.edu.ui.adapter.CreateItemAdapter;
import com.elnovio.woxiaoyun.edu.ui.adapter.MyOfficialAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.wxapi.WXMiniUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOfficialActivity extends BaseActivity {

    @Bind(R.id.recycler_my_official)
    RecyclerView recycler_my_official;

    @Bind(R.id.gv2)
    NoScrollGridView gv2;

    @Bind(R.id.iv_school_qr)
    ImageView iv_school_qr; //生成的qr显示view

    @Bind(R.id.ll_school_mini_qr)
    RelativeLayout ll_school_mini_qr; //生成mini qr整个显示view

    @Bind(R.id.rl_release2)
    RelativeLayout rlRelease2;

    @Bind(R.id.iv_popup_window_back2)
    ImageView ivPopupWindowBack2;

    @Bind(R.id.civ_my_official)
    CircleImageView civ_my_official; //显示小官网logo圆图

    @Bind(R.id.tv_my_official_name)
    TextView tv_my_official_name; //小官网名字

    @Bind(R.id.tv_my_official_time)
    TextView tv_my_official_time; //小官网到期时间


    /**
     * Starts as the intent extra and is replaced by each school.query response. Menu actions,
     * shares and QR requests all read its id, URLs, logo or title, so it must be non-null before
     * any of them runs.
     */
    private SchoolQueryEntity mSchoolQueryEntity;

    /**
     * Holds the QR image URL returned by school.code. It stays null until a QR has been requested,
     * and the WeChat share cases pass whatever it holds at click time.
     */
    private String mSchoolQrUrl;

    private MyOfficialAdapter myOfficialAdapter;

    private CreateItemAdapter createItemAdapter;

    /**
     * A single ShareEntry reused by shareSchoolEntry; the other share paths build their own.
     */
    private ShareEntry mShareEntry;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_official;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        steToolBarTitle("我的小官网");
        // Gives the menu actions an entity to read before onResume's first school.query reply
        // arrives.
        mSchoolQueryEntity = getIntent().getParcelableExtra("SchoolQueryEntity");
        initRecycler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 请求我的小官网数据
         */
        UnifyApiRequest.getInstance(context).request("school.query", null, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                LogUtils.i(bodyJson);
                // Runs on every resume, so coming back from the settings screen or the web editor
                // shows a fresh logo, title and expiry. The parsed object replaces the earlier
                // copy entirely.
                mSchoolQueryEntity = GsonUtil.parserTFromJson(bodyJson, SchoolQueryEntity.class);
                ImageLoader.getInstance().displayImage(mSchoolQueryEntity.getLogo(), civ_my_official, MyApplication.getDisplayImageStyle().articleDisplayImageOptions(), new AnimateFirstDisplayListener());
                tv_my_official_name.setText(mSchoolQueryEntity.getTitle());
                tv_my_official_time.setText("到期时间：" + mSchoolQueryEntity.getExpireTime());
            }
        });
    }

    @OnClick({R.id.tv_open_with_mini, R.id.tv_cancel_share_pop, R.id.iv_school_mini_close, R.id.ll_share_wechat, R.id.ll_share_weixin_circle, R.id.ll_share_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_open_with_mini:
                WXMiniUtils wxMiniUtils = new WXMiniUtils(context);
                wxMiniUtils.openMini(mSchoolQueryEntity.getPageUrl());
                break;
            case R.id.tv_cancel_share_pop:
                rlRelease2.setVisibility(View.GONE);
                break;
            case R.id.iv_school_mini_close: //关闭mini qr弹框
                ll_school_mini_qr.setVisibility(View.GONE);
                break;
            case R.id.ll_share_wechat://分享校官网微信分享
                // shareSchoolEntry(4) reuses one ShareEntry and resets its type on each press.
                // Only the QR URL is passed, so sharing before a QR has been generated passes
                // null.
                shareSchoolEntry(4).share(SHARE_MEDIA.WEIXIN, null, mSchoolQrUrl, null, null, null);
                break;
            case R.id.ll_share_weixin_circle:
                shareSchoolEntry(4).share(SHARE_MEDIA.WEIXIN_CIRCLE, null, mSchoolQrUrl, null, null, null);
                break;
            case R.id.ll_share_save:
                saveImage();
                break;
        }
    }

    private void saveImage() {
        // Captures the QR ImageView as currently drawn rather than a downloaded file. The file
        // name comes from the current time to the second, so two saves within the same second get
        // the same name.
        SaveImageUitle.saveImage(this,
                DateUtil.getFormatDateTime(new Date(), "yyyyMMddHHmmss"),
                UtilScreenCapture.getScreen(iv_school_qr), new SaveImageUitle.SaveImageListener() {
                    @Override
                    public void onSaveComplete(String s) {

                    }
                }, true);
    }


    private ShareEntry shareSchoolEntry(int shareType) {
        // Lazy creation keeps one ShareEntry for the activity. setShareType runs on every call
        // because the type is the only thing that differs between uses.
        if (mShareEntry == null) {
            mShareEntry = new ShareEntry(this);
        }
        mShareEntry.setShareType(shareType);
        return mShareEntry;
    }

    /**
     * 初始化 recycler
     */
    private void initRecycler() {
        //添加数据
        List<MenuDataEntity> mDateList = new ArrayList<>();
        // Each entry pairs a label string with an icon, and the label id also serves as the key
        // the click listener switches on.
        MenuDataEntity menuDataEntity1 = new MenuDataEntity();
        menuDataEntity1.setStrRes(R.string.can_see_edit);
        menuDataEntity1.setIcRes(R.drawable.can_see_edit);

        MenuDataEntity menuDataEntity2 = new MenuDataEntity();
        menuDataEntity2.setStrRes(R.string.sit_setting);
        menuDataEntity2.setIcRes(R.drawable.sit_setting);

        MenuDataEntity menuDataEntity3 = new MenuDataEntity();
        menuDataEntity3.setStrRes(R.string.change_style);
        menuDataEntity3.setIcRes(R.drawable.change_style_gray);
        // The two entries given isTag 1, change_style and bind_weixin_official, use gray icons and
        // are the ones the listener answers with a not-yet-available toast.
        menuDataEntity3.setIsTag(1);

        MenuDataEntity menuDataEntity4 = new MenuDataEntity();
        menuDataEntity4.setStrRes(R.string.create_mini_qr);
        menuDataEntity4.setIcRes(R.drawable.create_mini_qr);

        MenuDataEntity menuDataEntity5 = new MenuDataEntity();
        menuDataEntity5.setStrRes(R.string.share_friend);
        menuDataEntity5.setIcRes(R.drawable.share_friend);

        MenuDataEntity menuDataEntity6 = new MenuDataEntity();
        menuDataEntity6.setStrRes(R.string.bind_weixin_official);
        menuDataEntity6.setIcRes(R.drawable.bind_weixin_official_gray);
        menuDataEntity6.setIsTag(1);

        MenuDataEntity menuDataEntity7 = new MenuDataEntity();
        menuDataEntity7.setStrRes(R.string.create_mini);
        menuDataEntity7.setIcRes(R.drawable.create_mini);

        // The order of these adds, not the order of creation, sets the display order. The six
        // entries are edit, site settings, create mini program, share, style and bind official
        // account, which the 3-column grid lays out as two rows.
        mDateList.add(menuDataEntity1);
        mDateList.add(menuDataEntity2);
        mDateList.add(menuDataEntity7);
        mDateList.add(menuDataEntity5);
        mDateList.add(menuDataEntity3);
        mDateList.add(menuDataEntity6);

        //往recycler（显示校官网）
        recycler_my_official.setLayoutManager(new GridLayoutManager(context, 3));
        myOfficialAdapter = new MyOfficialAdapter(context);
        // Dispatch uses the item's string resource rather than its position, so reordering
        // mDateList does not change what any item does. The create_mini_qr and create_mini cases
        // both open the QR overlay.
        myOfficialAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            //使用lambda表达式
            LogUtils.println("点击了菜单按钮========" + position);
            MenuDataEntity menuDataEntity = (MenuDataEntity) adapter.getItem(position);
            switch (menuDataEntity.getStrRes()) {
                case R.string.can_see_edit:
                    toEdit();
                    break;
                case R.string.sit_setting:
                    Intent intent = new Intent(this, OfficialCreateActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("SchoolQueryEntity", mSchoolQueryEntity);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case R.string.share_friend:
                    ShareEntry shareEntry = new ShareEntry(this);
                    shareEntry.setShareType(0);
                    // Uses the site picture as the share image and falls back to the logo when
                    // getPic is blank. The page URL goes in both the second and the last argument.
                    shareEntry.share(SHARE_MEDIA.MORE,
                            StringUtil.isBlank(mSchoolQueryEntity.getPic()) ? mSchoolQueryEntity.getLogo() : mSchoolQueryEntity.getPic(),
                            mSchoolQueryEntity.getPageUrl(),
                            mSchoolQueryEntity.getTitle(),
                            "",
                            mSchoolQueryEntity.getPageUrl());
                    break;
                case R.string.create_mini_qr:
                    createMiniQr();
                    break;
                case R.string.create_mini:
                    createMiniQr();
                    break;
                case R.string.change_style:
                case R.string.bind_weixin_official:
                    UIUtils.shortToast("暂未开通~");
                    break;
                default:
                    break;
            }
        });
        recycler_my_official.setAdapter(myOfficialAdapter);
        // setNewData hands the six entries to the adapter after the listener and layout manager
        // are in place.
        myOfficialAdapter.setNewData(mDateList);
    }

    private void createMiniQr() {
        Map<String, Object> map = new HashMap<>();
        // The school.code request is keyed by the current entity's id, and its body is parsed as a
        // plain string holding the QR image URL.
        map.put("id", mSchoolQueryEntity.getId());
        UnifyApiRequest.getInstance(context).request("school.code", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                LogUtils.i(bodyJson);
                // Storing the URL here is what the WeChat share buttons and the saved screenshot
                // later depend on.
                mSchoolQrUrl = GsonUtil.parserTFromJson(bodyJson, String.class);
                ImageLoader.getInstance().displayImage(mSchoolQrUrl, iv_school_qr, MyApplication.getDisplayImageStyle().transDisplayImageOptions(), new AnimateFirstDisplayListener());
                // The overlay is shown right after the image load starts, so it can appear before
                // the QR image has arrived.
                ll_school_mini_qr.setVisibility(View.VISIBLE);
            }
        }, true);
    }

    public void toEdit() {
        String template = mSchoolQueryEntity.getTemplate();
        // Builds the edit page URL by replacing $ with the template name and # with the site id.
        // For example, template abc and id 12 give a path ending edit/abc?id=12.
        String url = "https://m.campus.example/school/template/edit/$?id=#".replace("$", template);
        url = url.replace("#", String.valueOf(mSchoolQueryEntity.getId()));
        Bundle bundle = new Bundle();
        SchoolEntity schoolEntity = new SchoolEntity();
        schoolEntity.setId(mSchoolQueryEntity.getId());
        // The web page receives a SchoolEntity carrying only the site id, under the key school_id.
        bundle.putParcelable("school_id", schoolEntity);
        JumpReality.jumpWeb(context, url, bundle);
    }

    public void loadSchoolPopupView(int shareType) {
        // The two arrays are parallel, and their order fixes the positions the click listener
        // below switches on: 0 shares, 1 creates the QR, 2 opens the mini program.
        int[] createTextRes = {R.string.minapp_text, R.string.create_minapp_qr, R.string.open_with_minapp};
        int[] createDrawableRes = {R.drawable.share_s_program_ic, R.drawable.create_minapp_qr, R.drawable.ic_minapp};
        // The adapter and column count are set once. Later calls only replace the click listener,
        // so that it captures a ShareEntry with the new shareType.
        if (createItemAdapter == null) {
            createItemAdapter = new CreateItemAdapter(context, createTextRes, createDrawableRes);
            createItemAdapter.setTextSizeRes(R.dimen.textView_textSize_14);
            createItemAdapter.setTextColorRes(R.color.gray_deep_color);
            gv2.setNumColumns(3);
            gv2.setAdapter(createItemAdapter);
        }

        final ShareEntry shareEntry = new ShareEntry(this);
        shareEntry.setShareType(shareType);

        gv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        shareEntry.share(SHARE_MEDIA.MORE, mSchoolQueryEntity.getLogo(), mSchoolQueryEntity.getPageUrl(), mSchoolQueryEntity.getTitle(), "", mSchoolQueryEntity.getPageUrl());
                        break;
                    case 1:
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", mSchoolQueryEntity.getId());
                        // Same request and result handling as createMiniQr: stores the QR URL,
                        // loads it into iv_school_qr and shows the QR overlay.
                        UnifyApiRequest.getInstance(context).request("school.code", map, new UnifyApiObserver() {
                            @Override
                            public void onResults(String bodyJson) {
                                LogUtils.i(bodyJson);
                                mSchoolQrUrl = GsonUtil.parserTFromJson(bodyJson, String.class);
                                ImageLoader.getInstance().displayImage(mSchoolQrUrl, iv_school_qr, MyApplication.getDisplayImageStyle().transDisplayImageOptions(), new AnimateFirstDisplayListener());
                                ll_school_mini_qr.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    case 2:
                        WXMiniUtils wxMiniUtils = new WXMiniUtils(context);
                        wxMiniUtils.openMini(mSchoolQueryEntity.getPageUrl());
                        break;
                }
            }
        });
        // Slides the share panel in over its back view. tv_cancel_share_pop and the back key hide
        // it again by setting it GONE.
        UtilAnim.showToUp(rlRelease2, ivPopupWindowBack2);
    }

    /**
     * 复写onKeyDown 使返回键能够隐藏弹出的mini qr和分享窗口
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The QR overlay is checked first, so with both overlays open one back press closes only
        // the QR and a second press closes the share panel. Returning true consumes the key so the
        // activity stays.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(ll_school_mini_qr.getVisibility() ==  View.VISIBLE) {
                ll_school_mini_qr.setVisibility(View.GONE);
                return true;
            } else if (rlRelease2.getVisibility() == View.VISIBLE) {
                rlRelease2.setVisibility(View.GONE);
                return true;
            }
        }
        // For other keys, or for back with neither overlay visible, the parent's key handling runs
        // unchanged.
        return super.onKeyDown(keyCode, event);
    }

}
