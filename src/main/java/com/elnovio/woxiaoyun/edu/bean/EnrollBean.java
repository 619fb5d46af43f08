/*
 * Describes an enrollment form: a title, a button's name and color, and an ordered list of
 * FormBean fields, passed between components as a Parcelable. The list is written with
 * writeTypedList and rebuilt with FormBean's CREATOR, so each element uses FormBean's own parcel
 * format.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EnrollBean implements Parcelable {
    private String buttonColor;
    private String buttonName;
    /**
     * setForm stores the caller's list reference and getForm returns that same list, so edits made
     * through either side are seen by both.
     */
    private List<FormBean> form;
    private String title;

    public EnrollBean() {
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public List<FormBean> getForm() {
        return form;
    }

    public void setForm(List<FormBean> form) {
        this.form = form;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.buttonColor);
        dest.writeString(this.buttonName);
        // writeTypedList writes a length before the items; a null list is written as a marker that
        // createTypedArrayList turns back into null, while an empty list comes back as an empty
        // list.
        dest.writeTypedList(this.form);
        dest.writeString(this.title);
    }

    protected EnrollBean(Parcel in) {
        this.buttonColor = in.readString();
        this.buttonName = in.readString();
        this.form = in.createTypedArrayList(FormBean.CREATOR);
        this.title = in.readString();
    }

    public static final Parcelable.Creator<EnrollBean> CREATOR = new Parcelable.Creator<EnrollBean>() {
        @Override
        public EnrollBean createFromParcel(Parcel source) {
            return new EnrollBean(source);
        }

        @Override
        public EnrollBean[] newArray(int size) {
            return new EnrollBean[size];
        }
    };
}
