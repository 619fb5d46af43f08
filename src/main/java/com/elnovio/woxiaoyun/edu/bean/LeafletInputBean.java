/*
 * Collects two long ids, four strings, an int and a nested EnrollBean into one Parcelable. The
 * nested bean is written inside this one's stream. writeToParcel and the Parcel constructor must
 * therefore agree on the order long, long, string, string, int, string, parcelable, string, and
 * CREATOR lets the framework call that constructor.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LeafletInputBean implements Parcelable {

    private long id;
    private long imagesId;
    private String litpic;
    /**
     * A string, not a number, so whatever text was set is kept and parcelled unchanged.
     */
    private String formatMoney;
    private int person;
    private String slogan;
    private EnrollBean form;
    private String detail;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getImagesId() {
        return imagesId;
    }

    public void setImagesId(long imagesId) {
        this.imagesId = imagesId;
    }

    public String getLitpic() {
        return litpic;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    public String getFormatMoney() {
        return formatMoney;
    }

    public void setFormatMoney(String formatMoney) {
        this.formatMoney = formatMoney;
    }

    public int getPerson() {
        return person;
    }

    public void setPerson(int person) {
        this.person = person;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public EnrollBean getForm() {
        return form;
    }

    public void setForm(EnrollBean form) {
        this.form = form;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }


    public LeafletInputBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.imagesId);
        dest.writeString(this.litpic);
        dest.writeString(this.formatMoney);
        dest.writeInt(this.person);
        dest.writeString(this.slogan);
        // writeParcelable stores the class name before the object's own fields, and a null form is
        // written as a null marker. The flags are passed through unchanged.
        dest.writeParcelable(this.form, flags);
        dest.writeString(this.detail);
    }

    protected LeafletInputBean(Parcel in) {
        this.id = in.readLong();
        this.imagesId = in.readLong();
        this.litpic = in.readString();
        this.formatMoney = in.readString();
        this.person = in.readInt();
        this.slogan = in.readString();
        // EnrollBean's class loader is used to find the class named in the stream; a null marker
        // yields a null form.
        this.form = in.readParcelable(EnrollBean.class.getClassLoader());
        // detail comes after the nested bean, so it is read only after EnrollBean has consumed its
        // own fields.
        this.detail = in.readString();
    }

    public static final Parcelable.Creator<LeafletInputBean> CREATOR = new Parcelable.Creator<LeafletInputBean>() {
        @Override
        public LeafletInputBean createFromParcel(Parcel source) {
            return new LeafletInputBean(source);
        }

        @Override
        public LeafletInputBean[] newArray(int size) {
            return new LeafletInputBean[size];
        }
    };
}
