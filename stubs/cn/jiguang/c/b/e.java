// Stand-in for a JPush JCore internal that src/main/java/cn/jiguang/c/d/i.java calls (the push connection component; with no connection it only logs what it is given).
package cn.jiguang.c.b;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class e {

    private static final String TAG = "JCore";
    private static e instance;
    private Context context;
    private Handler handler;

    public static synchronized e a() {
        if (instance == null) {
            instance = new e();
        }
        return instance;
    }

    public void a(Context ctx) {
        if (ctx != null && context == null) {
            context = ctx.getApplicationContext();
        }
    }

    public Handler b() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public void f() {
        Log.d(TAG, "no push connection");
    }

    public void a(Bundle bundle) {
        Log.d(TAG, "a " + bundle);
    }

    public void b(Bundle bundle) {
        Log.d(TAG, "b " + bundle);
    }

    public void a(String action, Bundle bundle) {
        Log.d(TAG, "a " + action + " " + bundle);
    }

    public void a(String action, Bundle bundle, String extra) {
        Log.d(TAG, "a " + action + " " + bundle + " " + extra);
    }

    public static void a(byte[] data, String action, int value) {
        Log.d(TAG, "a " + action + " " + (data == null ? 0 : data.length) + " bytes " + value);
    }
}
