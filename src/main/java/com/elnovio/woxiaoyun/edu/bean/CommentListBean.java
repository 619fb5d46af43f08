/*
 * Read-only top-level comment: author avatar, nickname and uid, the comment text, time, praise
 * count and an int hide flag, plus the content id and title it belongs to. Replies sit in node as
 * CommentListItemBean objects. The list is returned directly, so callers that change it change
 * this comment.
 */
package com.elnovio.woxiaoyun.edu.bean;

import java.util.List;

public class CommentListBean {
    private String avatar;
    private long contentId;
    private int hide;
    private long id;
    private String nickName;
    /**
     * Null when no reply list was assigned.
     */
    private List<CommentListItemBean> node;
    private String pic;
    private int praiseNumber;
    private String text;
    private long tid;
    private String time;
    private String title;
    private long uid;

    public String getAvatar() {
        return avatar;
    }

    public long getContentId() {
        return contentId;
    }

    public int getHide() {
        return hide;
    }

    public long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public List<CommentListItemBean> getNode() {
        return node;
    }

    public String getPic() {
        return pic;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public String getText() {
        return text;
    }

    public long getTid() {
        return tid;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public long getUid() {
        return uid;
    }
}
