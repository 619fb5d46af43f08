// Stand-in for a JPush JCore internal that src/main/java/cn/jiguang/c/d/i.java calls: JCoreInterface.init.
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {

    private static Context context;

    /** Keeps the application context; the JCore stand-in needs nothing else to start. */
    public static boolean init(Context ctx, boolean debug) {
        if (ctx == null) {
            return false;
        }
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        return true;
    }

    public static Context getContext() {
        return context;
    }
}
