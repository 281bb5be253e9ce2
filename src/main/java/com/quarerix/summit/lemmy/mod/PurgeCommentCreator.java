/*
 * Parcelable creator for the purge-comment action: it reads a single int id from the parcel and
 * wraps it, and newArray returns a typed array of the given size.
 */
package com.quarerix.summit.lemmy.mod;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class PurgeCommentCreator implements Parcelable.Creator {
  @NonNull
  @Override
  public final Object createFromParcel(
      @NonNull Parcel parcel) {
    int id = parcel.readInt();

    return new ModActionWithReasonDialogFragment.ModActionWithReason.PurgeComment(id);
  }

  @NonNull
  @Override
  public final Object[] newArray(int size) {
    return new ModActionWithReasonDialogFragment.ModActionWithReason.PurgeComment[size];
  }
}
