package com.quarerix.summit.lemmy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The int is read only to advance the parcel. New carries no state.
 */
public final class NewSortOrderCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    parcel.readInt();
    return CommentsSortOrder.New.INSTANCE;
  }

  @Override
  public final Object[] newArray(int size) {
    return (CommentsSortOrder.New[]) (new CommentsSortOrder.New[size]);
  }
}
