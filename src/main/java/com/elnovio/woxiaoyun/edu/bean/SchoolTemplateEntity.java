/*
 * Read-only school template summary: name, brief, picture, a template string, a time string and
 * money as a whole int, unlike the BigDecimal amounts in the purchase beans.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class SchoolTemplateEntity {
    private String brief;
    private int money;
    private String name;
    private String pic;
    private String template;
    private String time;

    public String getBrief() {
        return brief;
    }

    public int getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getTemplate() {
        return template;
    }

    public String getTime() {
        return time;
    }
}
