/*
 * Wraps a data list of OrderDataBean entries; the getter returns the same reference, or null when
 * unset.
 */
package com.elnovio.woxiaoyun.edu.bean;

import java.util.List;

public class OrderBean {
    private List<OrderDataBean> data;

    public List<OrderDataBean> getData() {
        return data;
    }
}
