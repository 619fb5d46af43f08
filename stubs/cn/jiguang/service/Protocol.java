// Stand-in for a JPush JCore internal that src/main/java/cn/jiguang/c/d/i.java calls (sends bytes over the native push connection; there is none here, so it answers -1).
package cn.jiguang.service;

public class Protocol {
    public static int SendData(long connection, byte[] data, int timeout) {
        return -1;
    }
}
