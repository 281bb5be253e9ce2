/*
 * Describes a row whose value is an image and moves it through a Parcel; writeToParcel and CREATOR
 * handle the same five fields in the same order.
 */
package com.quarerix.summit.settings

import android.os.Parcel
import android.os.Parcelable
import com.quarerix.summit.settings.SettingItem.Companion.readKeywords

/** A row that shows an image (such as an avatar or banner) as its value; a tap changes it. */
data class ImageValueSettingItem
/**
 * Has no icon, unlike the switch and radio rows; id is last and defaults to nextId, so leaving it
 * out gives each new instance a new id.
 */
@JvmOverloads
constructor(
    @JvmField val title: String,
    @JvmField val description: String?,
    @JvmField val isClickable: Boolean = true,
    @JvmField val keywords: List<String> = emptyList(),
    @JvmField val id: Int = nextId(),
) : SettingItem() {
  override fun getTitle(): String = title

  override fun getKeywords(): List<String> = keywords

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // ParcelableFactory kind 22 reads title, description, the flag, keywords, id.
    dest.writeString(title)
    dest.writeString(description)
    // The flag travels as an int, 1 for true and 0 for false; the reader treats any non-zero int
    // as true.
    dest.writeInt(if (isClickable) 1 else 0)
    dest.writeStringList(keywords)
    dest.writeInt(id)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ImageValueSettingItem> =
        object : Parcelable.Creator<ImageValueSettingItem> {
          override fun createFromParcel(parcel: Parcel): ImageValueSettingItem =
              ImageValueSettingItem(
                  requireNotNull(parcel.readString()),
                  parcel.readString(),
                  parcel.readInt() != 0,
                  parcel.readKeywords(),
                  parcel.readInt(),
              )

          override fun newArray(size: Int): Array<ImageValueSettingItem?> = arrayOfNulls(size)
        }
  }
}
