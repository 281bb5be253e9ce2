/*
 * Holds an explanatory text row and carries it across a Parcel; the writer and CREATOR must agree
 * field by field, because a Parcel is read back strictly by position.
 */
package com.quarerix.summit.settings

import android.os.Parcel
import android.os.Parcelable
import com.quarerix.summit.settings.SettingItem.Companion.readKeywords

/** A row of text that explains the settings around it. */
data class DescriptionSettingItem
/**
 * Unlike the other row kinds, id comes first here, so positional calls from Java pass it before
 * the title; the overloads let it be left out and drawn from nextId.
 */
@JvmOverloads
constructor(
    @JvmField val id: Int = nextId(),
    @JvmField val title: String,
    @JvmField val description: String?,
    @JvmField val keywords: List<String> = emptyList(),
) : SettingItem() {
  override fun getTitle(): String = title

  override fun getKeywords(): List<String> = keywords

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // ParcelableFactory kind 12 reads title, description, keywords, then id.
    dest.writeString(title)
    dest.writeString(description)
    dest.writeStringList(keywords)
    dest.writeInt(id)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DescriptionSettingItem> =
        object : Parcelable.Creator<DescriptionSettingItem> {
          override fun createFromParcel(parcel: Parcel): DescriptionSettingItem {
            // A missing title fails with IllegalArgumentException rather than building a row
            // without one.
            val title = requireNotNull(parcel.readString())
            val description = parcel.readString()
            val keywords = parcel.readKeywords()
            // The id is read last, after the keywords, to match the write order.
            return DescriptionSettingItem(parcel.readInt(), title, description, keywords)
          }

          override fun newArray(size: Int): Array<DescriptionSettingItem?> = arrayOfNulls(size)
        }
  }
}
