/*
 * Restores a CommunitySortOrder.TopOrder from a Parcel by reading its time frame as an enum
 * constant name.
 */
package com.quarerix.summit.lemmy;

import android.os.Parcel;
import android.os.Parcelable;

public final class TopOrderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        parcel.getClass();
        // TimeFrame.valueOf throws IllegalArgumentException for a name that is not a constant and
        // NullPointerException for a null string.
        return new CommunitySortOrder.TopOrder(CommunitySortOrder.TimeFrame.valueOf(parcel.readString()));
    }

    @Override
    public final Object[] newArray(int i) {
        return new CommunitySortOrder.TopOrder[i];
    }
}
