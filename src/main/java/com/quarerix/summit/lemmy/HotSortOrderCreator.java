/*
 * Parcel creator for the Hot sort order. It skips one stored int and returns the singleton instead
 * of a new object.
 */
package com.quarerix.summit.lemmy;

import android.os.Parcel;
import android.os.Parcelable;

public final class HotSortOrderCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    parcel.readInt();
    return CommentsSortOrder.Hot.INSTANCE;
  }

  @Override
  public final Object[] newArray(int size) {
    return (CommentsSortOrder.Hot[]) (new CommentsSortOrder.Hot[size]);
  }
}
