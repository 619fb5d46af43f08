/*
 * Wraps a single name string, readable but not settable here.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class HotKeyEntity {
    private String name;

    public String getName() {
        return name;
    }
}
