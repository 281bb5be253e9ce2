/*
 * Writes a template row to a Parcel and reads it back in constructor order. The data field is
 * nested with writeParcelable, which records its class so readParcelable can find that subclass's
 * JsonCreator through TemplateData's class loader.
 */
package com.quarerix.summit.templates.db

import android.os.Parcel
import android.os.Parcelable

/**
 * A row of the templates table: ids and times ("cts" created, "uts" updated, as [timestamp]),
 * the account the template belongs to, its kind (TemplateDataTypeIndex) and its data.
 */
data class TemplateEntry(
    @JvmField val id: Long,
    @JvmField val cts: Long,
    @JvmField val timestamp: Long,
    @JvmField val accountId: Long,
    @JvmField val accountInstance: String,
    @JvmField val templateType: Int,
    @JvmField val data: TemplateData?,
) : Parcelable {
  override fun describeContents(): Int = 0

  /**
   * This order must match the reads in createFromParcel field by field.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(id)
    dest.writeLong(cts)
    dest.writeLong(timestamp)
    dest.writeLong(accountId)
    dest.writeString(accountInstance)
    dest.writeInt(templateType)
    // Writes the class name and then TemplateData's JSON; a null data is written as null and read
    // back as null.
    dest.writeParcelable(data, flags)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TemplateEntry> =
        object : Parcelable.Creator<TemplateEntry> {
          // Uses the readParcelable overload that takes only a class loader.
          @Suppress("DEPRECATION")
          override fun createFromParcel(parcel: Parcel): TemplateEntry =
              TemplateEntry(
                  parcel.readLong(),
                  parcel.readLong(),
                  parcel.readLong(),
                  parcel.readLong(),
                  requireNotNull(parcel.readString()),
                  parcel.readInt(),
                  parcel.readParcelable(TemplateData::class.java.classLoader),
              )

          override fun newArray(size: Int): Array<TemplateEntry?> = arrayOfNulls(size)
        }
  }
}
