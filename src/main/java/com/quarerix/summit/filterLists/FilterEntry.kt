package com.quarerix.summit.filterLists

import android.os.Parcel
import android.os.Parcelable

/**
 * A row of the filters table: text (or a regex when [isRegex]) that hides matching content.
 * [contentType] says what is filtered (posts, comments, ...) and [filterType] which field is
 * matched (keywords, instances, users, ...).
 */
data class FilterEntry(
    @JvmField val id: Long,
    @JvmField val contentType: Int,
    @JvmField val filterType: Int,
    @JvmField val filter: String,
    @JvmField val isRegex: Boolean,
    @JvmField val options: FilterEntryOptions?,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // ParcelableFactory kind 20: options inline after a presence flag.
    dest.writeLong(id)
    dest.writeInt(contentType)
    dest.writeInt(filterType)
    dest.writeString(filter)
    dest.writeInt(if (isRegex) 1 else 0)
    if (options == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      options.writeToParcel(dest, flags)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FilterEntry> =
        object : Parcelable.Creator<FilterEntry> {
          override fun createFromParcel(parcel: Parcel): FilterEntry =
              FilterEntry(
                  parcel.readLong(),
                  parcel.readInt(),
                  parcel.readInt(),
                  requireNotNull(parcel.readString()),
                  parcel.readInt() != 0,
                  if (parcel.readInt() != 0) FilterEntryOptions.CREATOR.createFromParcel(parcel)
                  else null,
              )

          override fun newArray(size: Int): Array<FilterEntry?> = arrayOfNulls(size)
        }
  }
}
