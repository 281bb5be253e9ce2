/*
 * Parcel creator for ModeratedCommunities. It rebuilds the ref from a single string, which
 * Parcel.readString may return as null.
 */
package com.quarerix.summit.lemmy;

import android.os.Parcel;
import android.os.Parcelable;

public final class ModeratedCommunitiesCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    return new CommunityRef.ModeratedCommunities(parcel.readString());
  }

  @Override
  public final Object[] newArray(int size) {
    return (CommunityRef.ModeratedCommunities[]) (new CommunityRef.ModeratedCommunities[size]);
  }
}
