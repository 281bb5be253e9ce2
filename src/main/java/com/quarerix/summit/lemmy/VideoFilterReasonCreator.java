/*
 * Parcel creator for FilterReason.Video. It reads past one int and always returns the shared
 * instance.
 */
package com.quarerix.summit.lemmy;

import android.os.Parcel;
import android.os.Parcelable;

public final class VideoFilterReasonCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    parcel.readInt();
    return FilterReason.Video.INSTANCE;
  }

  @Override
  public final Object[] newArray(int size) {
    return (FilterReason.Video[]) (new FilterReason.Video[size]);
  }
}
