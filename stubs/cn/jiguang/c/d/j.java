// Stand-in for a JPush JCore internal that src/main/java/cn/jiguang/c/d/i.java calls (the task i posts: mode 1 handles the action in this process, mode 0 starts the push service with it).
package cn.jiguang.c.d;

import android.content.Context;
import android.os.Bundle;

public class j implements Runnable {

    private final i owner;
    private final Context context;
    private final String action;
    private final Bundle bundle;
    private final int mode;

    public j(i owner, Context context, String action, Bundle bundle, int mode) {
        this.owner = owner;
        this.context = context;
        this.action = action;
        this.bundle = bundle;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 1) {
            i.access$6600(owner, action, bundle);
        } else {
            i.access$6800(owner, context, action, bundle);
        }
    }
}
