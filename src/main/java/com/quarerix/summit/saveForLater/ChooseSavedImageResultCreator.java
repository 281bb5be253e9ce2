/*
 * Rebuilds ChooseSavedImageDialogFragment.Result from a Parcel by reading its one Uri with
 * Result's class loader, and creates typed Result arrays.
 */
package com.quarerix.summit.saveForLater;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class ChooseSavedImageResultCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    return new ChooseSavedImageDialogFragment.Result((Uri)parcel.readParcelable(ChooseSavedImageDialogFragment.Result.class.getClassLoader()));
  }

  @Override
  public final Object[] newArray(int size) {
    return new ChooseSavedImageDialogFragment.Result[size];
  }
}
