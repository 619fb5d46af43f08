// Stand-in for Umeng share's BaseMediaObject: title, description and thumbnail of a shared item.
package com.umeng.socialize.media;

/**
 * Keeps text returned by toUrl, plus optional title, description and thumbnail set later.
 */
public abstract class BaseMediaObject {

    protected String mText;
    private String title;
    private String description;
    private UMImage thumb;

    protected BaseMediaObject(String text) {
        this.mText = text;
    }

    public String toUrl() {
        return mText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public UMImage getThumbImage() {
        return thumb;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
