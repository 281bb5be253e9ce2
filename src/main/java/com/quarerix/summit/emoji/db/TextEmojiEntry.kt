/*
 * Holds one saved text emoji with its timestamps, position and whether it may be edited. It writes
 * itself to a Parcel field by field and is rebuilt from one by CREATOR.
 */
package com.quarerix.summit.emoji.db

import android.os.Parcel
import android.os.Parcelable

/** A text emoji (such as a kaomoji) saved by the user, in the order shown in the picker. */
data class TextEmojiEntry(
    @JvmField val id: Long,
    @JvmField val createdTs: Long,
    @JvmField val modifiedTs: Long,
    @JvmField val emoji: String,
    @JvmField val order: Int,
    @JvmField val modifiable: Boolean,
) : Parcelable {
  override fun describeContents(): Int = 0

  /**
   * Fields are written in constructor order, with the boolean as an int 1 or 0. createFromParcel
   * must read them back in exactly this order, or every later field comes from the wrong position.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(id)
    dest.writeLong(createdTs)
    dest.writeLong(modifiedTs)
    dest.writeString(emoji)
    dest.writeInt(order)
    dest.writeInt(if (modifiable) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TextEmojiEntry> =
        object : Parcelable.Creator<TextEmojiEntry> {
          // A null emoji string fails requireNotNull with IllegalArgumentException instead of
          // building an entry without text.
          override fun createFromParcel(parcel: Parcel): TextEmojiEntry =
              TextEmojiEntry(
                  parcel.readLong(),
                  parcel.readLong(),
                  parcel.readLong(),
                  requireNotNull(parcel.readString()),
                  parcel.readInt(),
                  parcel.readInt() != 0,
              )

          override fun newArray(size: Int): Array<TextEmojiEntry?> = arrayOfNulls(size)
        }
  }
}
