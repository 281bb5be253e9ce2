/*
 * Restores a PersonRef.PersonRefComplete from a Parcel and creates typed arrays of it for the
 * Parcelable framework.
 */
package com.quarerix.summit.lemmy;

import android.os.Parcel;
import android.os.Parcelable;

public final class PersonRefCompleteCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        parcel.getClass();
        // Reads a string, then a long, then a string; the parcel must hold the values in exactly
        // this order.
        return new PersonRef.PersonRefComplete(parcel.readString(), parcel.readLong(), parcel.readString());
    }

    @Override
    public final Object[] newArray(int i) {
        return new PersonRef.PersonRefComplete[i];
    }
}
