/*
 * Holds a single BigDecimal value named scale, which is null until set.
 */
package com.elnovio.woxiaoyun.edu.bean;

import java.math.BigDecimal;

public class MyCommissionEntity {

    private BigDecimal scale;

    public BigDecimal getScale() {
        return scale;
    }

    public void setScale(BigDecimal scale) {
        this.scale = scale;
    }
}
