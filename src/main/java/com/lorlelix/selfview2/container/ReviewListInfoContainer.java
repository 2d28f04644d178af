/*
 * Carries one review-list entry as twelve string fields, including numeric-looking ones such as
 * year and waittimes, and parcels them through the BaseContainer contract. writeToParcel and
 * readFromParcel walk the fields in the same fixed order, so adding a field means adding it to
 * both at the same position.
 */
package com.lorlelix.selfview2.container;

import android.os.Parcel;
import android.os.Parcelable;

public class ReviewListInfoContainer extends BaseContainer {

    public String year;
    public String college;
    public String major;
    public String processtype;
    public String susi;
    public String interviewtime;
    public String modifytime;
    public String seq;
    public String experiencebool;
    public String questions;
    public String waittimes;
    public String answertimes;

    public ReviewListInfoContainer() {

    }

    /**
     * Delegates to BaseContainer, which calls readFromParcel before this class's own fields could
     * be initialized; the fields therefore have no initializers.
     */
    public ReviewListInfoContainer( Parcel source ) {
        super(source);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(year);
        parcel.writeString(college);
        parcel.writeString(major);
        parcel.writeString(processtype);
        parcel.writeString(susi);
        parcel.writeString(interviewtime);
        parcel.writeString(modifytime);
        parcel.writeString(seq);
        parcel.writeString(experiencebool);
        parcel.writeString(questions);
        parcel.writeString(waittimes);
        parcel.writeString(answertimes);
    }

    @Override
    protected void readFromParcel(Parcel parcel) {
        year = parcel.readString();
        college = parcel.readString();
        major = parcel.readString();
        processtype = parcel.readString();
        susi = parcel.readString();
        interviewtime = parcel.readString();
        modifytime = parcel.readString();
        seq = parcel.readString();
        experiencebool = parcel.readString();
        questions = parcel.readString();
        waittimes = parcel.readString();
        answertimes = parcel.readString();
    }

    /**
     * Android finds this static CREATOR by name when it unparcels the class; newArray serves typed
     * arrays such as Parcel.createTypedArray.
     */
    public static final Parcelable.Creator CREATOR
            = new Parcelable.Creator() {
        public ReviewListInfoContainer createFromParcel(Parcel in) {
            return new ReviewListInfoContainer(in);
        }

        public ReviewListInfoContainer[] newArray(int size) {
            return new ReviewListInfoContainer[size];
        }
    };
}
