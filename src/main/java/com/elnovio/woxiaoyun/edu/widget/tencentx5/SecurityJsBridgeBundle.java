/*
 * Holds one fixed pair of block name and method name, plus the action to run when a page call
 * matches them; subclasses supply that action in onCallMethod.
 */
package com.elnovio.woxiaoyun.edu.widget.tencentx5;

/**
 * 通过 prompt 调用原生方法的桥接项：页面以 “块名 + 方法名” 调用时，X5WebView 找到匹配的桥接项并执行 onCallMethod。
 */
public abstract class SecurityJsBridgeBundle {
    private final String jsBlockName;
    private final String methodName;

    public SecurityJsBridgeBundle(String jsBlockName, String methodName) {
        this.jsBlockName = jsBlockName;
        this.methodName = methodName;
    }

    public String getJsBlockName() {
        return jsBlockName;
    }

    public String getMethodName() {
        return methodName;
    }

    /**
     * 页面调用到这个方法时执行
     */
    public abstract void onCallMethod();
}
