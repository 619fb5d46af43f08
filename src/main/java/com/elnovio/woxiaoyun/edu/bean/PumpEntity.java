/*
 * Holds one person value, kept as a String, with a plain getter and setter.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class PumpEntity {
    private String person;

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }
}
