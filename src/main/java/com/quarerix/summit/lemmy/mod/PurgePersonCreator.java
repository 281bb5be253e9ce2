/*
 * Parcelable creator for the purge-person action: it reads one long person id, not an int, so the
 * writer must write a long; newArray returns a typed array.
 */
package com.quarerix.summit.lemmy.mod;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class PurgePersonCreator implements Parcelable.Creator {
  @NonNull
  @Override
  public final Object createFromParcel(
      @NonNull Parcel parcel) {
    long personId = parcel.readLong();

    return new ModActionWithReasonDialogFragment.ModActionWithReason.PurgePerson(personId);
  }

  @NonNull
  @Override
  public final Object[] newArray(int size) {
    return new ModActionWithReasonDialogFragment.ModActionWithReason.PurgePerson[size];
  }
}
