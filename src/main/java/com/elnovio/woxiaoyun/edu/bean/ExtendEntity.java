/*
 * Carries three figures, an int count, a BigDecimal money and an int person, and supports both
 * Parcel transfer and Java serialization. MyCourseListEntity nests it as its param field.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.math.BigDecimal;

public class ExtendEntity implements Parcelable, Serializable {
    /**
     * A fixed ID stops Java serialization from deriving one from the class shape, so adding a
     * field does not by itself make older serialized data unreadable.
     */
    private static final long serialVersionUID = 1L;

    private int count;
    private BigDecimal money;
    private int person;

    public ExtendEntity() {
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public int getPerson() {
        return person;
    }

    public void setPerson(int person) {
        this.person = person;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        // BigDecimal is not Parcelable, so it goes through Java serialization inside the parcel; a
        // null money is written as null and read back as null, and the cast on the read side must
        // stay in step with this write.
        dest.writeSerializable(this.money);
        dest.writeInt(this.person);
    }

    protected ExtendEntity(Parcel in) {
        this.count = in.readInt();
        this.money = (BigDecimal) in.readSerializable();
        this.person = in.readInt();
    }

    public static final Parcelable.Creator<ExtendEntity> CREATOR = new Parcelable.Creator<ExtendEntity>() {
        @Override
        public ExtendEntity createFromParcel(Parcel source) {
            return new ExtendEntity(source);
        }

        @Override
        public ExtendEntity[] newArray(int size) {
            return new ExtendEntity[size];
        }
    };
}
