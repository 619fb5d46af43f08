/*
 * One page of courses: data holds the CourseEntity items and page holds the int page number.
 */
package com.elnovio.woxiaoyun.edu.bean;

import java.util.List;

public class CourseChoicenessEntity {
    private List<CourseEntity> data;
    private int page;

    public List<CourseEntity> getData() {
        return data;
    }

    public int getPage() {
        return page;
    }
}
