/*
 * Pairs a long id with a pic string through plain getters and setters; id defaults to 0 and pic to
 * null.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class OfficialBannerEntity {
    private long id;
    private String pic;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
