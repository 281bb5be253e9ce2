/*
 * Identifies a post by numeric id on an instance, serialized to JSON and parcelled as the instance
 * string followed by the id.
 */
package com.quarerix.summit.lemmy

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/** A post by its id on the instance it is viewed from. */
@Serializable
data class PostRef(@JvmField val instance: String, @JvmField val id: Int) : PageRef {
  override fun describeContents(): Int = 0

  /**
   * CREATOR reads in this same order, and requireNotNull rejects a null instance slot.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(instance)
    dest.writeInt(id)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PostRef> =
        object : Parcelable.Creator<PostRef> {
          override fun createFromParcel(parcel: Parcel): PostRef =
              PostRef(requireNotNull(parcel.readString()), parcel.readInt())

          override fun newArray(size: Int): Array<PostRef?> = arrayOfNulls(size)
        }
  }
}
