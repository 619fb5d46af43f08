/*
 * Wraps a list of SchoolListBean entries; getSchoolList returns that list itself, or null if it
 * was never set.
 */
package com.elnovio.woxiaoyun.edu.bean;

import java.util.List;

public class OfficialListBean {
    private List<SchoolListBean> schoolList;

    public List<SchoolListBean> getSchoolList() {
        return schoolList;
    }
}
