// Stand-in for a JPush JCore internal that src/main/java/cn/jiguang/c/d/i.java calls (the in-process start-up component).
package cn.jiguang.c.d;

import android.content.Context;

public class f {

    private static f instance;
    private Context context;

    public static synchronized f a() {
        if (instance == null) {
            instance = new f();
        }
        return instance;
    }

    public void a(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext();
        }
    }
}
