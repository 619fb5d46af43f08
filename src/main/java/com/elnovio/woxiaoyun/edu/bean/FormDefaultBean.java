/*
 * Holds two strings and an int and makes them Parcelable so they can travel in an Intent or
 * Bundle. writeToParcel writes string, string, int, and the protected constructor reads them back
 * in that order; CREATOR exposes that constructor to the framework.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FormDefaultBean implements Parcelable {

    private String buttonTitle;
    private String formTitle;
    /**
     * A plain int with no range check; whatever value is set is written and restored as is.
     */
    private int inputType;

    public String getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public String getFormTitle() {
        return formTitle;
    }

    public void setFormTitle(String formTitle) {
        this.formTitle = formTitle;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.buttonTitle);
        dest.writeString(this.formTitle);
        dest.writeInt(this.inputType);
    }

    /**
     * Needed alongside the Parcel constructor so callers can build an empty instance and fill it
     * through the setters.
     */
    public FormDefaultBean() {
    }

    protected FormDefaultBean(Parcel in) {
        this.buttonTitle = in.readString();
        this.formTitle = in.readString();
        this.inputType = in.readInt();
    }

    public static final Parcelable.Creator<FormDefaultBean> CREATOR = new Parcelable.Creator<FormDefaultBean>() {
        @Override
        public FormDefaultBean createFromParcel(Parcel source) {
            return new FormDefaultBean(source);
        }

        @Override
        public FormDefaultBean[] newArray(int size) {
            return new FormDefaultBean[size];
        }
    };
}
