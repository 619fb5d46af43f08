/*
 * Holds one type string, read-only and null unless assigned.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class SchoolTypeEntity {
    private String type;

    public String getType() {
        return type;
    }
}
