/*
 * Rebuilds ChooseDefaultAppBottomSheetFragment.Result objects from a Parcel. It reads an
 * ApplicationInfo, a string and an int, in that order, so the writing side must use the same
 * order. A nonzero int becomes true.
 */
package com.quarerix.summit.settings.defaultApps;

import android.content.pm.ApplicationInfo;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The Result class's own loader is used to read the ApplicationInfo. A stored int of 1
        // yields true and 0 yields false.
        return new ChooseDefaultAppBottomSheetFragment.Result(
                (ApplicationInfo) parcel.readParcelable(ChooseDefaultAppBottomSheetFragment.Result.class.getClassLoader()),
                parcel.readString(),
                parcel.readInt() != 0
        );
    }

    @Override
    public final Object[] newArray(int size) {
        return new ChooseDefaultAppBottomSheetFragment.Result[size];
    }
}
