// Stand-in for a JPush JCore internal that src/main/java/cn/jiguang/c/d/i.java calls (logging: c = debug, g = warning, h = error).
package cn.jiguang.d;

import android.util.Log;

public class d {
    public static void c(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void g(String tag, String msg) {
        Log.w(String.valueOf(tag), String.valueOf(msg));
    }

    public static void h(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }
}
