/*
 * Parcel creator for FilterReason.Image. It discards one int read from the parcel and returns the
 * shared instance.
 */
package com.quarerix.summit.lemmy;

import android.os.Parcel;
import android.os.Parcelable;

public final class ImageFilterReasonCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    parcel.readInt();
    return FilterReason.Image.INSTANCE;
  }

  @Override
  public final Object[] newArray(int size) {
    return (FilterReason.Image[]) (new FilterReason.Image[size]);
  }
}
