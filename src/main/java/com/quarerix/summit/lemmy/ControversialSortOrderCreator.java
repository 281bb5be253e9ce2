/*
 * Parcel creator for the Controversial sort order. It reads and discards one int, then returns the
 * shared singleton, so no new instance is made.
 */
package com.quarerix.summit.lemmy;

import android.os.Parcel;
import android.os.Parcelable;

public final class ControversialSortOrderCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    parcel.readInt();
    return CommentsSortOrder.Controversial.INSTANCE;
  }

  @Override
  public final Object[] newArray(int size) {
    return (CommentsSortOrder.Controversial[]) (new CommentsSortOrder.Controversial[size]);
  }
}
