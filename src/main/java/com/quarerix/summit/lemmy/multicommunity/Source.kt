package com.quarerix.summit.lemmy.multicommunity

import android.os.Parcel
import android.os.Parcelable
import com.quarerix.summit.lemmy.CommunityRef
import kotlinx.serialization.Serializable

/**
 * Where a post of a merged feed (a multi-community, all subscriptions) was fetched from: the
 * community and the page of it, so the next page of that source can be asked for.
 */
@Serializable
data class Source(
    @JvmField val communityRef: CommunityRef.CommunityRefByName?,
    @JvmField val page: Int,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(communityRef, flags)
    dest.writeInt(page)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Source> =
        object : Parcelable.Creator<Source> {
          @Suppress("DEPRECATION")
          override fun createFromParcel(parcel: Parcel): Source =
              Source(parcel.readParcelable(Source::class.java.classLoader), parcel.readInt())

          override fun newArray(size: Int): Array<Source?> = arrayOfNulls(size)
        }
  }
}
