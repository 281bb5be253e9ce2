/*
 * Rebuilds a PostOrCommentRef.CommentRef from a Parcel by letting CommentRef.CREATOR read the
 * inner reference and then wrapping it. It also allocates typed arrays for the framework.
 */
package com.quarerix.summit.lemmy;

import android.os.Parcel;
import android.os.Parcelable;

public final class CommentRefCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Throws NullPointerException when parcel is null, before anything is read.
        parcel.getClass();
        return new PostOrCommentRef.CommentRef(CommentRef.CREATOR.createFromParcel(parcel));
    }

    @Override
    public final Object[] newArray(int i) {
        return new PostOrCommentRef.CommentRef[i];
    }
}
