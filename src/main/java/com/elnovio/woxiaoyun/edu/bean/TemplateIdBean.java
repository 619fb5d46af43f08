/*
 * Read-only template reference: a long templateId, an int type, a name and a customize string,
 * defaulting to 0 and null.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class TemplateIdBean {
    private String customize;
    private String name;
    private long templateId;
    private int type;

    public String getCustomize() {
        return customize;
    }

    public String getName() {
        return name;
    }

    public long getTemplateId() {
        return templateId;
    }

    public int getType() {
        return type;
    }
}
