/*
 * Base for list-style fragments that inflate a subclass layout, bind optional toolbar, list and
 * empty-state views, and offer helpers to drive them. onCreateView inflates getLayoutId() and
 * binds the fields. onActivityCreated then sets up the toolbar and status bar before calling
 * afterCreate, where subclass work begins. Paging state lives in current_page: the configure
 * methods reset it, and the refresh helpers compare it with DEFAULT_PAGE to tell a first-page load
 * from a later one. Bound fields are cleared again in onDestroyView, so helpers must only run
 * while the view exists.
 */
package com.elnovio.woxiaoyun.edu.ui.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.net.framework.help.statusbar.StatusBarTextColorUtil;
import com.net.framework.help.statusbar.StatusBarUtils;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.widget.LoadMoreListView;
import com.net.framework.help.widget.MyRecyclerViewItemAnimation;
import com.net.framework.help.widget.MySwipeRefreshLayout;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.listener.AutoLoadOnScrollListener;
import com.elnovio.woxiaoyun.edu.widget.FullyLinearLayoutManager;

import io.reactivex.annotations.Nullable;

public abstract class BaseFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * First page number. Both configure methods reset current_page to it, and the refresh helpers
     * test current_page against it.
     */
    public static final int DEFAULT_PAGE = 1;

    /**
     * Each bound view may be absent from a subclass layout and then stays null. Most helpers below
     * check for null before touching one.
     */
    @Nullable
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Nullable
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Nullable
    @Bind(R.id.toolbar_right_text)
    TextView toolbarRightText;

    @Nullable
    @Bind(R.id.iv_right)
    public ImageView toolbarRightIcon;

    @Nullable
    @Bind(R.id.swipe_container)
    public MySwipeRefreshLayout mSwipeRefreshLayout;

    @Nullable
    @Bind(R.id.recyclerView)
    public RecyclerView recyclerView;

    @Nullable
    @Bind(R.id.ll_null)
    LinearLayout ll_null;

    @Nullable
    @Bind(R.id.iv_null_icon)
    ImageView iv_null_icon;

    @Nullable
    @Bind(R.id.tv_null_msg)
    TextView tv_null_msg;

    @Nullable
    @Bind(R.id.tv_btn)
    TextView tvBtn;

    public LinearLayoutManager mLinearLayoutManager;
    public FullyLinearLayoutManager fullyLinearLayoutManager;

    protected Context context;
    protected AppCompatActivity activity;

    /**
     * Current paging position. It is set to DEFAULT_PAGE by configRecyclerView() and
     * configFullyRecyclerView() and only read here.
     */
    public int current_page;

    protected abstract int getLayoutId();

    protected abstract void afterCreate(Bundle savedInstanceState);

    /**
     * Root view from onCreateView. Unlike the bound fields, it is not cleared in onDestroyView.
     */
    public View view;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast throws ClassCastException if the host activity is not an AppCompatActivity, so
        // every host must be one.
        activity = (AppCompatActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound field is null until the next onCreateView binds them again.
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The toolbar is set up before afterCreate, so subclass code can rely on the action bar
        // and status bar already being configured.
        setHasOptionsMenu(true);
        setToolbar(mToolbar);
        afterCreate(savedInstanceState);
    }

    public void setToolbar(Toolbar mToolbar) {
        if (mToolbar != null) {
            // The toolbar becomes the activity's action bar, which is what gives
            // getSupportActionBar() a value for the following line and for steToolBarTitle.
            activity.setSupportActionBar(mToolbar);
            // get rid of title in toolbar
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // This runs even without a toolbar, so every fragment applies the status bar styling.
        setTransparentStatusbar();
    }

    protected void setTransparentStatusbar() {
        // Only on API 19 and above; older devices keep their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtils.from(activity).setTransparentStatusbar(true).setActionbarView(mToolbar).process();//设置透明状态栏
            StatusBarTextColorUtil.StatusBarLightMode(activity);//设置字体颜色
        }
    }

    protected void steToolBarTitle(String titleName) {
        steToolBarTitle(titleName, true);
    }

    protected void steToolBarTitle(int titleNameRes) {
        steToolBarTitle(titleNameRes, true);
    }

    protected void steToolBarTitle(int titleName, boolean isHomeAsUpEnabled) {
        steToolBarTitle(getString(titleName), isHomeAsUpEnabled);
    }

    /**
     * If the title view is missing, nothing happens, including the up-button setting. If it is
     * present, a support action bar must already exist, normally from setToolbar.
     */
    protected void steToolBarTitle(String titleName, boolean isHomeAsUpEnabled) {
        if (toolbarTitle != null) {
            toolbarTitle.setText(titleName);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(isHomeAsUpEnabled);
        }
    }

    @Nullable
    public TextView getToolbarTitle() {
        return toolbarTitle;
    }

    @Nullable
    public Toolbar getmToolbar() {
        return mToolbar;
    }

    protected void steToolbarRightText(String text) {
        if (toolbarRightText != null) {
            // Setting text also makes the view visible, so a previously hidden right-hand label
            // reappears.
            steToolbarRightTextVisibility(View.VISIBLE);
            toolbarRightText.setText(text);
        }
    }

    protected void steToolbarRightText(int textRes) {
        steToolbarRightText(getString(textRes));
    }

    protected void steToolbarRightTextVisibility(int visibility) {
        if (toolbarRightText != null) {
            toolbarRightText.setVisibility(visibility);
        }
    }

    protected void setToolbarRightTextOnClickListener(View.OnClickListener onClickListener) {
        if (toolbarRightText != null) {
            toolbarRightText.setOnClickListener(onClickListener);
        }
    }

    protected void setToolbarRightIcon(int drawableRes) {
        if (toolbarRightIcon != null) {
            // Like the text variant, setting an icon forces the icon visible.
            setToolbarRightIconVisibility(View.VISIBLE);
            toolbarRightIcon.setImageResource(drawableRes);
        }
    }

    protected void setToolbarRightIconVisibility(int visibility) {
        if (toolbarRightIcon != null) {
            toolbarRightIcon.setVisibility(visibility);
        }
    }

    protected void setToolbarRightIconOnClickListener(View.OnClickListener onClickListener) {
        if (toolbarRightIcon != null) {
            toolbarRightIcon.setOnClickListener(onClickListener);
        }
    }

    protected void enabledRefresh() {
        if (mSwipeRefreshLayout != null) {
            // The same color is passed twice, so the refresh spinner shows a single color.
            mSwipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.blue);
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
        // This runs whether or not a swipe layout exists, so calling enabledRefresh always resets
        // current_page and configures any bound list.
        configRecyclerView();
    }

    protected void configRecyclerView() {
        current_page = DEFAULT_PAGE;
        if (recyclerView != null) {
            configRecyclerView(recyclerView);
        }
    }

    protected void configRecyclerView(RecyclerView recyclerView) {
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-laying out the view itself on item changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new MyRecyclerViewItemAnimation());
    }

    protected void configFullyRecyclerView() {
        current_page = DEFAULT_PAGE;
        if (recyclerView != null) {
            fullyLinearLayoutManager = new FullyLinearLayoutManager(getContext());
            fullyLinearLayoutManager.setSmoothScrollbarEnabled(true);
            fullyLinearLayoutManager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(fullyLinearLayoutManager);
            recyclerView.setHasFixedSize(true);
            // Turns off nested scrolling so the list does not scroll on its own inside a scrolling
            // parent.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }
    }

    protected void dataRefreshView(int size, AutoLoadOnScrollListener mAutoLoadListener) {
        swipeRefreshLayoutRefreshing();
        if (mAutoLoadListener != null) {
            mAutoLoadListener.setLoading(false);
            // A page of 10 or more items means more may follow: size 10 sets existData true, size
            // 7 sets it false. pageRestore receives true only while current_page still equals 1.
            mAutoLoadListener.setExistData(size >= 10);
            mAutoLoadListener.pageRestore(current_page == DEFAULT_PAGE);
        }
    }

    /**
     * Same steps as dataRefreshView for a LoadMoreListView, except the list must not be null here.
     */
    protected void dataListviewRefreshView(int size, LoadMoreListView loadMoreListView) {
        swipeRefreshLayoutRefreshing();
        loadMoreListView.loadComplete();
        loadMoreListView.setExistData(size >= 10);
        loadMoreListView.pageRestore(current_page == DEFAULT_PAGE);
    }


    protected void swipeRefreshLayoutRefreshing() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * ll_null, iv_null_icon, tv_null_msg and tvBtn are not null-checked here, so the layout must
     * contain all four. For any visibility other than VISIBLE, only the container changes.
     */
    protected void enabledNullView(int visibility, int resDrawable, String msg, String btnText) {
        ll_null.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            // An icon of 0 keeps the current image, and blank msg keeps the current text. Blank
            // btnText, however, hides the button, so the three-argument overloads always hide it.
            if (resDrawable != 0) {
                iv_null_icon.setImageResource(resDrawable);
            }
            if (!StringUtil.isBlank(msg)) {
                tv_null_msg.setText(msg);
            }
            if (!StringUtil.isBlank(btnText)) {
                tvBtn.setText(btnText);
                tvBtn.setVisibility(View.VISIBLE);
            } else {
                tvBtn.setVisibility(View.GONE);
            }
        }
    }

    protected void setNullVisibility(int visibility) {
        ll_null.setVisibility(visibility);
    }

    protected void enabledNullView(int visibility, int resDrawable, String msg) {
        enabledNullView(visibility, resDrawable, msg, null);
    }

    protected void enabledNullView(int visibility, int resDrawable) {
        enabledNullView(visibility, resDrawable, null);
    }

    protected void enabledNullView(int visibility, String msg) {
        enabledNullView(visibility, 0, msg);
    }

    protected void setNullAddOnClickListener(View.OnClickListener onClickListener) {
        if (tvBtn != null) {
            tvBtn.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void onRefresh() {

    }
}
