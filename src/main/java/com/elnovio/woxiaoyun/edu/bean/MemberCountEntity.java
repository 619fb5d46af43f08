/*
 * Holds an id and five int counters as a Serializable object. The id is annotated for the sqlite
 * ORM so instances can be stored as table rows keyed by it.
 */
package com.elnovio.woxiaoyun.edu.bean;

import com.baby.sqlite.orm.db.annotation.PrimaryKey;

import java.io.Serializable;

public class MemberCountEntity implements Serializable {

    /**
     * The key uses the BY_MYSELF assignment type; two instances with the same id share the same
     * row key.
     */
    @PrimaryKey(PrimaryKey.AssignType.BY_MYSELF)
    private int id;
    /**
     * The counters are ints and start at 0 until set; no bounds are checked.
     */
    private int contentCount;
    private int signCount;
    private int adverCount;
    private int contentDraftCount;
    private int collectCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentCount() {
        return contentCount;
    }

    public void setContentCount(int contentCount) {
        this.contentCount = contentCount;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public int getAdverCount() {
        return adverCount;
    }

    public void setAdverCount(int adverCount) {
        this.adverCount = adverCount;
    }

    public int getContentDraftCount() {
        return contentDraftCount;
    }

    public void setContentDraftCount(int contentDraftCount) {
        this.contentDraftCount = contentDraftCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }
}
