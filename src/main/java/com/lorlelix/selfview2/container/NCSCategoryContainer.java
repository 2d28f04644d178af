/*
 * Holds one category record as seven strings and moves them through a Parcel in declaration order
 * via the BaseContainer contract.
 */
package com.lorlelix.selfview2.container;

import android.os.Parcel;
import android.os.Parcelable;

public class NCSCategoryContainer extends BaseContainer {

    public String number;
    public String ncsseq;
    public String category1seq;
    public String category2seq;
    public String category3seq;
    public String category4seq;
    public String title;

    public NCSCategoryContainer() {

    }
    /**
     * Delegates to BaseContainer, which fills the fields through readFromParcel; no field here has
     * an initializer, so the values read are kept.
     */
    public NCSCategoryContainer( Parcel source ) {
        super(source);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(number);
        parcel.writeString(ncsseq);
        parcel.writeString(category1seq);
        parcel.writeString(category2seq);
        parcel.writeString(category3seq);
        parcel.writeString(category4seq);
        parcel.writeString(title);
    }

    @Override
    protected void readFromParcel(Parcel parcel) {
        number = parcel.readString();
        ncsseq = parcel.readString();
        category1seq = parcel.readString();
        category2seq = parcel.readString();
        category3seq = parcel.readString();
        category4seq = parcel.readString();
        title = parcel.readString();
    }

    /**
     * Android finds this static CREATOR by name when it unparcels the class, so it must keep this
     * name and stay public.
     */
    public static final Parcelable.Creator CREATOR
            = new Parcelable.Creator() {
        public NCSCategoryContainer createFromParcel(Parcel in) {
            return new NCSCategoryContainer(in);
        }

        public NCSCategoryContainer[] newArray(int size) {
            return new NCSCategoryContainer[size];
        }
    };
}
