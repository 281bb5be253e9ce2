/*
 * Parcelable creator for undoing a community hide: it reads one int community id from the parcel
 * and wraps it in a new action; newArray returns a typed array of the given size.
 */
package com.quarerix.summit.lemmy.mod;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class UndoHideCommunityCreator implements Parcelable.Creator {
  @NonNull
  @Override
  public final Object createFromParcel(
      @NonNull Parcel parcel) {
    int communityId = parcel.readInt();

    return new ModActionWithReasonDialogFragment.ModActionWithReason.UndoHideCommunity(communityId);
  }

  @NonNull
  @Override
  public final Object[] newArray(
      int size) {
    return new ModActionWithReasonDialogFragment.ModActionWithReason.UndoHideCommunity[size];
  }
}
