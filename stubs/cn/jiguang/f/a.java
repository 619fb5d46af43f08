// Stand-in for a JPush JCore internal that src/main/java/cn/jiguang/c/d/i.java calls (checks whether the push service is declared / runs in its own process).
package cn.jiguang.f;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import cn.jpush.android.service.PushService;

public class a {

    private static ServiceInfo pushService(Context context) {
        try {
            return context.getPackageManager().getServiceInfo(new ComponentName(context, PushService.class), 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    /** Whether the push service is declared in the manifest. */
    public static boolean p(Context context) {
        return pushService(context) != null;
    }

    /** Whether the push service runs in a process of its own. */
    public static boolean q(Context context) {
        ServiceInfo info = pushService(context);
        return info != null && info.processName != null && !info.processName.equals(context.getPackageName());
    }
}
