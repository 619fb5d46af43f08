// Stand-in for a JPush JCore internal that src/main/java/cn/jiguang/c/d/i.java calls (a byte transform; nothing is encoded here, the bytes pass unchanged).
package cn.jiguang.c.e.a.a;

public class b {
    public static byte[] a(byte[] data, int mode) {
        return data;
    }
}
