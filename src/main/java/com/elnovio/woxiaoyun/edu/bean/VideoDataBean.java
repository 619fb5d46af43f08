/*
 * Holds only a checked flag, false by default, for selection state.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class VideoDataBean  {

    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
