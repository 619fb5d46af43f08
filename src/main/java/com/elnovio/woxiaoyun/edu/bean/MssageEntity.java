/*
 * Carries nine int counters plus a list of MssageDetaileEntity items and passes them across
 * Android components as a Parcel. writeToParcel emits the counters and then the list, and the
 * protected constructor reads them back. The list items are rebuilt through
 * MssageDetaileEntity.CREATOR, so any change to that item layout affects reading here.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MssageEntity implements Parcelable {

    private int notice;
    private int take;
    private int comment;
    private int enroll;
    private int share;
    private int reward;
    private int profit;
    private int reprint;
    private int praise;
    private List<MssageDetaileEntity> message;

    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }

    public int getTake() {
        return take;
    }

    public void setTake(int take) {
        this.take = take;
    }

    public int getReprint() {
        return reprint;
    }

    public void setReprint(int reprint) {
        this.reprint = reprint;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public int getEnroll() {
        return enroll;
    }

    public void setEnroll(int enroll) {
        this.enroll = enroll;
    }

    public int getProfit() {
        return profit;
    }

    public void setProfit(int profit) {
        this.profit = profit;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public List<MssageDetaileEntity> getMessage() {
        return message;
    }

    public void setMessage(List<MssageDetaileEntity> message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.notice);
        dest.writeInt(this.take);
        dest.writeInt(this.reprint);
        dest.writeInt(this.share);
        dest.writeInt(this.enroll);
        dest.writeInt(this.profit);
        dest.writeInt(this.comment);
        dest.writeInt(this.praise);
        dest.writeInt(this.reward);
        // writeTypedList stores the size and then each item through its own writeToParcel. A null
        // list is written as a -1 size marker.
        dest.writeTypedList(this.message);
    }

    public MssageEntity() {
    }

    /**
     * Must read the counters in the same sequence that writeToParcel uses. For example, reading
     * comment before reprint would put the reprint count into comment.
     */
    protected MssageEntity(Parcel in) {
        this.notice = in.readInt();
        this.take = in.readInt();
        this.reprint = in.readInt();
        this.share = in.readInt();
        this.enroll = in.readInt();
        this.profit = in.readInt();
        this.comment = in.readInt();
        this.praise = in.readInt();
        this.reward = in.readInt();
        // createTypedArrayList returns null when the size marker is -1, so a null message list
        // stays null after the round trip. An empty list comes back as an empty ArrayList.
        this.message = in.createTypedArrayList(MssageDetaileEntity.CREATOR);
    }

    public static final Parcelable.Creator<MssageEntity> CREATOR = new Parcelable.Creator<MssageEntity>() {
        @Override
        public MssageEntity createFromParcel(Parcel source) {
            return new MssageEntity(source);
        }

        @Override
        public MssageEntity[] newArray(int size) {
            return new MssageEntity[size];
        }
    };
}
