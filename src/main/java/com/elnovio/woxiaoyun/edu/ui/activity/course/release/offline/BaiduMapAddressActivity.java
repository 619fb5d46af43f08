/*
 * Lets the user pick a location on a map and hands it on as a TutionSiteBean. The map opens at the
 * last global location if one exists. The first successful fix recenters it, and each finished pan
 * reverse-geocodes the point under the center marker to refill the nearby-places list. Tapping the
 * search bar switches to keyword search in the current city, paged in steps of ten through a
 * recycler adapter. Choosing a place from either list fills the bean, then either opens the
 * address editor when jumpType is 1 or returns the bean as this screen's result.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release.offline;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.net.framework.help.utils.InputMethodUitle;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.widget.ClearEditText;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.baidu.LocationExecute;
import com.elnovio.woxiaoyun.edu.baidu.PoiSearchManager;
import com.elnovio.woxiaoyun.edu.bean.MyLocation;
import com.elnovio.woxiaoyun.edu.bean.TutionSiteBean;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.ui.adapter.CoordPickupAdapter;
import com.elnovio.woxiaoyun.edu.ui.adapter.PoiSearchAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own callback for location fixes, reverse-geocode answers and keyword-search
 * answers.
 */
public class BaiduMapAddressActivity extends BaseActivity implements LocationExecute.LocationCallBack, PoiSearchManager.GeoCodeListener, PoiSearchManager.PoiSearchListener {

	@Bind(R.id.bmapView)
	com.baidu.mapapi.map.MapView bmapView;
	@Bind(R.id.iv_center)
	ImageView                    ivCenter;
	@Bind(R.id.ll_line_h)
	LinearLayout                 llLineH;
	@Bind(R.id.tv_null)
	TextView                     tvNull;
	@Bind(R.id.lv_pois)
	ListView                     lvPois;
	@Bind(R.id.progressBar)
	ProgressBar                  progressBar;
	@Bind(R.id.ll_search_poi)
	LinearLayout                 llSearchPoi;
	@Bind(R.id.et_search)
	ClearEditText                etSearch;
	@Bind(R.id.ll_search)
	LinearLayout                 llSearch;

	private BaiduMap mBaiduMap;
	/**
	 * Stays true until the first successful fix, and only that fix moves the camera and starts a
	 * reverse geocode. Later fixes just update the location dot.
	 */
	private boolean  isFirstLoc = true;
	private LocationExecute       locationExecute;
	private PoiSearchManager      poiSearchManager;
	private CoordPickupAdapter    coordPickupAdapter;
	private PoiSearchAdapter      poiSearchAdapter;
	/**
	 * Reverse-geocode results are cleared and refilled in place here. refreshPoiView hands this
	 * list to coordPickupAdapter once and afterwards only calls notifyDataSetChanged.
	 */
	private List<PoiInfo>         pois              = new ArrayList<>();
	/**
	 * 0 means results are ready and the list or the empty text is shown. 1 means a geocode is
	 * pending and only the progress bar shows. No other value is ever set.
	 */
	private int                   poiLoadComplete   = 0;
	private ReverseGeoCodeResult.AddressComponent addressComponent;
	private PoiInfo      poiInfo;
	// 查询当前的城市
	private String       city              = "";
	private String       address;
	private LatLng       p_center;
	/**
	 * Last search text, which load-more reuses for the following pages.
	 */
	private String       strKey;
	private TutionSiteBean tutionSiteBean;
	/**
	 * Read from the intent with a default of 0. Only 1 sends a chosen place to the address editor.
	 */
	private int          jumpType;

	@Override
	protected int getLayoutId() {
		// The map SDK must be initialized before any MapView is created, and this runs before the
		// layout holding bmapView is returned.
		SDKInitializer.initialize(getApplicationContext());
		return R.layout.activity_baidu_map_address;
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		jumpType = getIntent().getIntExtra("tutionsite_type_key", 0);
		// May be null when the caller passed no site. selectPoi then creates one, and
		// onLocationComplete centers on the fix instead.
		tutionSiteBean = getIntent().getParcelableExtra("tutionsite_key");

		steToolBarTitle(R.string.geolocation_text);
		// Search paging starts from page 0.
		current_page = 0;

		configRecyclerView();

		// Both listeners are registered before initBaiduMap can start a reverse geocode, so the
		// first answer has a receiver.
		poiSearchManager = PoiSearchManager.instancePoiSearchManager();
		poiSearchManager.setGeoCodeListener(this);
		poiSearchManager.setPoiSearchListener(this);

		// With poiLoadComplete 0 and an empty list, this creates the list adapter and shows the
		// empty text until a geocode answers.
		refreshPoiView();
		initBaiduMap();

		// A single Point is reused by every pan-finish callback.
		final Point point = new Point();

		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

			@Override
			public void onMapStatusChangeStart(MapStatus mapStatus) {

			}

			@Override
			public void onMapStatusChangeFinish(MapStatus mapStatus) {
				// Shows only the progress bar until a geocode result sets the state back to 0.
				poiLoadComplete = 1;
				refreshPoiView();
				// Aims a quarter of the marker's height below the map's middle. For example, a
				// 1080×1600 map with a 96-pixel marker gives (540, 824).
				point.set(bmapView.getWidth() / 2, (bmapView.getHeight() / 2) + (ivCenter.getHeight() / 4));
				LatLng cenpt = mBaiduMap.getProjection().fromScreenLocation(point);

				// The answer comes back through onGeoCodeSucceed or onGeoCodeFail, and both set
				// poiLoadComplete back to 0.
				poiSearchManager.instanceGeoCoder().reverseGeoCode(new ReverseGeoCodeOption().location(
						cenpt));

			}

			@Override
			public void onMapStatusChange(MapStatus mapStatus) {

			}
		});

		lvPois.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectPoi((PoiInfo) parent.getItemAtPosition(position));
			}
		});

		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit restarts paging at page 0. Blank text sends no search, so the old
				// results stay listed.
				current_page = 0;
				strKey = s.toString();
				if (!StringUtil.isBlank(strKey)) {
					poiSearchManager.poiSearch(city, strKey, current_page);
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		// Only back is consumed here, and it goes through back().
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// A late geocode or search answer must not reach the released views.
		poiSearchManager.setGeoCodeListener(null);
		poiSearchManager.setPoiSearchListener(null);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			back();
		}
		// Returns true for every item, so no menu selection reaches the superclass.
		return true;
	}

	/**
	 * In search mode, where the edit box is visible, back only closes search and the keyboard and
	 * leaves the user on the map. Otherwise it leaves the screen.
	 */
	private void back() {
		if (etSearch.getVisibility() == View.VISIBLE) {
			llSearch.setVisibility(View.VISIBLE);
			etSearch.setVisibility(View.GONE);
			llSearchPoi.setVisibility(View.GONE);
			InputMethodUitle.hideSoftKeyboard(this);
		} else {
			onBackPressed();
		}
	}

	@OnClick(R.id.ll_search)
	public void onClick() {
		// Swaps the search bar for the edit box, opens the keyboard and shows the search results
		// area.
		llSearch.setVisibility(View.GONE);
		etSearch.setVisibility(View.VISIBLE);
		etSearch.requestFocus();
		InputMethodUitle.showSoftKeyboard(etSearch);
		llSearchPoi.setVisibility(View.VISIBLE);

		bindSearchAdapter();
	}

	/**
	 * The name goes into the coordinate field and the address into the poi field. Latitude and
	 * longitude are stored as strings by concatenation, so 39.9 becomes "39.9". A bean passed in
	 * by the caller is modified rather than replaced.
	 */
	private void selectPoi(PoiInfo poiInfo) {
		if(tutionSiteBean == null){
			tutionSiteBean = new TutionSiteBean();
		}
		tutionSiteBean.setCoordinate(poiInfo.name);
		tutionSiteBean.setPoi(poiInfo.address);
		tutionSiteBean.setLat("" + poiInfo.location.latitude);
		tutionSiteBean.setLng("" + poiInfo.location.longitude);
		tutionSiteBean.setCity(poiInfo.city);

		if(jumpType == 1){
			JumpReality.jumpEditAddress(this, jumpType, tutionSiteBean);
		}else{
			// Returned under the same key that afterCreate reads, so the caller can send the bean
			// back in on a later open.
			setResult(RESULT_OK, new Intent()
					.putExtra("tutionsite_key", tutionSiteBean));
			onBackPressed();
		}

	}

	private void initBaiduMap() {
		// 地图初始化
		mBaiduMap = bmapView.getMap();
		// 隐藏缩放按钮
		bmapView.showZoomControls(false);
		// 删除标尺
		bmapView.showScaleControl(false);
		// 隐藏地图的第二个子视图（logo 或缩放控件）
		View child = bmapView.getChildAt(1);
		if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
			child.setVisibility(View.INVISIBLE);
		}
		MapStatus ms;
		// Without a global location, the map opens at zoom 18 on its default center, and no
		// geocode runs until the first fix.
		if (GobalVariable.myLocation != null) {
			p_center = new LatLng(GobalVariable.myLocation.getLatitude(), GobalVariable.myLocation
					.getLongitude());
			ms = new MapStatus.Builder().zoom(18).target(p_center).build();
			poiSearchManager.instanceGeoCoder().reverseGeoCode(
					new ReverseGeoCodeOption().location(p_center));
		} else {
			ms = new MapStatus.Builder().zoom(18).build();
		}
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(ms);
		mBaiduMap.setMapStatus(mMapStatusUpdate);


		// Turns on the location layer, so the data set in onLocationComplete is drawn.
		mBaiduMap.setMyLocationEnabled(true);

	}

	@Override
	protected void onStart() {
		super.onStart();

		// Each start asks for a new fix, reusing one LocationExecute across restarts.
		locationExecute();

	}

	private void locationExecute() {
		if (locationExecute == null) {
			locationExecute = new LocationExecute(this, this);
			locationExecute.setShowProgress(false);
		}
		locationExecute.startLocation();
	}

	@Override
	public void onLocationComplete(boolean isSucceed, MyLocation myLocation) {
		// Failed fixes are dropped, and so are fixes that arrive after unbind has nulled bmapView.
		if (isSucceed && bmapView != null) {
			// 构造定位数据
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(myLocation.getRadius())
							// 方向，顺时针0-360
					.direction(100).latitude(myLocation.getLatitude())
					.longitude(myLocation.getLongitude()).build();
			// 设置定位数据
			mBaiduMap.setMyLocationData(locData);
			if (isFirstLoc) {
				isFirstLoc = false;
				city = myLocation.getCity();
				// A site passed in wins over the fix. Its lat and lng strings go through
				// Double.valueOf, which throws if either is null or not a number.
				if (tutionSiteBean == null) {
					p_center = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
				} else {
					p_center = new LatLng(Double.valueOf(tutionSiteBean.getLat()), Double
							.valueOf(tutionSiteBean.getLng()));
				}
				MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(p_center);
				mBaiduMap.animateMapStatus(update);
				poiSearchManager.instanceGeoCoder().reverseGeoCode(
						new ReverseGeoCodeOption().location(p_center));
			}
			// Saved globally, so the next open of this screen starts centered here through
			// initBaiduMap.
			GobalVariable.myLocation = myLocation;

		}
	}

	@Override
	public void onGeoCodeSucceed(List<PoiInfo> pois,
								 ReverseGeoCodeResult.AddressComponent addressComponent) {
		this.pois.clear();
		this.pois.addAll(pois);
		this.addressComponent = addressComponent;
		// Setting the flag back to 0 makes refreshPoiView show the list, or the empty text if no
		// places came back.
		poiLoadComplete = 0;
		refreshPoiView();
	}

	@Override
	public void onGeoCodeFail() {
		// On failure the previous places stay shown. The search list's load-more is also marked
		// failed, but only if search mode has been opened.
		poiLoadComplete = 0;
		refreshPoiView();
		if (poiSearchAdapter != null) {
			poiSearchAdapter.loadMoreFail();
		}
	}

	@Override
	public void onPoiSearchSucceed(List<PoiInfo> pois) {
		// Page 0 replaces the search list and re-enables load-more, while later pages append to
		// it.
		if (current_page == 0) {
			poiSearchAdapter.setNewData(pois);
			poiSearchAdapter.setEnableLoadMore(true);
		} else {
			poiSearchAdapter.addData(pois);
		}
		// Ten results count as a full page. For example, 10 results on page 0 give
		// loadMoreComplete and move current_page to 1. A following answer with 4 gives
		// loadMoreEnd, and the page stays at 1.
		if (pois.size() >= 10) {
			poiSearchAdapter.loadMoreComplete();
		} else {
			poiSearchAdapter.loadMoreEnd(false);
		}
		// The not-found text appears only when page 0 came back empty.
		enabledNullView((poiSearchAdapter.getData().size() != 0 || current_page !=
				0) ? View.GONE : View.VISIBLE, getString(R.string.search_address_null_text));

		// The page number advances only after a full page, so load-more requests the next one.
		if (pois.size() >= 10) {
			current_page++;
		}
	}

	private void bindSearchAdapter() {
		// Built on the first open of search mode only. Later opens reuse the adapter and keep its
		// previous results.
		if (poiSearchAdapter == null) {
			poiSearchAdapter = new PoiSearchAdapter();
			poiSearchAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
				@Override
				public void onLoadMoreRequested() {
					// Load-more repeats the last query at the current page, and blank text sends
					// nothing.
					if(!StringUtil.isBlank(strKey)) {
						poiSearchManager.poiSearch(city, strKey, current_page);
					}
				}
			}, recyclerView);
			poiSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
				@Override
				public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
					selectPoi((PoiInfo) adapter.getItem(position));
				}
			});
			recyclerView.setAdapter(poiSearchAdapter);
		}
	}

	/**
	 * Switches the list area by poiLoadComplete: 0 shows either the list or the empty text,
	 * depending on whether pois is empty, and 1 shows only the progress bar.
	 */
	private void refreshPoiView() {
		if (poiLoadComplete == 0) {
			if (coordPickupAdapter == null) {
				coordPickupAdapter = new CoordPickupAdapter(context, pois);
				lvPois.setAdapter(coordPickupAdapter);
			} else {
				coordPickupAdapter.notifyDataSetChanged();
			}
			progressBar.setVisibility(View.GONE);
			if (pois.size() == 0) {
				tvNull.setVisibility(View.VISIBLE);
				lvPois.setVisibility(View.GONE);
			} else {
				tvNull.setVisibility(View.GONE);
				lvPois.setVisibility(View.VISIBLE);
			}
		} else {
			progressBar.setVisibility(View.VISIBLE);
			lvPois.setVisibility(View.GONE);
			tvNull.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK answer for request code 1605 is passed through unchanged as this
		// screen's result before closing. Any other answer leaves the screen open.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1605) {
				setResult(RESULT_OK, data);
				onBackPressed();
			}
		}
	}

}
