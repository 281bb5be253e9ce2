/*
 * A Parcelable colour row made of an optional icon, a title, an optional description, keywords and
 * an id. When no id is passed, it comes from nextId. CREATOR reads the fields back in the order
 * writeToParcel writes them.
 */
package com.quarerix.summit.settings

import android.os.Parcel
import android.os.Parcelable
import com.quarerix.summit.settings.SettingItem.Companion.readKeywords
import com.quarerix.summit.settings.SettingItem.Companion.readOptionalInt
import com.quarerix.summit.settings.SettingItem.Companion.writeOptionalInt

/** A row that shows and picks a colour. */
data class ColorSettingItem
/**
 * Gives Java callers constructors without keywords, or without both keywords and id.
 */
@JvmOverloads
constructor(
    @JvmField val icon: Int?,
    @JvmField val title: String,
    @JvmField val description: String?,
    @JvmField val keywords: List<String> = emptyList(),
    @JvmField val id: Int = nextId(),
) : SettingItem() {
  override fun getTitle(): String = title

  override fun getKeywords(): List<String> = keywords

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Read back in this order by ParcelableFactory and CREATOR: icon, title, description,
    // keywords, id.
    dest.writeOptionalInt(icon)
    dest.writeString(title)
    dest.writeString(description)
    dest.writeStringList(keywords)
    // The id travels in the parcel, so an unparcelled row keeps its identity.
    dest.writeInt(id)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ColorSettingItem> =
        object : Parcelable.Creator<ColorSettingItem> {
          // requireNotNull throws if the title read back is null.
          override fun createFromParcel(parcel: Parcel): ColorSettingItem =
              ColorSettingItem(
                  parcel.readOptionalInt(),
                  requireNotNull(parcel.readString()),
                  parcel.readString(),
                  parcel.readKeywords(),
                  parcel.readInt(),
              )

          override fun newArray(size: Int): Array<ColorSettingItem?> = arrayOfNulls(size)
        }
  }
}
