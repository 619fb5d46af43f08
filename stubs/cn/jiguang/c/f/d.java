// Stand-in for a JPush JCore internal that src/main/java/cn/jiguang/c/d/i.java calls (a single background worker thread).
package cn.jiguang.c.f;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class d {

    private static d instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized d a() {
        if (instance == null) {
            instance = new d();
        }
        return instance;
    }

    public void a(Runnable runnable) {
        executor.execute(runnable);
    }
}
