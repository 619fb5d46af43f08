/*
 * One reply under a comment: ids, sender nickname and uid, text, a reply-to nickname and an author
 * flag. Most fields have setters, so code can fill in a reply object. toNickName and author have
 * only getters; no method here changes them, so on a new instance they stay null and false.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class CommentListItemBean {
    private long id;
    private String nickName;
    private String text;
    private long tid;
    private String toNickName;
    private long uid;
    private boolean author;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public String getToNickName() {
        return toNickName;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public boolean isAuthor() {
        return author;
    }
}
