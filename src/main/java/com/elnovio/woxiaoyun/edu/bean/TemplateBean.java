package com.elnovio.woxiaoyun.edu.bean;

public class TemplateBean {
    // id, name and dzUse only travel on: TemplateExerciseFragment copies the bean into a ProgrammeEntity
    private long id;
    private String name;
    private String dzUse;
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
