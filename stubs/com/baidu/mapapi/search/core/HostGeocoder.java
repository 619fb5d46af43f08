// Part of the Baidu search stand-in: asks the host's android.location.Geocoder (off the main
// thread) and turns its addresses into PoiInfos. It returns only what the host answers.
package com.baidu.mapapi.search.core;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HostGeocoder {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HostGeocoder() {
    }

    public interface Work<R> {
        R run(Geocoder geocoder) throws Exception;
    }

    public interface Done<R> {
        void done(R result, Exception error);
    }

    public static <R> void ask(final Work<R> work, final Done<R> done) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                R result = null;
                Exception error = null;
                try {
                    Context context = SDKInitializer.getContext();
                    if (context == null || !Geocoder.isPresent()) {
                        throw new IllegalStateException("no geocoder on this host");
                    }
                    result = work.run(new Geocoder(context, Locale.getDefault()));
                } catch (Exception e) {
                    error = e;
                }
                final R answer = result;
                final Exception failure = error;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        done.done(answer, failure);
                    }
                });
            }
        });
    }

    public static List<PoiInfo> toPois(List<Address> addresses) {
        List<PoiInfo> pois = new ArrayList<>();
        if (addresses == null) {
            return pois;
        }
        for (Address address : addresses) {
            PoiInfo poi = new PoiInfo();
            poi.address = addressLine(address);
            poi.name = address.getFeatureName() != null ? address.getFeatureName() : poi.address;
            poi.city = address.getLocality();
            poi.province = address.getAdminArea();
            if (address.hasLatitude() && address.hasLongitude()) {
                poi.location = new LatLng(address.getLatitude(), address.getLongitude());
            }
            pois.add(poi);
        }
        return pois;
    }

    public static String addressLine(Address address) {
        if (address.getMaxAddressLineIndex() >= 0 && address.getAddressLine(0) != null) {
            return address.getAddressLine(0);
        }
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{address.getAdminArea(), address.getLocality(),
                address.getSubLocality(), address.getThoroughfare(), address.getSubThoroughfare()}) {
            if (part != null) {
                text.append(part);
            }
        }
        return text.toString();
    }
}
