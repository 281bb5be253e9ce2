package com.quarerix.summit.lemmy.multicommunity

import android.os.Parcel
import android.os.Parcelable
import com.quarerix.summit.models.PostView
import kotlinx.serialization.Serializable

/** A post as fetched for a feed, with where it came from when the feed merges several sources. */
@Serializable
data class FetchedPost(@JvmField val postView: PostView, @JvmField val source: Source?) :
    Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // ParcelableFactory kind 18: the post inline, the source as a parcelable.
    postView.writeToParcel(dest, flags)
    dest.writeParcelable(source, flags)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FetchedPost> =
        object : Parcelable.Creator<FetchedPost> {
          @Suppress("DEPRECATION")
          override fun createFromParcel(parcel: Parcel): FetchedPost =
              FetchedPost(
                  PostView.CREATOR.createFromParcel(parcel),
                  parcel.readParcelable(FetchedPost::class.java.classLoader),
              )

          override fun newArray(size: Int): Array<FetchedPost?> = arrayOfNulls(size)
        }
  }
}
