/*
 * Read-only course list item with id, title, picture, address, an int type and a study count. The
 * price is held both as an int money and as a string moneyStr, and the class does not keep the two
 * in step.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class CourseEntity {
    private String address;
    private long id;
    private int money;
    private String moneyStr;
    private String pic;
    private int studyNumber;
    private String title;
    private int type;

    public String getAddress() {
        return address;
    }

    public long getId() {
        return id;
    }

    public int getMoney() {
        return money;
    }

    public String getMoneyStr() {
        return moneyStr;
    }

    public String getPic() {
        return pic;
    }

    public int getStudyNumber() {
        return studyNumber;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
