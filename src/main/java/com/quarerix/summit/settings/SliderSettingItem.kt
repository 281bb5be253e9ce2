/*
 * Describes a slider setting and flattens it into a Parcel and back; writeToParcel and CREATOR
 * must keep the same field order.
 */
package com.quarerix.summit.settings

import android.os.Parcel
import android.os.Parcelable
import com.quarerix.summit.settings.SettingItem.Companion.readKeywords

/** A row with a slider over [minValue]..[maxValue], moving in steps of [stepSize] when given. */
data class SliderSettingItem
@JvmOverloads
constructor(
    @JvmField val title: String,
    @JvmField val minValue: Float,
    @JvmField val maxValue: Float,
    @JvmField val stepSize: Float? = null,
    @JvmField val keywords: List<String> = emptyList(),
    @JvmField val id: Int = nextId(),
) : SettingItem() {
  override fun getTitle(): String = title

  override fun getKeywords(): List<String> = keywords

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(title)
    dest.writeFloat(minValue)
    dest.writeFloat(maxValue)
    // A null stepSize is written as flag 0 with no float after it; otherwise flag 1 is written and
    // the step follows, so the reader knows whether to expect a float.
    if (stepSize == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeFloat(stepSize)
    }
    dest.writeStringList(keywords)
    dest.writeInt(id)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SliderSettingItem> =
        object : Parcelable.Creator<SliderSettingItem> {
          // Reads the fields back in writeToParcel's order; the flag decides whether a step float
          // is read, and a missing title makes requireNotNull throw.
          override fun createFromParcel(parcel: Parcel): SliderSettingItem =
              SliderSettingItem(
                  requireNotNull(parcel.readString()),
                  parcel.readFloat(),
                  parcel.readFloat(),
                  if (parcel.readInt() != 0) parcel.readFloat() else null,
                  parcel.readKeywords(),
                  parcel.readInt(),
              )

          override fun newArray(size: Int): Array<SliderSettingItem?> = arrayOfNulls(size)
        }
  }
}
