package com.quarerix.summit.lemmy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Skips one int and returns the Old singleton.
 */
public final class OldSortOrderCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    parcel.readInt();
    return CommentsSortOrder.Old.INSTANCE;
  }

  @Override
  public final Object[] newArray(int size) {
    return (CommentsSortOrder.Old[]) (new CommentsSortOrder.Old[size]);
  }
}
