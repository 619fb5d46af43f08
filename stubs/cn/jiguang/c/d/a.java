// Stand-in for a JPush JCore internal that src/main/java/cn/jiguang/c/d/i.java calls (hands a request to the connection; with no connection it only logs it).
package cn.jiguang.c.d;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

public class a {

    private static a instance;

    public static synchronized a a() {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    public static void a(Context context, String text, long connection, Bundle bundle, Handler handler) {
        Log.d("JCore", "request " + text + " on connection " + connection);
    }
}
