/*
 * Parcel creator for FilterReason.Text. It consumes one int and returns the shared singleton.
 */
package com.quarerix.summit.lemmy;

import android.os.Parcel;
import android.os.Parcelable;

public final class TextFilterReasonCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    parcel.readInt();
    return FilterReason.Text.INSTANCE;
  }

  @Override
  public final Object[] newArray(int size) {
    return (FilterReason.Text[]) (new FilterReason.Text[size]);
  }
}
