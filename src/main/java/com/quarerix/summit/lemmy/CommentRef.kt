package com.quarerix.summit.lemmy

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/** A comment by its id on the instance it is viewed from. */
@Serializable
data class CommentRef(@JvmField val instance: String, @JvmField val id: Int) : PageRef {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Same layout as ParcelableFactory kind 7: instance, then id.
    dest.writeString(instance)
    dest.writeInt(id)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CommentRef> =
        object : Parcelable.Creator<CommentRef> {
          override fun createFromParcel(parcel: Parcel): CommentRef =
              CommentRef(requireNotNull(parcel.readString()), parcel.readInt())

          override fun newArray(size: Int): Array<CommentRef?> = arrayOfNulls(size)
        }
  }
}
