/*
 * Wraps Baidu reverse geocoding and paged in-city POI search behind two listener interfaces. Each
 * query object is created lazily with this manager as its result listener, so results come back
 * through onGetReverseGeoCodeResult and onGetPoiResult. Those methods pass the results on to
 * whichever listener is set when they arrive. Forward-geocode, detail and indoor results are
 * ignored.
 */
package com.elnovio.woxiaoyun.edu.baidu;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度地图的地理编码（坐标 → 周边地点）与城市内地点搜索
 */
public class PoiSearchManager implements OnGetGeoCoderResultListener, OnGetPoiSearchResultListener {

    /** 每页的条数 */
    private static final int PAGE_CAPACITY = 10;

    private GeoCoder geoCoder;
    private PoiSearch poiSearch;
    private GeoCodeListener geoCodeListener;
    private PoiSearchListener poiSearchListener;

    /**
     * Returns a new manager on each call, not a shared one.
     */
    public static PoiSearchManager instancePoiSearchManager() {
        return new PoiSearchManager();
    }

    /**
     * 反地理编码的查询对象，结果回调给 GeoCodeListener
     */
    public GeoCoder instanceGeoCoder() {
        // The caller issues the reverse-geocode request on the returned GeoCoder; this method only
        // routes its results back to this manager.
        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(this);
        }
        return geoCoder;
    }

    /**
     * 在城市 city 内搜索 keyword，第 pageNum 页（从 0 开始），结果回调给 PoiSearchListener
     */
    public void poiSearch(String city, String keyword, int pageNum) {
        if (poiSearch == null) {
            poiSearch = PoiSearch.newInstance();
            poiSearch.setOnGetPoiSearchResultListener(this);
        }
        // Each page holds up to 10 results, so page 2 covers results 21 to 30.
        poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyword)
                .pageNum(pageNum).pageCapacity(PAGE_CAPACITY));
    }

    public void setGeoCodeListener(GeoCodeListener geoCodeListener) {
        this.geoCodeListener = geoCodeListener;
    }

    public void setPoiSearchListener(PoiSearchListener poiSearchListener) {
        this.poiSearchListener = poiSearchListener;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // With no listener set the result is dropped, so the listener has to be set before the
        // query returns.
        if (geoCodeListener == null) {
            return;
        }
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            geoCodeListener.onGeoCodeFail();
        } else {
            List<PoiInfo> pois = result.getPoiList();
            // A successful result without a POI list is reported as an empty list, so the listener
            // never receives null here.
            geoCodeListener.onGeoCodeSucceed(pois == null ? new ArrayList<PoiInfo>() : pois,
                    result.getAddressDetail());
        }
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        if (poiSearchListener == null) {
            return;
        }
        // No result (or none found) reads as an empty page.
        List<PoiInfo> pois = null;
        // The search listener has no failure method, so it cannot tell an error apart from a page
        // with no matches.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            pois = result.getAllPoi();
        }
        poiSearchListener.onPoiSearchSucceed(pois == null ? new ArrayList<PoiInfo>() : pois);
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
    }

    public interface GeoCodeListener {
        void onGeoCodeSucceed(List<PoiInfo> pois, ReverseGeoCodeResult.AddressComponent addressComponent);

        void onGeoCodeFail();
    }

    public interface PoiSearchListener {
        void onPoiSearchSucceed(List<PoiInfo> pois);
    }
}
