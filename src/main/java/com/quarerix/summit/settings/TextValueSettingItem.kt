/*
 * Describes a text-entry setting and carries it through a Parcel, with writeToParcel and CREATOR
 * writing and reading the fields in the same order.
 */
package com.quarerix.summit.settings

import android.os.Parcel
import android.os.Parcelable
import com.quarerix.summit.settings.SettingItem.Companion.readKeywords

/**
 * A row whose value is text the user types in: a tap opens an editor for it. [supportsRichText]
 * gives the editor its formatting toolbar.
 */
data class TextValueSettingItem
@JvmOverloads
constructor(
    @JvmField val title: String,
    @JvmField val description: String?,
    @JvmField val supportsRichText: Boolean = false,
    @JvmField val hint: String? = null,
    @JvmField val keywords: List<String> = emptyList(),
    @JvmField val id: Int = nextId(),
) : SettingItem() {
  override fun getTitle(): String = title

  override fun getKeywords(): List<String> = keywords

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(title)
    dest.writeString(description)
    // The flag travels as an int: 1 for true and 0 for false; on reading, any non-zero value
    // counts as true.
    dest.writeInt(if (supportsRichText) 1 else 0)
    // The hint is written even when null, so the read order stays fixed.
    dest.writeString(hint)
    dest.writeStringList(keywords)
    dest.writeInt(id)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TextValueSettingItem> =
        object : Parcelable.Creator<TextValueSettingItem> {
          // Mirrors writeToParcel field by field; description and hint may come back null, but a
          // null title makes requireNotNull throw.
          override fun createFromParcel(parcel: Parcel): TextValueSettingItem =
              TextValueSettingItem(
                  requireNotNull(parcel.readString()),
                  parcel.readString(),
                  parcel.readInt() != 0,
                  parcel.readString(),
                  parcel.readKeywords(),
                  parcel.readInt(),
              )

          override fun newArray(size: Int): Array<TextValueSettingItem?> = arrayOfNulls(size)
        }
  }
}
