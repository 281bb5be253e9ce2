/*
 * Parcel creator for FilterReason.Link. It reads past one int and returns the singleton.
 */
package com.quarerix.summit.lemmy;

import android.os.Parcel;
import android.os.Parcelable;

public final class LinkFilterReasonCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    parcel.readInt();
    return FilterReason.Link.INSTANCE;
  }

  @Override
  public final Object[] newArray(int size) {
    return (FilterReason.Link[]) (new FilterReason.Link[size]);
  }
}
