package com.quarerix.summit.lemmy

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Where the user was in a feed: which feed, the pages loaded so far and the page on screen. Kept
 * in saved state and in tabs so a feed reopens where it was left.
 */
@Serializable
data class CommunityState(
    @JvmField val communityRef: CommunityRef,
    @JvmField val pages: List<PageInfo>,
    @JvmField val currentPageIndex: Int,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // ParcelableFactory kind 8: the ref, the page count, each page inline, the current index.
    dest.writeParcelable(communityRef, flags)
    dest.writeInt(pages.size)
    for (page in pages) {
      page.writeToParcel(dest, flags)
    }
    dest.writeInt(currentPageIndex)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CommunityState> =
        object : Parcelable.Creator<CommunityState> {
          @Suppress("DEPRECATION")
          override fun createFromParcel(parcel: Parcel): CommunityState {
            val communityRef: CommunityRef =
                requireNotNull(parcel.readParcelable(CommunityState::class.java.classLoader))
            val count = parcel.readInt()
            val pages = ArrayList<PageInfo>(count)
            repeat(count) { pages.add(PageInfo.CREATOR.createFromParcel(parcel)) }
            return CommunityState(communityRef, pages, parcel.readInt())
          }

          override fun newArray(size: Int): Array<CommunityState?> = arrayOfNulls(size)
        }
  }
}
