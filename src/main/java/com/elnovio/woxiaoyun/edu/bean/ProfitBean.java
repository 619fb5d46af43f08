/*
 * Groups two lists, total of ProfitTotalBean and detail of ProfitDetailBean, with plain accessors.
 * Either list is null until set, and the setters store the given list reference itself.
 */
package com.elnovio.woxiaoyun.edu.bean;

import java.util.List;

public class ProfitBean {

    private List<ProfitTotalBean> total;

    private List<ProfitDetailBean> detail;

    public List<ProfitTotalBean> getTotal() {
        return total;
    }

    public void setTotal(List<ProfitTotalBean> total) {
        this.total = total;
    }

    public List<ProfitDetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<ProfitDetailBean> detail) {
        this.detail = detail;
    }

}
