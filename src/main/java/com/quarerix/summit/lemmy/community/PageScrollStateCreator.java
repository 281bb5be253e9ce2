/*
 * Rebuilds a scroll state from a Parcel: a non-zero first int means at bottom, and the next two
 * ints go to the constructor in the order read.
 */
package com.quarerix.summit.lemmy.community;

import android.os.Parcel;
import android.os.Parcelable;

public final class PageScrollStateCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      boolean isAtBottom = false;
      if (parcel.readInt() != 0) {
         isAtBottom = true;
      }

      return new CommunityViewModel.PageScrollState(parcel.readInt(), parcel.readInt(), isAtBottom);
   }

   @Override
   public final Object[] newArray(int size) {
      return new CommunityViewModel.PageScrollState[size];
   }
}
