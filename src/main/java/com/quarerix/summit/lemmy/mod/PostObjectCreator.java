/*
 * Parcelable creator that rebuilds a post result object from an int post id and an optional long
 * account id.
 */
package com.quarerix.summit.lemmy.mod;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Rebuilds PostObject, whose account id is optional.
 */
public final class PostObjectCreator implements Parcelable.Creator {
  @NonNull
  @Override
  public final Object createFromParcel(@NonNull Parcel parcel) {
    int postId = parcel.readInt();
    // An int flag of 0 means no long follows; for example int 1 then long 7 gives account id 7,
    // while int 0 gives null.
    Long accountId = parcel.readInt() == 0 ? null : parcel.readLong();

    return new ModActionResult.UpdatedObject.PostObject(postId, accountId);
  }

  @NonNull
  @Override
  public final Object[] newArray(int size) {
    return new ModActionResult.UpdatedObject.PostObject[size];
  }
}
