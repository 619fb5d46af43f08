// Stand-in for a JPush JCore internal that src/main/java/cn/jiguang/c/d/i.java calls (a string setting; none is configured here).
package cn.jiguang.c;

public class a_2 {
    public static String f;
}
