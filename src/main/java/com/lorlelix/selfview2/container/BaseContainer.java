/*
 * Abstract Parcelable base; its parcel constructor calls the subclass's readFromParcel, which must
 * read fields in the order writeToParcel writes them.
 */
package com.lorlelix.selfview2.container;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseContainer implements Parcelable {

    public BaseContainer() {

    }

    public BaseContainer( Parcel source ) {
        // Runs before subclass field initializers, so a subclass field given an initializer would
        // overwrite the value just read.
        readFromParcel(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public abstract void writeToParcel(Parcel dest, int flags);

    protected abstract void readFromParcel(Parcel source);
}
