package com.quarerix.summit.lemmy

import android.os.Parcel
import android.os.Parcelable
import com.quarerix.summit.lemmy.multicommunity.FetchedPost
import kotlinx.serialization.Serializable

/**
 * A post of a loaded feed page, with the local verdict on it: the filter that hides it (null when
 * shown) and whether it repeats a post already in the feed.
 */
@Serializable
data class LocalPostView(
    @JvmField val fetchedPost: FetchedPost,
    @JvmField val filterReason: FilterReason?,
    @JvmField val isDuplicatePost: Boolean,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // ParcelableFactory kind 25.
    fetchedPost.writeToParcel(dest, flags)
    dest.writeParcelable(filterReason, flags)
    dest.writeInt(if (isDuplicatePost) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LocalPostView> =
        object : Parcelable.Creator<LocalPostView> {
          @Suppress("DEPRECATION")
          override fun createFromParcel(parcel: Parcel): LocalPostView =
              LocalPostView(
                  FetchedPost.CREATOR.createFromParcel(parcel),
                  parcel.readParcelable(LocalPostView::class.java.classLoader),
                  parcel.readInt() != 0,
              )

          override fun newArray(size: Int): Array<LocalPostView?> = arrayOfNulls(size)
        }
  }
}
