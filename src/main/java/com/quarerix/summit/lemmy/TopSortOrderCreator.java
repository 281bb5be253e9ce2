/*
 * Parcel creator for the Top sort order. It discards one stored int and returns the single
 * instance.
 */
package com.quarerix.summit.lemmy;

import android.os.Parcel;
import android.os.Parcelable;

public final class TopSortOrderCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    parcel.readInt();
    return CommentsSortOrder.Top.INSTANCE;
  }

  @Override
  public final Object[] newArray(int size) {
    return (CommentsSortOrder.Top[]) (new CommentsSortOrder.Top[size]);
  }
}
