/*
 * Describes one team membership with a team id and name, a member id and several int flags. It is
 * Serializable and is also mapped to a database table through the Column and PrimaryKey
 * annotations.
 */
package com.elnovio.woxiaoyun.edu.bean;

import com.baby.sqlite.orm.db.annotation.Column;
import com.baby.sqlite.orm.db.annotation.PrimaryKey;

import java.io.Serializable;

public class TeamEntity implements Serializable {
    /**
     * teamId is stored in the column named _id and serves as the primary key with the BY_MYSELF
     * assign type, so the id set through setTeamId is the key value used.
     */
    @Column(value = "_id")
    @PrimaryKey(value = PrimaryKey.AssignType.BY_MYSELF)
    private int teamId;
    private String teamName;
    private long teammemberId;
    private int isTake;
    private int isFailure;
    /**
     * 是否为当前选择的团队
     */
    private boolean isCurrentSelected;
    private int isDefault;
    private int isFirm;
    private int isManager;

    public int getIsFirm() {
        return isFirm;
    }

    public void setIsFirm(int isFirm) {
        this.isFirm = isFirm;
    }

    public int getIsManager() {
        return isManager;
    }

    public void setIsManager(int isManager) {
        this.isManager = isManager;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public long getTeammemberId() {
        return teammemberId;
    }

    public void setTeammemberId(long teammemberId) {
        this.teammemberId = teammemberId;
    }

    public int getIsTake() {
        return isTake;
    }

    public void setIsTake(int isTake) {
        this.isTake = isTake;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getIsFailure() {
        return isFailure;
    }

    public void setIsFailure(int isFailure) {
        this.isFailure = isFailure;
    }

    public boolean isCurrentSelected() {
        return isCurrentSelected;
    }

    public void setCurrentSelected(boolean currentSelected) {
        isCurrentSelected = currentSelected;
    }
}
