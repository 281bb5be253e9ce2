package com.quarerix.summit.lemmy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for CommunityRef.Subscribed. It builds the ref from one string, which may be null
 * if a null was written.
 */
public final class SubscribedCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    return new CommunityRef.Subscribed(parcel.readString());
  }

  @Override
  public final Object[] newArray(int size) {
    return (CommunityRef.Subscribed[]) (new CommunityRef.Subscribed[size]);
  }
}
