/*
 * Rebuilds a PostOrCommentRef.PostRef from a Parcel by reading the inner reference through
 * PostRef.CREATOR and wrapping it. It also allocates typed arrays for the framework.
 */
package com.quarerix.summit.lemmy;

import android.os.Parcel;
import android.os.Parcelable;

public final class PostRefCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        parcel.getClass();
        return new PostOrCommentRef.PostRef(PostRef.CREATOR.createFromParcel(parcel));
    }

    @Override
    public final Object[] newArray(int i) {
        return new PostOrCommentRef.PostRef[i];
    }
}
