package com.elnovio.woxiaoyun.edu.bean;

public class TemplateBean {
    private String label;
    private String pic;
    private String templateType;
    private String weekFree;

    public String getLabel() {
        return label;
    }

    public String getPic() {
        return pic;
    }

    public String getTemplateType() {
        return templateType;
    }

    public String getWeekFree() {
        return weekFree;
    }
}
