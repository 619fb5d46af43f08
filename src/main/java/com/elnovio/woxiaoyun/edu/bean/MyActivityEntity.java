/*
 * Describes one activity: name, start and end times, state, type, money figures, a template id and
 * its list of MyActivityChildEntity nodes. Most fields have setters; successGroupMoney and
 * successGroupNum are read-only. It extends BaseItemRecyclerEntity but declares no constructor, so
 * unlike MyActivityChildEntity it sets no item type when created.
 */
package com.elnovio.woxiaoyun.edu.bean;

import java.math.BigDecimal;
import java.util.List;

public class MyActivityEntity extends BaseItemRecyclerEntity {
    /**
     * Start and end times are kept as strings; nothing here parses or compares them.
     */
    private String endTime;
    private BigDecimal money;
    private String name;
    /**
     * setNodes keeps the caller's list reference and getNodes returns it as is, so adding or
     * removing children through either side changes the same list.
     */
    private List<MyActivityChildEntity> nodes;
    private String startTime;
    private int state;
    private BigDecimal successGroupMoney;
    private int successGroupNum;
    private long templateId;
    private int total;
    private int type;
    /**
     * weekFree is a String, not a flag or a number, and is stored exactly as given.
     */
    private String weekFree;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MyActivityChildEntity> getNodes() {
        return nodes;
    }

    public void setNodes(List<MyActivityChildEntity> nodes) {
        this.nodes = nodes;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public BigDecimal getSuccessGroupMoney() {
        return successGroupMoney;
    }

    public int getSuccessGroupNum() {
        return successGroupNum;
    }

    public long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWeekFree() {
        return weekFree;
    }

    public void setWeekFree(String weekFree) {
        this.weekFree = weekFree;
    }
}
