package com.quarerix.summit.filterLists

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/** Extra options of a filter, stored as JSON in the filter's "options" column. */
@Serializable
data class FilterEntryOptions(
    /** Match only whole words; null means the default (substring match). */
    @JvmField val matchWholeWord: Boolean? = null,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // ParcelableFactory kind 21: a presence flag, then the value.
    if (matchWholeWord == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(if (matchWholeWord) 1 else 0)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FilterEntryOptions> =
        object : Parcelable.Creator<FilterEntryOptions> {
          override fun createFromParcel(parcel: Parcel): FilterEntryOptions =
              FilterEntryOptions(if (parcel.readInt() != 0) parcel.readInt() != 0 else null)

          override fun newArray(size: Int): Array<FilterEntryOptions?> = arrayOfNulls(size)
        }
  }
}
