/*
 * Read-only poster library item (id, laber, money, name, pic) that can pass between Android
 * components as a Parcelable. writeToParcel flattens the five fields, and the protected Parcel
 * constructor, reached through CREATOR, rebuilds them in the same order.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PosterLibraryEntity implements Parcelable {
    private int id;
    private String laber;
    private int money;
    private String name;
    private String pic;

    public PosterLibraryEntity() {
    }

    public int getId() {
        return id;
    }

    public String getLaber() {
        return laber;
    }

    public int getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the parcel layout: the Parcel constructor reads id, laber, money,
        // name and pic in exactly this order, so adding or moving a field needs the same change
        // there.
        dest.writeInt(this.id);
        dest.writeString(this.laber);
        dest.writeInt(this.money);
        dest.writeString(this.name);
        dest.writeString(this.pic);
    }

    protected PosterLibraryEntity(Parcel in) {
        this.id = in.readInt();
        this.laber = in.readString();
        this.money = in.readInt();
        this.name = in.readString();
        this.pic = in.readString();
    }

    public static final Parcelable.Creator<PosterLibraryEntity> CREATOR = new Parcelable.Creator<PosterLibraryEntity>() {
        @Override
        public PosterLibraryEntity createFromParcel(Parcel source) {
            return new PosterLibraryEntity(source);
        }

        @Override
        public PosterLibraryEntity[] newArray(int size) {
            return new PosterLibraryEntity[size];
        }
    };
}
