/*
 * Requests a single Baidu location fix in bd09ll coordinates with address data and reports it to a
 * LocationCallBack. startLocation lazily builds and configures one LocationClient with this object
 * as its listener, can show a progress dialog, and either starts the client or asks an already
 * started one for a new fix. onReceiveLocation stops the client, closes the dialog, and turns the
 * fix into a MyLocation through Gson; the MyLocation is empty when the fix type carries no
 * position.
 */
package com.elnovio.woxiaoyun.edu.baidu;

import android.support.v4.app.FragmentActivity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.net.framework.help.dialog.LoadProgressDialog;
import com.net.framework.help.utils.LogUtils;
import com.elnovio.woxiaoyun.edu.bean.MyLocation;

/**
 * 百度定位：定位一次，结果通过 LocationCallBack 返回
 */
public class LocationExecute extends BDAbstractLocationListener {

    private FragmentActivity activity;
    private LocationCallBack locationCallBack;
    private LocationClient locationClient;
    /**
     * Whether a progress dialog is shown while locating; true unless the caller turns it off.
     */
    private boolean isShowProgress = true;
    private LoadProgressDialog loadProgressDialog;

    public LocationExecute(FragmentActivity activity, LocationCallBack locationCallBack) {
        this.activity = activity;
        this.locationCallBack = locationCallBack;
    }

    /**
     * Takes effect at the next startLocation call, which reads it to decide whether to show the
     * dialog.
     */
    public void setShowProgress(boolean isShowProgress) {
        this.isShowProgress = isShowProgress;
    }

    /**
     * 开始定位（百度经纬度坐标 bd09ll）
     */
    public void startLocation() {
        // The client is built and configured once and reused on later calls, so the options set
        // here apply to every request made through this object.
        if (locationClient == null) {
            locationClient = new LocationClient(activity.getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(this);
        }
        if (isShowProgress) {
            if (loadProgressDialog == null) {
                loadProgressDialog = new LoadProgressDialog();
            }
            loadProgressDialog.showProgress(activity, "正在定位...");
        }
        // A client that is already started is asked for a new fix instead of being started again.
        if (locationClient.isStarted()) {
            locationClient.requestLocation();
        } else {
            locationClient.start();
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // One fix per start: the client is stopped once a result arrives.
        locationClient.stop();
        if (loadProgressDialog != null) {
            loadProgressDialog.closeProgress();
        }
        // A null location is given type 0 so that the success check below can run without a
        // separate null test.
        int locType = bdLocation == null ? 0 : bdLocation.getLocType();
        // 61 GPS, 161 network, 66 offline: the fixes that carry a position.
        boolean isSucceed = locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                || locType == BDLocation.TypeOffLineLocation;
        LogUtils.println("定位结果====" + locType);
        // MyLocation is a read-only bean, so it is filled the way the other beans are: from JSON.
        JsonObject json = new JsonObject();
        if (isSucceed) {
            json.addProperty("latitude", bdLocation.getLatitude());
            json.addProperty("longitude", bdLocation.getLongitude());
            json.addProperty("radius", bdLocation.getRadius());
            json.addProperty("province", bdLocation.getProvince());
            json.addProperty("city", bdLocation.getCity());
        }
        // On failure the JSON object is empty, so the callback still gets a non-null MyLocation
        // with default field values rather than null.
        MyLocation myLocation = new Gson().fromJson(json, MyLocation.class);
        locationCallBack.onLocationComplete(isSucceed, myLocation);
    }

    public interface LocationCallBack {
        /**
         * 定位完成
         *
         * @param isSucceed  是否定位成功
         * @param myLocation 定位结果，失败时为没有坐标的空对象
         */
        void onLocationComplete(boolean isSucceed, MyLocation myLocation);
    }
}
