/*
 * Describes one field of an enrollment form, with a required flag, a name and an edit permission,
 * and travels through a Parcel, including inside EnrollBean's typed list.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FormBean implements Parcelable {
    /**
     * Kept as an int rather than a boolean; this class does not interpret its values.
     */
    private int isRequired;
    private String name;
    private boolean allowEdit;

    public FormBean() {
    }

    public int getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(int isRequired) {
        this.isRequired = isRequired;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isAllowEdit() {
        return allowEdit;
    }

    public void setAllowEdit(boolean allowEdit) {
        this.allowEdit = allowEdit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isRequired);
        dest.writeString(this.name);
        // The boolean travels as one byte, 1 or 0; the reader treats any nonzero byte as true, so
        // only 0 reads back as false.
        dest.writeByte(this.allowEdit ? (byte) 1 : (byte) 0);
    }

    protected FormBean(Parcel in) {
        this.isRequired = in.readInt();
        this.name = in.readString();
        this.allowEdit = in.readByte() != 0;
    }

    public static final Parcelable.Creator<FormBean> CREATOR = new Parcelable.Creator<FormBean>() {
        @Override
        public FormBean createFromParcel(Parcel source) {
            return new FormBean(source);
        }

        @Override
        public FormBean[] newArray(int size) {
            return new FormBean[size];
        }
    };
}
