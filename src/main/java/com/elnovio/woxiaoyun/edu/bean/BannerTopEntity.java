/*
 * Groups two lists of BannerEntity, banner and special; each is returned as is and is null if
 * never assigned.
 */
package com.elnovio.woxiaoyun.edu.bean;

import java.util.List;

public class BannerTopEntity {
    private List<BannerEntity> banner;
    private List<BannerEntity> special;

    public List<BannerEntity> getBanner() {
        return banner;
    }

    public List<BannerEntity> getSpecial() {
        return special;
    }
}
