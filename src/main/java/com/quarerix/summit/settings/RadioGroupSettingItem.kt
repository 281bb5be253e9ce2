/*
 * Describes a setting with one radio button per option and flattens it, options included, into a
 * Parcel. The options and default arrive as a SettingOptions and are copied into options and
 * defaultValue; CREATOR builds a new SettingOptions from what it reads, so both paths go through
 * the constructor. Each option is itself Parcelable and is written inside the item's parcel.
 */
package com.quarerix.summit.settings

import android.os.Parcel
import android.os.Parcelable
import com.quarerix.summit.settings.SettingItem.Companion.readKeywords
import com.quarerix.summit.settings.SettingItem.Companion.readOptionalInt
import com.quarerix.summit.settings.SettingItem.Companion.writeOptionalInt

/** A setting with a fixed set of choices, shown as one radio button per option. */
data class RadioGroupSettingItem
@JvmOverloads
constructor(
    @JvmField val icon: Int?,
    @JvmField val title: String,
    @JvmField val description: String?,
    @JvmField val settingOptions: SettingOptions,
    @JvmField val keywords: List<String> = emptyList(),
    @JvmField val id: Int = nextId(),
) : SettingItem() {

  // options and defaultValue are body properties, so the data class's equals, hashCode and copy go
  // by settingOptions, not these; they mirror it.
  @JvmField val options: List<RadioGroupOption> = settingOptions.options

  @JvmField val defaultValue: Int = settingOptions.defaultValue

  override fun getTitle(): String = title

  override fun getKeywords(): List<String> = keywords

  // The order is icon flag (with value), title, description, options, default, keywords, id;
  // CREATOR reads the same order, so a change here must be made there too.
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeOptionalInt(icon)
    dest.writeString(title)
    dest.writeString(description)
    // writeTypedList writes the count, then each option through RadioGroupOption.writeToParcel.
    dest.writeTypedList(options)
    dest.writeInt(defaultValue)
    dest.writeStringList(keywords)
    dest.writeInt(id)
  }

  /** One choice: [id] is the value stored when it is picked. */
  data class RadioGroupOption
  @JvmOverloads
  constructor(
      @JvmField val id: Int,
      @JvmField val title: String,
      @JvmField val description: String? = null,
      @JvmField val icon: Int? = null,
  ) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(id)
      dest.writeString(title)
      dest.writeString(description)
      // The icon goes last, as a presence flag and then the value; a null icon is a single 0.
      dest.writeOptionalInt(icon)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<RadioGroupOption> =
          object : Parcelable.Creator<RadioGroupOption> {
            override fun createFromParcel(parcel: Parcel): RadioGroupOption =
                RadioGroupOption(
                    parcel.readInt(),
                    requireNotNull(parcel.readString()),
                    parcel.readString(),
                    parcel.readOptionalInt(),
                )

            override fun newArray(size: Int): Array<RadioGroupOption?> = arrayOfNulls(size)
          }
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<RadioGroupSettingItem> =
        object : Parcelable.Creator<RadioGroupSettingItem> {
          override fun createFromParcel(parcel: Parcel): RadioGroupSettingItem {
            val icon = parcel.readOptionalInt()
            val title = requireNotNull(parcel.readString())
            val description = parcel.readString()
            // A list read back as null becomes an empty list, giving a group with no options
            // instead of a failure.
            val options = parcel.createTypedArrayList(RadioGroupOption.CREATOR) ?: arrayListOf()
            val defaultValue = parcel.readInt()
            return RadioGroupSettingItem(
                icon,
                title,
                description,
                SettingOptions(options, defaultValue),
                parcel.readKeywords(),
                parcel.readInt(),
            )
          }

          override fun newArray(size: Int): Array<RadioGroupSettingItem?> = arrayOfNulls(size)
        }
  }
}
