/*
 * Describes one course in a list, with activity details, counters, price, a nested ExtendEntity
 * and a select flag, and supports both Parcel transfer and Java serialization. For Parcel,
 * writeToParcel and the protected constructor must process all twenty-three fields in exactly the
 * same order and types. For Java serialization each field must itself be serializable or
 * transient; BigDecimal and ExtendEntity are, so the nested param travels along.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.math.BigDecimal;

public class MyCourseListEntity implements Parcelable, Serializable {
    /**
     * A fixed ID stops Java serialization from computing one from the class shape, so adding a
     * field does not by itself make previously serialized data unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String activityName;
    private int activityType;
    private String address;
    private String author;
    private int bargainNum;
    private long cid;
    private String class_time;
    private int collageNum;
    private int commentNumber;
    private String createdTime;
    private long id;
    private BigDecimal money;
    private ExtendEntity param;
    private String pic;
    private int readNumber;
    private int recommendNumber;
    private int state;
    private String time;
    private String title;
    private int total;
    private int transmitNumber;
    /**
     * type is a boxed Integer, so it can be null, unlike the int fields, which default to 0;
     * unboxing a null getType() result into an int throws NullPointerException.
     */
    private Integer type;
    private boolean select;

    public MyCourseListEntity() {
    }

    public String getActivityName() {
        return activityName;
    }

    public int getActivityType() {
        return activityType;
    }

    public String getAddress() {
        return address;
    }

    public String getAuthor() {
        return author;
    }

    public int getBargainNum() {
        return bargainNum;
    }

    public long getCid() {
        return cid;
    }

    public String getClass_time() {
        return class_time;
    }

    public int getCollageNum() {
        return collageNum;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public ExtendEntity getParam() {
        return param;
    }

    public void setParam(ExtendEntity param) {
        this.param = param;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getReadNumber() {
        return readNumber;
    }

    public int getRecommendNumber() {
        return recommendNumber;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTransmitNumber() {
        return transmitNumber;
    }

    public Integer getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.activityName);
        dest.writeInt(this.activityType);
        dest.writeString(this.address);
        dest.writeString(this.author);
        dest.writeInt(this.bargainNum);
        dest.writeLong(this.cid);
        dest.writeString(this.class_time);
        dest.writeInt(this.collageNum);
        dest.writeInt(this.commentNumber);
        dest.writeString(this.createdTime);
        dest.writeLong(this.id);
        // money is not Parcelable, so it goes through Java serialization inside the parcel; a null
        // money reads back as null.
        dest.writeSerializable(this.money);
        // The nested ExtendEntity is written with its class name and then its own writeToParcel; a
        // null param is written as null and readParcelable returns null.
        dest.writeParcelable(this.param, flags);
        dest.writeString(this.pic);
        dest.writeInt(this.readNumber);
        dest.writeInt(this.recommendNumber);
        dest.writeInt(this.state);
        dest.writeString(this.time);
        dest.writeString(this.title);
        dest.writeInt(this.total);
        dest.writeInt(this.transmitNumber);
        // writeValue tags the value with its type, which lets a null type survive the trip;
        // writeInt could not represent null.
        dest.writeValue(this.type);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    /**
     * Example of the ordering rule: the reader takes activityName as a string, then activityType
     * as an int, and so on down to select as a byte; a new field has to go in at the same position
     * in both methods.
     */
    protected MyCourseListEntity(Parcel in) {
        this.activityName = in.readString();
        this.activityType = in.readInt();
        this.address = in.readString();
        this.author = in.readString();
        this.bargainNum = in.readInt();
        this.cid = in.readLong();
        this.class_time = in.readString();
        this.collageNum = in.readInt();
        this.commentNumber = in.readInt();
        this.createdTime = in.readString();
        this.id = in.readLong();
        this.money = (BigDecimal) in.readSerializable();
        // ExtendEntity's class loader is passed so the parcel can resolve the nested class by its
        // written name.
        this.param = in.readParcelable(ExtendEntity.class.getClassLoader());
        this.pic = in.readString();
        this.readNumber = in.readInt();
        this.recommendNumber = in.readInt();
        this.state = in.readInt();
        this.time = in.readString();
        this.title = in.readString();
        this.total = in.readInt();
        this.transmitNumber = in.readInt();
        // readValue returns Object, hence the cast; a null written by writeValue comes back as
        // null rather than 0.
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.select = in.readByte() != 0;
    }

    public static final Parcelable.Creator<MyCourseListEntity> CREATOR = new Parcelable.Creator<MyCourseListEntity>() {
        @Override
        public MyCourseListEntity createFromParcel(Parcel source) {
            return new MyCourseListEntity(source);
        }

        @Override
        public MyCourseListEntity[] newArray(int size) {
            return new MyCourseListEntity[size];
        }
    };
}
