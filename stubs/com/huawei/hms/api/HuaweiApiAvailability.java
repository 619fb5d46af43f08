// Stand-in for Huawei HMS's HuaweiApiAvailability. HMS is not installed on this host and cannot be
// installed from here: it reports SERVICE_MISSING, no error is user-resolvable, and a resolution
// attempt ends in OnUpdateListener.onUpdateFailed.
package com.huawei.hms.api;

import android.app.Activity;
import android.content.Context;

public class HuaweiApiAvailability {

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }

    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    public void resolveError(Activity activity, int errorCode, int requestCode, OnUpdateListener listener) {
        if (listener != null) {
            listener.onUpdateFailed(new ConnectionResult(errorCode));
        }
    }

    public interface OnUpdateListener {
        void onUpdateFailed(ConnectionResult result);
    }
}
