/*
 * Read-only contact record of six strings: address, company, email, name, phone and position. With
 * no setters and no constructor taking values, every field stays null unless filled some other
 * way.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class SaveMailListEntity {
    private String addr;
    private String company;
    private String email;
    private String name;
    private String phone;
    private String position;

    public String getAddr() {
        return addr;
    }

    public String getCompany() {
        return company;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPosition() {
        return position;
    }
}
