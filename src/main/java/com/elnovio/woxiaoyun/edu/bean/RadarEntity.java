/*
 * Groups a deed list of RadarTopEntity and a browsing list of RadarAvatarEntity. The setters store
 * the caller's list reference, so later changes to that list show through the getters.
 */
package com.elnovio.woxiaoyun.edu.bean;

import java.util.List;

public class RadarEntity {
    private List<RadarTopEntity> deed;
    private List<RadarAvatarEntity> browsing;

    public List<RadarTopEntity> getDeed() {
        return deed;
    }

    public void setDeed(List<RadarTopEntity> deed) {
        this.deed = deed;
    }

    public List<RadarAvatarEntity> getBrowsing() {
        return browsing;
    }

    public void setBrowsing(List<RadarAvatarEntity> browsing) {
        this.browsing = browsing;
    }

}
