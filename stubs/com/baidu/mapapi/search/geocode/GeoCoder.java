// Stand-in for the Baidu search SDK's GeoCoder: reverse geocoding answered from the host's
// android.location.Geocoder; the result always carries the position it was given, and the
// address / places only when the host knows them (otherwise error RESULT_NOT_FOUND).
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;

import com.baidu.mapapi.search.core.HostGeocoder;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class GeoCoder {

    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        HostGeocoder.ask(new HostGeocoder.Work<List<Address>>() {
            @Override
            public List<Address> run(Geocoder geocoder) throws Exception {
                return geocoder.getFromLocation(option.location.latitude, option.location.longitude, 10);
            }
        }, new HostGeocoder.Done<List<Address>>() {
            @Override
            public void done(List<Address> addresses, Exception error) {
                ReverseGeoCodeResult result = new ReverseGeoCodeResult();
                result.location = option.location;
                if (addresses == null || addresses.isEmpty()) {
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                } else {
                    Address first = addresses.get(0);
                    result.address = HostGeocoder.addressLine(first);
                    result.addressDetail.countryName = first.getCountryName();
                    result.addressDetail.province = first.getAdminArea();
                    result.addressDetail.city = first.getLocality();
                    result.addressDetail.district = first.getSubLocality();
                    result.addressDetail.street = first.getThoroughfare();
                    result.addressDetail.streetNumber = first.getSubThoroughfare();
                    // These places are the same addresses again, the first also supplying the
                    // address above, whereas the SDK lists separate nearby places.
                    result.poiList.addAll(HostGeocoder.toPois(addresses));
                }
                if (!destroyed && listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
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
