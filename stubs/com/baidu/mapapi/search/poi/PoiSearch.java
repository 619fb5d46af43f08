// Stand-in for the Baidu search SDK's PoiSearch: a keyword search in a city, answered from the
// host's android.location.Geocoder ("city keyword"), one page at a time; nothing found gives
// error RESULT_NOT_FOUND and no places.
package com.baidu.mapapi.search.poi;

import android.location.Address;
import android.location.Geocoder;

import com.baidu.mapapi.search.core.HostGeocoder;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiSearch {

    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(final PoiCitySearchOption option) {
        if (destroyed || option == null || option.keyword == null) {
            return false;
        }
        final int capacity = Math.max(1, option.pageCapacity);
        final int pageNum = Math.max(0, option.pageNum);
        HostGeocoder.ask(new HostGeocoder.Work<List<Address>>() {
            @Override
            public List<Address> run(Geocoder geocoder) throws Exception {
                String query = option.city == null ? option.keyword : option.city + " " + option.keyword;
                return geocoder.getFromLocationName(query, capacity * (pageNum + 1));
            }
        }, new HostGeocoder.Done<List<Address>>() {
            @Override
            public void done(List<Address> addresses, Exception error) {
                PoiResult result = new PoiResult();
                List<PoiInfo> all = HostGeocoder.toPois(addresses);
                int from = Math.min(all.size(), pageNum * capacity);
                result.allPoi.addAll(all.subList(from, Math.min(all.size(), from + capacity)));
                result.currentPageNum = pageNum;
                // The SDK's total counts every match on its server; here it counts only what was
                // fetched, at most capacity × (pageNum + 1), so with capacity 10 on page 2 it tops
                // out at 30 and totalPageNum at 3.
                result.totalPoiNum = all.size();
                result.totalPageNum = (all.size() + capacity - 1) / capacity;
                if (result.allPoi.isEmpty()) {
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                }
                if (!destroyed && listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
