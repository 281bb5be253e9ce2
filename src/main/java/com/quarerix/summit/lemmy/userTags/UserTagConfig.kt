/*
 * Describes a tag's look and writes it to a parcel as three fields: the name, then the fill
 * colour, then the border colour.
 */
package com.quarerix.summit.lemmy.userTags

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/** What a user tag looks like: its text and the ARGB colours of its fill and border. */
@Serializable
data class UserTagConfig(
    @JvmField val tagName: String,
    @JvmField val fillColor: Int,
    @JvmField val borderColor: Int,
) : Parcelable {
  override fun describeContents(): Int = 0

  /**
   * UserTag writes these values inline after its actor id and reads them back through CREATOR, so
   * this order must match createFromParcel.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(tagName)
    dest.writeInt(fillColor)
    dest.writeInt(borderColor)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<UserTagConfig> =
        object : Parcelable.Creator<UserTagConfig> {
          override fun createFromParcel(parcel: Parcel): UserTagConfig =
              UserTagConfig(requireNotNull(parcel.readString()), parcel.readInt(), parcel.readInt())

          override fun newArray(size: Int): Array<UserTagConfig?> = arrayOfNulls(size)
        }
  }
}
