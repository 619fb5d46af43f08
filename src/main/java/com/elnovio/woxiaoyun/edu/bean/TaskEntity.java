/*
 * Serializable record of a task and its content: ids (contentId, pageId, taskId, hongbaoId),
 * names, title and images, creation time, and counts of members, reads and forwards. isEnd,
 * isStart, isUser and isRetransmit are strings while isOriginal is an int, so callers compare them
 * by value, not as booleans. Only litpic has a setter; every other field is read-only here.
 */
package com.elnovio.woxiaoyun.edu.bean;

import java.io.Serializable;

public class TaskEntity implements Serializable {
    /**
     * Version id fixed at 1, so serialized copies stay loadable across compatible edits to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    private long contentId;
    private int contentType;
    private String createdTime;
    private int hongbaoId;
    private String isEnd;
    private int isOriginal;
    private String isRetransmit;
    private String isStart;
    private String isUser;
    private String litpic;
    private int memberCount;
    private long pageId;
    /**
     * readCount and readNum are two separate int fields; nothing here relates or sums them.
     */
    private int readCount;
    private int readNum;
    private long taskId;
    private String taskImg;
    private String taskName;
    private String title;
    private int transmitCount;

    public long getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public int getHongbaoId() {
        return hongbaoId;
    }

    public String getIsEnd() {
        return isEnd;
    }

    public int getIsOriginal() {
        return isOriginal;
    }

    public String getIsRetransmit() {
        return isRetransmit;
    }

    public String getIsStart() {
        return isStart;
    }

    public String getIsUser() {
        return isUser;
    }

    public String getLitpic() {
        return litpic;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public long getPageId() {
        return pageId;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getReadNum() {
        return readNum;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getTaskImg() {
        return taskImg;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTitle() {
        return title;
    }

    public int getTransmitCount() {
        return transmitCount;
    }
}
