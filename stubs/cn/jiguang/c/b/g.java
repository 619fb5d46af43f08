// Stand-in for a JPush JCore internal that src/main/java/cn/jiguang/c/d/i.java calls (the push connection handle; 0 = not connected).
package cn.jiguang.c.b;

import java.util.concurrent.atomic.AtomicLong;

public class g {
    public static final AtomicLong a_4 = new AtomicLong();
}
