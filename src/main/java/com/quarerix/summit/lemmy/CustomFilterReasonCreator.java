/*
 * Parcel creator for FilterReason.Custom. It consumes one int and always returns the single shared
 * instance.
 */
package com.quarerix.summit.lemmy;

import android.os.Parcel;
import android.os.Parcelable;

public final class CustomFilterReasonCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    parcel.readInt();
    return FilterReason.Custom.INSTANCE;
  }

  @Override
  public final Object[] newArray(int size) {
    return (FilterReason.Custom[]) (new FilterReason.Custom[size]);
  }
}
