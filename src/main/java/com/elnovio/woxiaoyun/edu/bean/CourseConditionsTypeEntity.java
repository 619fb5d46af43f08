/*
 * Groups three course filter lists, classify, sort and screen, into one parcelable object. Each
 * list is written with writeTypedList and rebuilt with createTypedArrayList using its element
 * type's CREATOR, so the element classes must themselves be Parcelable. The three lists must also
 * be read in the order they were written.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseConditionsTypeEntity implements Parcelable {
    private List<CourseClassEntity> classify;
    private List<CourseSortEntity> sort;
    private List<CourseScreeningEntity> screen;

    /**
     * Accessor names describe the list contents rather than the fields: getCourseClassList returns
     * classify, getCourseSortList returns sort, and getCourseScreeningList returns screen.
     */
    public List<CourseClassEntity> getCourseClassList() {
        return classify;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list are seen through
     * this object.
     */
    public void setCourseClassList(List<CourseClassEntity> courseClassList) {
        this.classify = courseClassList;
    }

    public List<CourseSortEntity> getCourseSortList() {
        return sort;
    }

    public void setCourseSortList(List<CourseSortEntity> courseSortList) {
        this.sort = courseSortList;
    }

    public List<CourseScreeningEntity> getCourseScreeningList() {
        return screen;
    }

    public void setCourseScreeningList(List<CourseScreeningEntity> courseScreeningList) {
        this.screen = courseScreeningList;
    }

    public CourseConditionsTypeEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a -1 length marker and comes back as null from
        // createTypedArrayList, so null and empty stay distinct after the round trip.
        dest.writeTypedList(this.classify);
        dest.writeTypedList(this.sort);
        dest.writeTypedList(this.screen);
    }

    protected CourseConditionsTypeEntity(Parcel in) {
        this.classify = in.createTypedArrayList(CourseClassEntity.CREATOR);
        this.sort = in.createTypedArrayList(CourseSortEntity.CREATOR);
        this.screen = in.createTypedArrayList(CourseScreeningEntity.CREATOR);
    }

    public static final Parcelable.Creator<CourseConditionsTypeEntity> CREATOR = new Parcelable.Creator<CourseConditionsTypeEntity>() {
        @Override
        public CourseConditionsTypeEntity createFromParcel(Parcel source) {
            return new CourseConditionsTypeEntity(source);
        }

        @Override
        public CourseConditionsTypeEntity[] newArray(int size) {
            return new CourseConditionsTypeEntity[size];
        }
    };
}
