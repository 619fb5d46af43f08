/*
 * Holds one int id, unlike the long ids that most beans in this package use.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class IdBean {
    private int id;

    public int getId() {
        return id;
    }
}
