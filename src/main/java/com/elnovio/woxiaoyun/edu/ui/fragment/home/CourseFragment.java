/*
 * Shows one home tab for a column code: a header and a paged course list in the base fragment's
 * RecyclerView. The header holds an auto-scrolling banner, a class grid, a swappable picks grid
 * and a location status area. Data loads only while the tab is visible, when request fires the
 * banner/class, picks and course calls together, and the first successful banner or picks result
 * attaches the header. When the type list holds "line", the course call needs a stored location;
 * without one it starts locating, and the location callback stores the result globally and retries
 * the course call. isVisibleToUser and isForeground together decide whether the banner
 * auto-scrolls, and the list's scroll offset switches the toolbar between a transparent and a
 * white style.
 */
package com.elnovio.woxiaoyun.edu.ui.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.net.framework.help.manager.JumpManager;
import com.net.framework.help.statusbar.StatusBarTextColorUtil;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.MeasureUtil;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.AutoGallery;
import com.net.framework.help.widget.FlowIndicator;
import com.net.framework.help.widget.NoScrollGridView;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.baidu.LocationExecute;
import com.elnovio.woxiaoyun.edu.bean.BannerEntity;
import com.elnovio.woxiaoyun.edu.bean.CourseChoicenessEntity;
import com.elnovio.woxiaoyun.edu.bean.CourseClassEntity;
import com.elnovio.woxiaoyun.edu.bean.CourseEntity;
import com.elnovio.woxiaoyun.edu.bean.HomeContentEntity;
import com.elnovio.woxiaoyun.edu.bean.MyLocation;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.activity.course.CourseListActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.course.SearchCourseActivity;
import com.elnovio.woxiaoyun.edu.ui.adapter.BannerAdapter;
import com.elnovio.woxiaoyun.edu.ui.adapter.CourseAdapter;
import com.elnovio.woxiaoyun.edu.ui.adapter.CourseChoicenessAdapter;
import com.elnovio.woxiaoyun.edu.ui.adapter.CourseClassAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseFragment;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseFragment extends BaseFragment implements View.OnClickListener, LocationExecute.LocationCallBack {

	/**
	 * Assigned directly by the generated view binder, so these fields must stay non-private.
	 */
	@Bind(R.id.ll_course_search)
	LinearLayout llCourseSearch;
	@Bind(R.id.ll_line_h)
	LinearLayout llLineH;

	private CourseAdapter courseAdapter;
	/**
	 * Stays true until request has run once with the tab visible; setUserVisibleHint uses it to
	 * avoid reloading on every tab switch.
	 */
	private boolean isFirst = true;
	private AutoGallery autoGallery;
	private FlowIndicator flowIndicator;
	private BannerAdapter bannerAdapter;
	/**
	 * Index into bannerList, always in 0..size-1, while gallerySelectedPositon is the raw gallery
	 * position, which runs far beyond the list size.
	 */
	private int circleSelectedPosition = 0;
	private int gallerySelectedPositon = 0;
	private List<BannerEntity> bannerList = new ArrayList<>();
	private RelativeLayout rlGallery;
	private NoScrollGridView gvClass;
	private CourseClassAdapter courseClassAdapter;
	private List<CourseClassEntity> courseClassList = new ArrayList<>();
	private LinearLayout llBatch;
	private NoScrollGridView gvCourse;
	/**
	 * Last picks response; its page is sent with the next "change batch" request.
	 */
	private CourseChoicenessEntity courseChoicenessEntity;
	private CourseChoicenessAdapter courseChoicenessAdapter;
	private List<CourseEntity> courseChoicenessList = new ArrayList<>();
	private FrameLayout flLocation;
	private LinearLayout llLocationWait;
	private ImageView ivLocationWait;
	private TextView tvAgainLocation;
	private LocationExecute locationExecute;
	private Animation operatingAnim;
	private ImageView ivBatch;
	public boolean isForeground;
	private String cloumnCode;
	private View headView;
	/**
	 * Joined into the course query's type; "line" makes that query need province and city.
	 */
	private List<String> listType = new ArrayList<>();
	/**
	 * Mirrors setUserVisibleHint and is checked before any data load.
	 */
	private boolean isVisibleToUser;
	/**
	 * Current toolbar style, so scroll callbacks restyle only when the offset crosses the
	 * threshold.
	 */
	private boolean isToolbarWhite;

	/**
	 * 获取实例
	 *
	 * @return Fragment
	 */
	public static CourseFragment newInstance(String cloumnCode) {
		Bundle bundle = new Bundle();
		bundle.putString("homeCloumn_Key", cloumnCode);
		CourseFragment courseFragment = new CourseFragment();
		courseFragment.setArguments(bundle);
		return courseFragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_course;
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		//接收分类值
		cloumnCode = getArguments().getString("homeCloumn_Key");
		// Starts with "line", so the first course request needs a location.
		listType.add("line");

		//课程搜索
		llCourseSearch.setOnClickListener(this);

		// Hidden until the list scrolls past the threshold below.
		llLineH.setVisibility(View.GONE);

		enabledRefresh();
		bindRecyclerViewAdapter();
		// setUserVisibleHint can arrive before afterCreate, when cloumnCode is still null and it
		// skips loading; this check loads in that case.
		if (isVisibleToUser) {
			request(true);
		}

		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				int verticalOffset = recyclerView.computeVerticalScrollOffset();
				// Above 120 the toolbar turns white and below 120 transparent; exactly 120 changes
				// nothing. E.g. offset 200 sets white once, and a later 300 returns early because
				// isToolbarWhite is already true.
				if (verticalOffset > 120) {
					if (isToolbarWhite) {
						return;
					}
					isToolbarWhite = true;
					getmToolbar().setBackgroundResource(R.color.white);
					llCourseSearch.setBackgroundResource(R.drawable.radius_gray_bg_6dp);
					llLineH.setVisibility(View.VISIBLE);
					statusStyleUpdate();
				} else if (verticalOffset < 120) {
					if (!isToolbarWhite) {
						return;
					}
					isToolbarWhite = false;
					getmToolbar().setBackgroundResource(R.color.trans);
					llCourseSearch.setBackgroundResource(R.drawable.radius_white_trans_bg_6dp);
					llLineH.setVisibility(View.GONE);
					statusStyleUpdate();
				}
				super.onScrolled(recyclerView, dx, dy);
			}
		});
	}

	/**
	 * Picks the status-bar text mode that matches the toolbar: the light-mode call for the white
	 * toolbar, the dark-mode call for the transparent one.
	 */
	private void statusStyleUpdate() {
		if (isToolbarWhite) {
			StatusBarTextColorUtil.StatusBarLightMode(getActivity());
		} else {
			StatusBarTextColorUtil.StatusBarDarkMode(getActivity());
		}
	}


	@Override
	public void onRefresh() {
		super.onRefresh();
		// Resetting the page makes courseRequest replace the list rather than append.
		current_page = DEFAULT_PAGE;
		request(false);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		this.isVisibleToUser = isVisibleToUser;
		if (isVisibleToUser) {
			statusStyleUpdate();
			isForeground = true;
			// isFirst limits this to the first time the tab is shown; a null cloumnCode means the
			// views are not created yet, and afterCreate loads instead.
			if (isFirst && cloumnCode != null) {
				request(true);
			}
		} else {
			isForeground = false;
		}
		// Runs on both show and hide, so the banner stops when the tab is hidden.
		galleryRollControl();
	}

	@Override
	public void onResume() {
		super.onResume();
		isForeground = true;
		galleryRollControl();
	}

	@Override
	public void onPause() {
		// Cleared before super, so anything checking isForeground during the pause already sees
		// false.
		isForeground = false;
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		// isForeground was cleared in onPause, so this stops the banner.
		galleryRollControl();
	}

	private void galleryRollControl() {
		// Does nothing until getHeadView has inflated the header.
		if (autoGallery != null) {
			if (isVisibleToUser && isForeground) {
				autoGallery.start();
			} else {
				autoGallery.stop();
			}
		}
	}

	/**
	 * 获取HeadView
	 */
	private View getHeadView() {
		// The header is inflated once and reused, and every header view field is assigned only
		// here, so code touching those views relies on this having run; request calls it first.
		if (headView == null) {
			headView = UIUtils.inflate(context, R.layout.layout_course_head);
			autoGallery = (AutoGallery) headView.findViewById(R.id.headline_image_gallery);
			flowIndicator = (FlowIndicator) headView.findViewById(R.id.flowIndicator);
			rlGallery = (RelativeLayout) headView.findViewById(R.id.rl_gallery);
			//设置布局的高为宽的一半
			rlGallery.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, MeasureUtil.displayWidth(context) / 2));
			gvClass = (NoScrollGridView) headView.findViewById(R.id.gv_class);
			llBatch = (LinearLayout) headView.findViewById(R.id.ll_batch);
			ivBatch = (ImageView) headView.findViewById(R.id.iv_batch);
			gvCourse = (NoScrollGridView) headView.findViewById(R.id.gv_course);
			flLocation = (FrameLayout) headView.findViewById(R.id.fl_location);

			llLocationWait = (LinearLayout) headView.findViewById(R.id.ll_location_wait);
			ivLocationWait = (ImageView) headView.findViewById(R.id.iv_location_wait);
			tvAgainLocation = (TextView) headView.findViewById(R.id.tv_again_location);

			llBatch.setOnClickListener(this);
			tvAgainLocation.setOnClickListener(this);
			autoGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
					// Gallery positions run past the list size (see loadBannerView), so the modulo
					// maps back: with length 3, position 61 gives item 1.
					BannerEntity bannerEntity = (BannerEntity) adapterView.getItemAtPosition(position % autoGallery.getLength());
					if (!StringUtil.isBlank(bannerEntity.getLink())) {
						JumpReality.jumpAppWeb(context, bannerEntity.getLink());
					}
				}
			});
			gvClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
					CourseClassEntity courseClassEntity = (CourseClassEntity) adapterView.getItemAtPosition(position);
					Bundle bundle = new Bundle();
					bundle.putParcelable("courseClass_key", courseClassEntity);
					bundle.putInt("jump_Key", 1);
					JumpManager.getInstance().jumpFromTo(context, CourseListActivity.class, bundle);
				}
			});
			gvCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
					// Passes the row id as the course id, so it depends on what the picks adapter
					// returns from getItemId.
					JumpReality.jumpMicroDetail(context, l);
				}
			});
		}
		return headView;
	}

	/**
	 * 绑定课程列表的adapter
	 */
	private void bindRecyclerViewAdapter() {
		// Created once. Load-more calls courseRequest, which appends using current_page as
		// advanced by the previous result.
		if (courseAdapter == null) {
			courseAdapter = new CourseAdapter(context);
			courseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
				@Override
				public void onLoadMoreRequested() {
					courseRequest(false);
				}
			}, recyclerView);
			courseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
				@Override
				public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
					CourseEntity courseEntity = (CourseEntity) adapter.getItem(position);
					JumpReality.jumpMicroDetail(context, courseEntity.getId());
				}
			});
			recyclerView.setAdapter(courseAdapter);
		}
	}

	/**
	 * 设置HeadView
	 */
	private void setAdapterHeaderView() {
		// Both the banner/class and picks callbacks call this, so the header-count check keeps the
		// header from being added twice.
		if (courseAdapter != null && courseAdapter.getHeaderLayoutCount() == 0) {
			courseAdapter.setHeaderView(getHeadView());
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_course_search://课程搜索
				JumpManager.getInstance().jumpFromTo(context, SearchCourseActivity.class);
				break;
			// The spin keeps going until the picks callback clears it on result or error.
			case R.id.ll_batch://换一批
				startAnim(ivBatch);
				choicenessRequest(false);
				break;
			case R.id.tv_again_location://重新定位
				locationExecute();
				break;

			default:
				break;
		}
	}

	/**
	 * 加载banner
	 */
	private void loadBannerView() {
		int topSize = bannerList.size();
		// An empty result leaves the gallery and indicator as they were.
		if (topSize == 0) {
			return;
		}
		flowIndicator.setCount(topSize);
		flowIndicator.setSeletion(circleSelectedPosition);
		autoGallery.setLength(topSize);
		bindBannerAdapter();
		// Starts far into the gallery at a position whose remainder by the list size is the
		// remembered dot: 4 banners with dot 2 give 4*20+2 = 82.
		gallerySelectedPositon = topSize * 20 + circleSelectedPosition;
		autoGallery.setSelection(gallerySelectedPositon);
		autoGallery.start();
		autoGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
				gallerySelectedPositon = position;
				// The modulo keeps the dot index within the banner count.
				circleSelectedPosition = position % autoGallery.getLength();
				flowIndicator.setSeletion(circleSelectedPosition);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
	}

	/**
	 * 绑定Banner的Adapter
	 */
	private void bindBannerAdapter() {
		// Built once over bannerList; later calls only notify, so new data goes through clearing
		// and refilling that same list. The class and picks binders below follow the same pattern.
		if (bannerAdapter == null) {
			bannerAdapter = new BannerAdapter(context, bannerList);
			autoGallery.setAdapter(bannerAdapter);
		} else {
			bannerAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 绑定班级的adapter
	 */
	private void bindClassAdapter() {
		if (courseClassAdapter == null) {
			courseClassAdapter = new CourseClassAdapter(context, courseClassList);
			gvClass.setAdapter(courseClassAdapter);
		} else {
			courseClassAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 绑定课程精选的adapter
	 */
	private void bindCourseChoicenessAdapter() {
		if (courseChoicenessAdapter == null) {
			courseChoicenessAdapter = new CourseChoicenessAdapter(context, courseChoicenessList);
			gvCourse.setAdapter(courseChoicenessAdapter);
		} else {
			courseChoicenessAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 获取旋转动画效果
	 */
	private Animation initRotateAnim() {
		// Cached, so the batch icon and the location spinner share one animation instance.
		if (operatingAnim == null) {
			operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotate);
			//设置匀速
			LinearInterpolator lin = new LinearInterpolator();
			operatingAnim.setInterpolator(lin);
			operatingAnim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					LogUtils.println("动画动画启动");
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					LogUtils.println("动画完成");
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					LogUtils.println("动画重新开始");
				}
			});
		}
		return operatingAnim;
	}

	private void startAnim(ImageView ivView) {
		ivView.startAnimation(initRotateAnim());
	}

	private void request(boolean isShow) {
		// Builds the header even when hidden, so later callbacks find its views; loading and
		// clearing isFirst happen only while visible.
		getHeadView();
		if (isVisibleToUser) {
			// Only the banner/class call gets isShow; the other two always pass false.
			bannerClassRequest(isShow);
			choicenessRequest(false);
			courseRequest(false);
			isFirst = false;
		}
	}

	/**
	 * 首页精彩课程Banner及课程类别接口
	 *
	 * @param isShow 是否显示等待动画
	 */
	private void bannerClassRequest(boolean isShow) {
		Map<String, Object> param = new HashMap<>();
		// Sends the shared current_page along with the column code.
		param.put("page", current_page);
		param.put("columnCode", cloumnCode);
		UnifyApiRequest.getInstance(context).request("article.index", param, new UnifyApiObserver() {
			@Override
			public void onResults(String bodyJson) {
				// Attaches the header on the first successful response and stops the refresh
				// indicator.
				setAdapterHeaderView();
				swipeRefreshLayoutRefreshing();
				HomeContentEntity homeContentEntity = GsonUtil.parserTFromJson(bodyJson, HomeContentEntity.class);

				bannerList.clear();
				// A missing banner or classify part is treated as an empty list.
				if (homeContentEntity.getBanner() != null) {
					bannerList.addAll(homeContentEntity.getBanner());
				}
				loadBannerView();

				courseClassList.clear();
				if (homeContentEntity.getClassify() != null) {
					courseClassList.addAll(homeContentEntity.getClassify());
				}
				bindClassAdapter();
			}

			@Override
			public void onError() {
				super.onError();
				swipeRefreshLayoutRefreshing();
			}
		}, isShow);
	}

	/**
	 * 课程精选
	 *
	 * @param isShow 是否显示等待动画
	 */
	private void choicenessRequest(boolean isShow) {
		Map<String, Object> param = new HashMap<>();
		// The first call sends no page; later calls send the page from the previous response.
		if (courseChoicenessEntity != null) {
			param.put("page", courseChoicenessEntity.getPage());
		}
		UnifyApiRequest.getInstance(context).request("choice.course.query", param, new UnifyApiObserver() {
			@Override
			public void onResults(String bodyJson) {
				setAdapterHeaderView();
				courseChoicenessList.clear();
				courseChoicenessEntity = GsonUtil.parserTFromJson(bodyJson, CourseChoicenessEntity.class);
				if (courseChoicenessEntity != null) {
					courseChoicenessList.addAll(courseChoicenessEntity.getData());
				}
				bindCourseChoicenessAdapter();
				// Stops the spin started by the batch click.
				ivBatch.clearAnimation();
			}

			@Override
			public void onError() {
				super.onError();
				if (ivBatch != null) {
					// Also stops the spin on failure, so the batch icon does not keep rotating.
					ivBatch.clearAnimation();
				}
			}
		}, isShow);

	}

	/**
	 * 课程列表请求
	 *
	 * @param isShow 是否显示等待动画
	 */
	private void courseRequest(boolean isShow) {
		// With "line" selected and no stored location, this starts locating instead of querying;
		// onLocationComplete stores the result and calls this method again.
		if (listType.contains("line") && GobalVariable.myLocation == null) {
			locationExecute();
		} else {
			Map<String, Object> param = new HashMap<>();
			// The type list is joined into one parameter by StringUtil.listToString.
			param.put("type", StringUtil.listToString(listType));
			param.put("page", current_page);
			if (listType.contains("line")) {
				param.put("province", GobalVariable.myLocation.getProvince());
				param.put("city", GobalVariable.myLocation.getCity());
			}
			UnifyApiRequest.getInstance(context).request("course.query", param, new UnifyApiObserver() {
				@Override
				public void onResults(String bodyJson) {
					List<CourseEntity> cList = GsonUtil.parserListTFromJson(bodyJson, CourseEntity.class);
					// The first page replaces the list and re-enables load-more; later pages
					// append.
					if (current_page == DEFAULT_PAGE) {
						courseAdapter.setNewData(cList);
						courseAdapter.setEnableLoadMore(true);
					} else {
						courseAdapter.addData(cList);
					}
					// Ten or more rows count as a full page, so the page advances and more loading
					// stays open; e.g. 7 rows call loadMoreEnd and stop further loading.
					if (cList.size() >= 10) {
						current_page++;
						courseAdapter.loadMoreComplete();
					} else {
						courseAdapter.loadMoreEnd(false);
					}
				}
			}, isShow);
		}
	}

	private void locationExecute() {
		// Swaps the retry link for the spinning wait view until the location callback runs.
		tvAgainLocation.setVisibility(View.GONE);
		llLocationWait.setVisibility(View.VISIBLE);
		startAnim(ivLocationWait);

		// Created once and reused for retries; its progress dialog is off because the header shows
		// its own spinner.
		if (locationExecute == null) {
			locationExecute = new LocationExecute(getActivity(), this);
			locationExecute.setShowProgress(false);
		}
		locationExecute.startLocation();
	}

	@Override
	public void onLocationComplete(boolean isSucceed, MyLocation myLocation) {
		// Restores the retry link whether or not locating succeeded.
		ivLocationWait.clearAnimation();
		tvAgainLocation.setVisibility(View.VISIBLE);
		llLocationWait.setVisibility(View.GONE);

		// Stored even when isSucceed is false, and the course request is retried right after.
		GobalVariable.myLocation = myLocation;
		courseRequest(false);

	}
}
