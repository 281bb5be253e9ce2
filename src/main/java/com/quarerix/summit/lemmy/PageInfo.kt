package com.quarerix.summit.lemmy

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/** A loaded page of a feed: its index and the server's cursor for the page after it, if any. */
@Serializable
data class PageInfo(@JvmField val pageIndex: Int, @JvmField val nextPageCursor: String?) :
    Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(pageIndex)
    dest.writeString(nextPageCursor)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PageInfo> =
        object : Parcelable.Creator<PageInfo> {
          override fun createFromParcel(parcel: Parcel): PageInfo =
              PageInfo(parcel.readInt(), parcel.readString())

          override fun newArray(size: Int): Array<PageInfo?> = arrayOfNulls(size)
        }
  }
}
