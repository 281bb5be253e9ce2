package com.quarerix.summit.lemmy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The int is read and ignored. The shared INSTANCE is always returned.
 */
public final class NsfwFilterReasonCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    parcel.readInt();
    return FilterReason.Nsfw.INSTANCE;
  }

  @Override
  public final Object[] newArray(int size) {
    return (FilterReason.Nsfw[]) (new FilterReason.Nsfw[size]);
  }
}
