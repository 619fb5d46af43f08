/*
 * Serializable description of a programme: text sections (careful, detail, rule, scene, objective,
 * playMethod), start and end times as strings, picture, labels, type and two price objects. Being
 * Serializable, the whole object graph, including money and vipMoney, is written by Java
 * serialization. Only id, name, number, detail, rule, pic and the start and end times have
 * setters; the other fields can only be read here.
 */
package com.elnovio.woxiaoyun.edu.bean;

import java.io.Serializable;

public class ProgrammeEntity implements Serializable {
    /**
     * A fixed version id lets serialized copies still load after edits to the class, as long as
     * the field changes stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String careful;
    private String detail;
    private String dzUse;
    private String endTime;
    private long id;
    private String label;
    /**
     * The nested PriceMoney implements Serializable, so it is written and restored together with
     * this entity.
     */
    private PriceMoney money;
    private String name;
    private String number;
    private String objective;
    private String pic;
    private String playMethod;
    private String rule;
    private String scene;
    private String startTime;
    private String templateType;
    private int type;
    /**
     * When non-null, vipMoney is serialized too, which only succeeds if PriceMoneyVip is
     * Serializable.
     */
    private PriceMoneyVip vipMoney;
    private String weekFree;

    public String getCareful() {
        return careful;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDzUse() {
        return dzUse;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public PriceMoney getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getObjective() {
        return objective;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPlayMethod() {
        return playMethod;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getScene() {
        return scene;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTemplateType() {
        return templateType;
    }

    public int getType() {
        return type;
    }

    public PriceMoneyVip getVipMoney() {
        return vipMoney;
    }

    public String getWeekFree() {
        return weekFree;
    }
}
