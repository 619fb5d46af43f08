// Stand-in for a JPush JCore internal that src/main/java/cn/jiguang/c/d/i.java calls (connection settings; no push connection here).
package cn.jiguang.c.b;

public class b {
    public static int a_4;

    /** Whether the push connection runs in this process: it does not here. */
    public static boolean c() {
        return false;
    }
}
