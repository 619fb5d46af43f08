/*
 * Holds one library column with code, id, name and a string default marker, plus a selecte flag
 * that can be toggled; instances are Serializable and sort by classId.
 */
package com.elnovio.woxiaoyun.edu.bean;

import java.io.Serializable;

/**
 * 素材库栏目.
 */
public class LibraryTypeEntity implements Serializable, Comparable<LibraryTypeEntity> {
    private static final long serialVersionUID = 1L;

    private String classCode;
    private long classId;
    private String className;
    private String isDefault;
    private boolean selecte;

    public String getClassCode() {
        return classCode;
    }

    public long getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public boolean isSelecte() {
        return selecte;
    }

    public void setSelecte(boolean selecte) {
        this.selecte = selecte;
    }

    /**
     * 按栏目编号 classId 升序.
     */
    @Override
    public int compareTo(LibraryTypeEntity another) {
        // Example: classId 3 against 7 gives -1, 7 against 3 gives 1; equal ids give 0 whatever
        // the names, and a null argument throws NullPointerException.
        return classId < another.classId ? -1 : (classId == another.classId ? 0 : 1);
    }
}
