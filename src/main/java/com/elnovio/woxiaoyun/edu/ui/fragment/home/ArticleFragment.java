/*
 * Shows one home-screen column of articles in a paged, pull-to-refresh list, and picks its data
 * source from the column code passed to newInstance. The "follow" column loads "article.index" and
 * adds a followed-people header. Any other code loads "app.index.recommend" plus an industry grid
 * header from "app.index.industry". Refresh, load-more and first-visible loading all go through
 * loadRequest, which resets or advances the inherited current_page. Follow and unfollow taps share
 * the isGuanZhu, itemClickPosition and articleContentEntity fields, which must be set before
 * memberGuanZhuUpdateRequest runs because its callback reads them.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.net.framework.help.dialog.CustomSimpleDialog;
import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.KCStringUtils;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.imageview.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.ArticleContentEntity;
import com.elnovio.woxiaoyun.edu.bean.AttentionEntity;
import com.elnovio.woxiaoyun.edu.bean.HomeContentEntity;
import com.elnovio.woxiaoyun.edu.bean.IndustryTypeEntity;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.popularize.MyAttentionActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.writing.ArticleListActivity;
import com.elnovio.woxiaoyun.edu.ui.adapter.HomeArticleAdapter;
import com.elnovio.woxiaoyun.edu.ui.adapter.MenuHomeAdapterU;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleFragment extends BaseFragment {

    /**
     * Read from the arguments in afterCreate and null until then, which setUserVisibleHint checks
     * before loading.
     */
    private String cloumnCode;
    private HomeArticleAdapter homeArticleAdapter;
    private MenuHomeAdapterU  industryTypeAdapter;
    /**
     * Replaced as a whole by each industry response rather than filled in place.
     */
    private List<IndustryTypeEntity>industryTypeList=new ArrayList<>();
    /**
     * Initial backing list handed to the adapter; the follow column's first page clears it before
     * giving the adapter new data.
     */
    private List<ArticleContentEntity> listContent=new ArrayList<>();

    private TextView tvPeopleN,tvGoLook;
    private FrameLayout flUserlogo;
    private CircleImageView ivUserlogo1,ivUserlogo2,ivUserlogo3;
    private RecyclerView gvCotent;
    private CustomSimpleDialog customSimpleDialog;
    /**
     * Data index, not counting headers, of the item whose follow button was last tapped; the
     * follow request callback reads it later.
     */
    private int itemClickPosition;
    /**
     * isGuanZhu is true for a follow and false for an unfollow, and picks the toast and the
     * isFollow value set on success. isFirst stays true until a list request first succeeds, so
     * becoming visible keeps retrying the first load until then.
     */
    private boolean isGuanZhu,isFirst=true;
    /**
     * Item waiting on the unfollow confirmation; the dialog callback reads this field when OK is
     * pressed.
     */
    private ArticleContentEntity articleContentEntity;
    private List<String>listGuanzhu;

    /**
     * Stored under "homeCloumn_Key", the same key afterCreate reads, so the two must match.
     */
    public static ArticleFragment newInstance(String cloumnCode) {
        Bundle bundle = new Bundle();
        bundle.putString("homeCloumn_Key", cloumnCode);
        ArticleFragment fragment = new ArticleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_recyclerview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        enabledRefresh();
        cloumnCode=getArguments().getString("homeCloumn_Key");
        bindAdapter();
        // setUserVisibleHint skips loading while cloumnCode is null, so whichever of it and
        // afterCreate runs second starts the first load.
        if (isVisibleToUser&&isFirst){
            loadRequest(true,isFirst);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh on a hidden page does nothing; a refresh reloads page one with the show
        // flag off.
        if (isVisibleToUser){
            loadRequest(true,false);
        }
    }

    private void bindAdapter() {
        // The null check builds the adapter, its headers and listeners only once per fragment
        // instance.
        if (homeArticleAdapter==null){
            homeArticleAdapter=new HomeArticleAdapter(context,cloumnCode,listContent);
            homeArticleAdapter.openLoadAnimation(1);
            // Load-more requests whatever page current_page holds, without resetting it.
            homeArticleAdapter.setOnLoadMoreListener(() -> loadRequest(false,false),recyclerView);
            // The industry grid header is always added first; the follow header, when present, is
            // added after it.
            homeArticleAdapter.addHeaderView(getHeadViewType());
            homeArticleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                ArticleContentEntity articleContentEntity = (ArticleContentEntity) adapter.getItem(position);
                if (view.getId() == R.id.ll_user) {
                    JumpReality.jumpOtherWoxiaoNo(context,articleContentEntity.getUserInfo().getUid());
                } else if (view.getId() == R.id.tv_attention_close) {
                    // Closing only drops the card locally; no request is sent.
                    homeArticleAdapter.remove(position);
                    homeArticleAdapter.notifyDataSetChanged();
                } else if (view.getId() == R.id.tv_attention) {
                    isGuanZhu=true;
                    itemClickPosition=position;
                    memberGuanZhuUpdateRequest(articleContentEntity.getUserInfo().getUid());
                }else if (view.getId() == R.id.tv_y_attention) {
                    isGuanZhu=false;
                    this.articleContentEntity=articleContentEntity;
                    itemClickPosition=position;
                    cancelAttentionDialog();
                } else {
                    // Other taps open article detail with a per-column source flag, 2 for
                    // "recommend" and 4 for "follow"; any other column code opens nothing.
                    if (cloumnCode.equals("recommend")) {
                        JumpReality.jumpArticleDetail(context,articleContentEntity.getContentId(),2);
                    }else if (cloumnCode.equals("follow")) {
                        JumpReality.jumpArticleDetail(context,articleContentEntity.getContentId(),4);
                    }
                }
            });
            recyclerView.setAdapter(homeArticleAdapter);
        }
    }

    private View getHeadViewAttention(AttentionEntity attention) {
        View headView = UIUtils.inflate(context, R.layout.layout_attention_list_head);
        tvPeopleN=headView.findViewById(R.id.tv_people_n);
        tvGoLook=headView.findViewById(R.id.tv_go_look);
        flUserlogo=headView.findViewById(R.id.fl_userlogo);
        ivUserlogo1=headView.findViewById(R.id.iv_userlogo1);
        ivUserlogo2=headView.findViewById(R.id.iv_userlogo2);
        ivUserlogo3=headView.findViewById(R.id.iv_userlogo3);
        loadHeadAttentionData(attention);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!GobalVariable.isLogin()){
                    JumpReality.jumpLogin(context);
                }else {
                    // Resetting the page here makes onResume refresh the follow list when the user
                    // comes back.
                    current_page = DEFAULT_PAGE;
                    JumpManager.getInstance().jumpFromTo(context, MyAttentionActivity.class);
                }
            }
        });
        return headView;
    }
    private void loadHeadAttentionData(AttentionEntity attention) {
        tvPeopleN.setText(KCStringUtils.getTextString(context,R.string.people_n_text,""+attention.getTotal()));
        listGuanzhu=attention.getAvatar();
        // Up to three avatar views are filled. For example, 2 URLs hide the third view and load
        // into views 1 and 2. URLs at index 2 and beyond all go into the third view, each later
        // one loading over the previous.
        int dataSize=listGuanzhu==null?0:listGuanzhu.size();
        // With no avatars, the avatar strip is replaced by the "go look" text.
        if (listGuanzhu==null||dataSize==0){
            flUserlogo.setVisibility(View.GONE);
            tvGoLook.setVisibility(View.VISIBLE);
        }else {
            if (dataSize<2){
                ivUserlogo2.setVisibility(View.GONE);
                ivUserlogo3.setVisibility(View.GONE);
            }else if (dataSize<3){
                ivUserlogo3.setVisibility(View.GONE);
            }
            int size = dataSize;
            for (int i = 0; i < size; i++) {
                loadUserLogoView(listGuanzhu.get(i),i==0?ivUserlogo1:i==1?ivUserlogo2:ivUserlogo3);
            }
            flUserlogo.setVisibility(View.VISIBLE);
            tvGoLook.setVisibility(View.GONE);
        }
    }
    private void loadUserLogoView(String url,CircleImageView circleImageView){
        ImageLoader.getInstance().displayImage(url,circleImageView);
        // Shown again because an earlier, shorter list may have hidden this view.
        circleImageView.setVisibility(View.VISIBLE);
    }
    private View getHeadViewType() {
        View headView = UIUtils.inflate(context, R.layout.layout_head_gridview);
        gvCotent = headView.findViewById(R.id.gv_cotent);
        // Four industry entries per row.
        GridLayoutManager mgr = new GridLayoutManager(context, 4);
        gvCotent.setLayoutManager(mgr);
        industryTypeAdapter=new MenuHomeAdapterU();
        industryTypeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            IndustryTypeEntity industryType=(IndustryTypeEntity)adapter.getItem(position);
            Bundle bundle=new Bundle();
            // The target screen receives the whole entity under "IndustryType_Key".
            bundle.putParcelable("IndustryType_Key",industryType);
            JumpManager.getInstance().jumpFromTo(context, ArticleListActivity.class,bundle);
        });
        gvCotent.setAdapter(industryTypeAdapter);
        return headView;
    }

    private boolean isVisibleToUser;
    /**
     * Static, so every instance shares it; it reflects whichever instance last became visible,
     * became hidden or paused.
     */
    public static boolean isForeground = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser=isVisibleToUser;
        if (isVisibleToUser){
            isForeground = true;
            // If creation has not run yet, cloumnCode is null and afterCreate does the first load
            // instead.
            if (isFirst&&cloumnCode!=null){
                loadRequest(true,isFirst);
            }
        }else {
            isForeground = false;
        }
    }

    @Override
    public void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the follow column on return while current_page is still DEFAULT_PAGE. That
        // happens after the header click resets it, and also when the first page held fewer than
        // ten items, so the page never advanced.
        if (isVisibleToUser&&!isFirst&&current_page==DEFAULT_PAGE&&cloumnCode.equals("follow")){
            onRefresh();
        }
    }

    /**
     * Reloads the first follow page with the show flag off; ignored for other columns, and while
     * hidden through articleListRequest's visibility check.
     */
    public void refreshFollow(){
        if (cloumnCode.equals("follow")){
            articleListRequest(true,false);
        }
    }

    private void loadRequest(boolean isRefresh,boolean isShow){
        // Only non-follow refreshes reload the industry grid; load-more skips it.
        if (cloumnCode.equals("follow")){
            articleListRequest(isRefresh,isShow);
        }else {
            if (isRefresh){
                laodIndustryRequest();
            }
            recommendListRequest(isRefresh,isShow);
        }
    }
    private void laodIndustryRequest(){
        UnifyApiRequest.getInstance(context).request("app.index.industry", null, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                // Parses the whole body as a list and replaces the grid data.
                industryTypeList=GsonUtil.parserListTFromJson(bodyJson,IndustryTypeEntity.class);
                industryTypeAdapter.setNewData(industryTypeList);
            }
        },false);
    }
    private void articleListRequest(boolean isRefresh,boolean isShow){
        if (isVisibleToUser){
            if (isRefresh){
                // A refresh restarts at DEFAULT_PAGE and turns load-more off, so scrolling cannot
                // request a later page while the first is loading. The first-page branch of the
                // callback turns it back on.
                current_page = DEFAULT_PAGE;
                homeArticleAdapter.setEnableLoadMore(false);
            }
            Map<String, Object> param = new HashMap<>();
            param.put("page",current_page);
            param.put("columnCode",cloumnCode);
            UnifyApiRequest.getInstance(context).request("article.index", param, new UnifyApiObserver() {
                @Override
                public void onResults(String bodyJson) {
                    // Marks the first load done, so later visibility changes no longer reload by
                    // themselves.
                    isFirst=false;
                    swipeRefreshLayoutRefreshing();
                    HomeContentEntity homeContent=GsonUtil.parserTFromJson(bodyJson,HomeContentEntity.class);
                    // current_page is checked when the response arrives. The first page replaces
                    // the data and adds or rebinds the attention header; later pages append.
                    if (current_page == DEFAULT_PAGE) {
                        listContent.clear();
                        setFollowHeaderView(homeContent);
                        homeArticleAdapter.setNewData(homeContent.getArticle());
                        homeArticleAdapter.setEnableLoadMore(true);
                        if (homeContent.getArticle()==null||homeContent.getArticle().size()==0){
                            enabledNullView(View.VISIBLE,getString(R.string.a_null_text));
                        }else {
                            setNullVisibility(View.GONE);
                        }
                    }else {
                        homeArticleAdapter.addData(homeContent.getArticle());
                    }
                    // Ten items count as a full page. For example, 10 articles advance
                    // current_page from DEFAULT_PAGE to the next page and allow another load,
                    // while 7 items or a null list end load-more.
                    if (homeArticleAdapter.isLoadMoreEnable()) {
                        if (homeContent.getArticle()!=null&&homeContent.getArticle().size() >= 10) {
                            current_page++;
                            homeArticleAdapter.loadMoreComplete();
                        } else {
                            homeArticleAdapter.loadMoreEnd(false);
                        }
                    }
                }

                @Override
                public void onNull() {
                    super.onNull();
                    // An empty response shows the empty view, stops the refresh indicator and turns
                    // load-more back on.
                    enabledNullView(View.VISIBLE,getString(R.string.a_null_text));
                    swipeRefreshLayoutRefreshing();
                    homeArticleAdapter.setEnableLoadMore(true);
                }

                @Override
                public void onError() {
                    super.onError();
                    swipeRefreshLayoutRefreshing();
                    // current_page is left unchanged, so a retried load-more asks for the same
                    // page.
                    homeArticleAdapter.loadMoreFail();
                }
            },isShow);
        }
    }
    private void recommendListRequest(boolean isRefresh,boolean isShow){
        if (isVisibleToUser){
            if (isRefresh){
                current_page = DEFAULT_PAGE;
                homeArticleAdapter.setEnableLoadMore(false);
            }
            Map<String, Object> param = new HashMap<>();
            param.put("page",current_page);
            param.put("columnCode",cloumnCode);
            UnifyApiRequest.getInstance(context).request("app.index.recommend", param, new UnifyApiObserver() {
                @Override
                public void onResults(String bodyJson) {
                    isFirst=false;
                    swipeRefreshLayoutRefreshing();
                    // This local list shadows the field, so the field is not changed by the
                    // recommend column.
                    List<ArticleContentEntity> listContent=GsonUtil.parserListTFromJson(bodyJson,ArticleContentEntity.class);
                    if (current_page == DEFAULT_PAGE) {
                        homeArticleAdapter.setNewData(listContent);
                        homeArticleAdapter.setEnableLoadMore(true);
                    }else {
                        homeArticleAdapter.addData(listContent);
                    }
                    if (homeArticleAdapter.isLoadMoreEnable()) {
                        // Same ten-item rule as the follow list: a short or null page ends
                        // load-more, a full one advances current_page.
                        if (listContent!=null&&listContent.size()>= 10) {
                            current_page++;
                            homeArticleAdapter.loadMoreComplete();
                        } else {
                            homeArticleAdapter.loadMoreEnd(false);
                        }
                    }
                }

                @Override
                public void onError() {
                    super.onError();
                    swipeRefreshLayoutRefreshing();
                    homeArticleAdapter.loadMoreFail();
                }

                @Override
                public void onNull() {
                    // Unlike the follow column, an empty recommend response shows no empty view;
                    // it only stops refreshing and re-enables load-more.
                    super.onNull();
                    swipeRefreshLayoutRefreshing();
                    homeArticleAdapter.setEnableLoadMore(true);
                }
            },isShow);
        }
    }
    private void setFollowHeaderView(
HomeContentEntity homeContent){
        // tvPeopleN is set only when the attention header is inflated, so null means the header
        // does not exist yet. The first time it is added; after that its views are rebound.
        if (tvPeopleN==null){
            homeArticleAdapter.addHeaderView(getHeadViewAttention(homeContent.getFollow()));
        }else {
            loadHeadAttentionData(homeContent.getFollow());
        }
    }
    private void memberGuanZhuUpdateRequest(long toMemberId) {
        // Users who are not logged in go to login, and the item stays unchanged.
        if (!GobalVariable.isLogin()){
            JumpReality.jumpLogin(context);
        }else {
            Map<String, Object> param = new HashMap<>();
            // The same endpoint serves follow and unfollow; only the uid is sent.
            param.put("attentionUid", toMemberId);
            UnifyApiRequest.getInstance(context).request("user.attention.save", param, new UnifyApiObserver() {
                @Override
                public void onResults(String bodyJson) {
                    // isGuanZhu and itemClickPosition are read when the response arrives, so
                    // another tap before then changes which item and which state get updated.
                    UIUtils.shortToast(isGuanZhu ? R.string.add_attention_s : R.string.c_attention_s);
                    homeArticleAdapter.getData().get(itemClickPosition).getUserInfo().setIsFollow(isGuanZhu?1:0);
                    // +1 skips the header view
                    homeArticleAdapter.notifyItemChanged(itemClickPosition+1);
                }
            });
        }
    }
    private void cancelAttentionDialog() {
        // Created once and reused. OK reads the articleContentEntity field at press time, so a
        // reused dialog still acts on the latest item.
        if (customSimpleDialog == null) {
            customSimpleDialog = new CustomSimpleDialog(context, new CustomSimpleDialog.DialogCallback() {
                @Override
                public void onDialogButtonOk(Object o) {
                    memberGuanZhuUpdateRequest(articleContentEntity.getUserInfo().getUid());
                }
            });
        }
        customSimpleDialog.getSimpleTwoBtn(null, R.string.btn_confirm_text, R.string.c_attention_msg,"");
    }
}
