// Stand-in for TuSDK's CameraHelper: checks that the device has a camera.
package org.lasque.tusdk.core.utils.hardware;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

public class CameraHelper {

    public static boolean canSupportCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * Returns true when the device has no camera; with showAlert it then also tells the user so.
     */
    public static boolean showAlertIfNotSupportCamera(Context context, boolean showAlert) {
        if (canSupportCamera(context)) {
            return false;
        }
        if (showAlert) {
            new AlertDialog.Builder(context)
                    .setMessage("该设备不支持相机")
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
        return true;
    }
}
