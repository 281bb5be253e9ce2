/*
 * Restores the CommunitySortOrder.Scaled singleton from a Parcel instead of creating a new object.
 */
package com.quarerix.summit.lemmy;

import android.os.Parcel;
import android.os.Parcelable;

public final class ScaledSortOrderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        parcel.getClass();
        // One int is read and discarded so that the parcel position moves past it; its value has
        // no effect on the result.
        parcel.readInt();
        return CommunitySortOrder.Scaled.INSTANCE;
    }

    @Override
    public final Object[] newArray(int i) {
        return new CommunitySortOrder.Scaled[i];
    }
}
