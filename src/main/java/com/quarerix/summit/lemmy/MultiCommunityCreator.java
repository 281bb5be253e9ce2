package com.quarerix.summit.lemmy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Parcel creator for MultiCommunity. It reads the name, the icon and an element count, then reads
 * that many CommunityRefByName entries through their creator. The reads must match the write order
 * exactly. A count of 0 yields an empty list.
 */
public final class MultiCommunityCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    String s = parcel.readString();
    String icon = parcel.readString();
    int size = parcel.readInt();
    ArrayList communities = new ArrayList(size);

    for (int i = 0; i != size; ++i) {
      communities.add(CommunityRef.CommunityRefByName.CREATOR.createFromParcel(parcel));
    }

    return new CommunityRef.MultiCommunity(s, icon, communities);
  }

  @Override
  public final Object[] newArray(int size) {
    return (CommunityRef.MultiCommunity[]) (new CommunityRef.MultiCommunity[size]);
  }
}
