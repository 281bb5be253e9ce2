/*
 * Parcelable creator that rebuilds a remove-post action from an int post id followed by an
 * optional long account id.
 */
package com.quarerix.summit.lemmy.mod;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Rebuilds RemovePost, whose account id is optional.
 */
public final class RemovePostCreator implements Parcelable.Creator {
  @NonNull
  @Override
  public final Object createFromParcel(
      @NonNull Parcel parcel) {
    int postId = parcel.readInt();
    // A leading int of 0 means no account id was written, so null is used; any other value means a
    // long is read next.
    Long accountId = parcel.readInt() == 0 ? null : parcel.readLong();

    return new ModActionWithReasonDialogFragment.ModActionWithReason.RemovePost(postId, accountId);
  }

  @NonNull
  @Override
  public final Object[] newArray(int size) {
    return new ModActionWithReasonDialogFragment.ModActionWithReason.RemovePost[size];
  }
}
