/*
 * Parcelable creator for undoing a comment removal: it reads one int comment id from the parcel
 * and wraps it in a new action; newArray returns a typed array of the given size.
 */
package com.quarerix.summit.lemmy.mod;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class UndoRemoveCommentCreator implements Parcelable.Creator {
  @NonNull
  @Override
  public final Object createFromParcel(
      @NonNull Parcel parcel) {
    int commentId = parcel.readInt();

    return new ModActionWithReasonDialogFragment.ModActionWithReason.UndoRemoveComment(commentId);
  }

  @NonNull
  @Override
  public final Object[] newArray(
      int size) {
    return new ModActionWithReasonDialogFragment.ModActionWithReason.UndoRemoveComment[size];
  }
}
