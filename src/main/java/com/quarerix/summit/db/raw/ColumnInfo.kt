/*
 * Holds one column's description and carries it across a Parcel. writeToParcel writes the fields
 * in declaration order, with booleans as 1 or 0, and CREATOR reads them back in that same order.
 */
package com.quarerix.summit.db.raw

import android.os.Parcel
import android.os.Parcelable

/** A column of a table, as the database inspector lists it (from PRAGMA table_info). */
data class ColumnInfo(
    @JvmField val name: String,
    @JvmField val type: String,
    @JvmField val notNull: Boolean,
    @JvmField val defaultValue: String?,
    @JvmField val isPrimaryKey: Boolean,
    @JvmField val isHidden: Boolean,
) : Parcelable {
  override fun describeContents(): Int = 0

  /**
   * The write order here and the read order in createFromParcel must match; only defaultValue may
   * be written as null.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(name)
    dest.writeString(type)
    dest.writeInt(if (notNull) 1 else 0)
    dest.writeString(defaultValue)
    dest.writeInt(if (isPrimaryKey) 1 else 0)
    dest.writeInt(if (isHidden) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ColumnInfo> =
        object : Parcelable.Creator<ColumnInfo> {
          // A null name or type read from the parcel throws instead of building a column.
          override fun createFromParcel(parcel: Parcel): ColumnInfo =
              ColumnInfo(
                  requireNotNull(parcel.readString()),
                  requireNotNull(parcel.readString()),
                  parcel.readInt() != 0,
                  parcel.readString(),
                  parcel.readInt() != 0,
                  parcel.readInt() != 0,
              )

          override fun newArray(size: Int): Array<ColumnInfo?> = arrayOfNulls(size)
        }
  }
}
