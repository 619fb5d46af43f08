/*
 * Write-only parameter object: an ExtendEntity extend, a long id and an int type, each set through
 * a setter and none with a getter here.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class SaveParamEntity {
    private ExtendEntity extend;
    private long id;
    private int type;

    public void setExtend(ExtendEntity extend) {
        this.extend = extend;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
