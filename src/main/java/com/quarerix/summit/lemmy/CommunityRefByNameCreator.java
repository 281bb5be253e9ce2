/*
 * Restores a CommunityRef.CommunityRefByName from a Parcel and sizes arrays of that type for the
 * Parcelable framework.
 */
package com.quarerix.summit.lemmy;

import android.os.Parcel;
import android.os.Parcelable;

public final class CommunityRefByNameCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        parcel.getClass();
        // The two strings become the first and second constructor arguments in read order, so the
        // writing side must put them in that same order.
        return new CommunityRef.CommunityRefByName(parcel.readString(), parcel.readString());
    }

    @Override
    public final Object[] newArray(int i) {
        return new CommunityRef.CommunityRefByName[i];
    }
}
