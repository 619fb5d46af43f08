/*
 * Parcelable course category with an id, a name, a picture string, a mutable check flag and a list
 * of sub-categories in node. The check flag is the only field with a setter, so a selection state
 * can be toggled on a loaded instance and survives parcelling. writeToParcel and the Parcel
 * constructor share the order id, name, pic, check, node.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseClassEntity implements Parcelable {
    private long id;
    private String name;
    private String pic;
    private boolean check;
    private List<CourseClassSmallEntity> node;

    public CourseClassEntity() {
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * 二级分类, 后台字段 node.
     */
    public List<CourseClassSmallEntity> getCourseClassSmallList() {
        return node;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.pic);
        // check goes out as one byte: true writes 1 and false writes 0. The reader treats any
        // non-zero byte as true, so 1 reads back as true.
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.node);
    }

    protected CourseClassEntity(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.pic = in.readString();
        this.check = in.readByte() != 0;
        this.node = in.createTypedArrayList(CourseClassSmallEntity.CREATOR);
    }

    public static final Parcelable.Creator<CourseClassEntity> CREATOR = new Parcelable.Creator<CourseClassEntity>() {
        @Override
        public CourseClassEntity createFromParcel(Parcel source) {
            return new CourseClassEntity(source);
        }

        @Override
        public CourseClassEntity[] newArray(int size) {
            return new CourseClassEntity[size];
        }
    };
}
