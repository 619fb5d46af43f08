/*
 * Serializable holder for an int and a list. Serializing it also writes the list, so the list's
 * implementation and its elements must be serializable at that moment.
 */
package com.elnovio.woxiaoyun.edu.bean;

import java.io.Serializable;
import java.util.List;

public class EnterpriseTeamEntity implements Serializable {

    private int inviteNum;

    private List<TeamEntity> resultList;

    public int getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public List<TeamEntity> getResultList() {
        return resultList;
    }

    public void setResultList(List<TeamEntity> resultList) {
        this.resultList = resultList;
    }


}
