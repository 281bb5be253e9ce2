package com.quarerix.summit.lemmy.mod;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Rebuilds UndoBanUserFromCommunity from two fields.
 */
public final class UndoBanUserFromCommunityCreator implements Parcelable.Creator {
  @NonNull
  @Override
  public final Object createFromParcel(
      @NonNull Parcel parcel) {
    // The order is an int community id, then a long person id. Swapping the reads misaligns both
    // values.
    int communityId = parcel.readInt();
    long personId = parcel.readLong();

    return new ModActionWithReasonDialogFragment.ModActionWithReason.UndoBanUserFromCommunity(communityId, personId);
  }

  @NonNull
  @Override
  public final Object[] newArray(
      int size) {
    return new ModActionWithReasonDialogFragment.ModActionWithReason.UndoBanUserFromCommunity[size];
  }
}
