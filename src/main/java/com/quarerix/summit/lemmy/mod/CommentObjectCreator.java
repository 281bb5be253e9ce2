/*
 * Parcelable creator that rebuilds a comment result object from its int comment id and makes typed
 * arrays of that class.
 */
package com.quarerix.summit.lemmy.mod;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class CommentObjectCreator implements Parcelable.Creator {
  @NonNull
  @Override
  public final Object createFromParcel(@NonNull Parcel parcel) {
    // Parcel reads follow write order, so the writer must put this int first or the id is misread.
    int commentId = parcel.readInt();

    return new ModActionResult.UpdatedObject.CommentObject(commentId);
  }

  @NonNull
  @Override
  public final Object[] newArray(int size) {
    return new ModActionResult.UpdatedObject.CommentObject[size];
  }
}
