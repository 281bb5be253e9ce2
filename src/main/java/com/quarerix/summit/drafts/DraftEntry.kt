package com.quarerix.summit.drafts

import android.os.Parcel
import android.os.Parcelable

/**
 * A row of the drafts table: ids and times ("cts" created, "uts" updated, as [timestamp]), the
 * draft's kind, its data and the account it belongs to.
 */
data class DraftEntry(
    @JvmField val id: Long,
    @JvmField val cts: Long,
    @JvmField val timestamp: Long,
    @JvmField val draftType: Int,
    @JvmField val data: DraftData?,
    @JvmField val accountId: Long,
    @JvmField val accountInstance: String,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Same layout as ParcelableFactory kind 15.
    dest.writeLong(id)
    dest.writeLong(cts)
    dest.writeLong(timestamp)
    dest.writeInt(draftType)
    dest.writeParcelable(data, flags)
    dest.writeLong(accountId)
    dest.writeString(accountInstance)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DraftEntry> =
        object : Parcelable.Creator<DraftEntry> {
          @Suppress("DEPRECATION")
          override fun createFromParcel(parcel: Parcel): DraftEntry =
              DraftEntry(
                  parcel.readLong(),
                  parcel.readLong(),
                  parcel.readLong(),
                  parcel.readInt(),
                  parcel.readParcelable(DraftData::class.java.classLoader),
                  parcel.readLong(),
                  requireNotNull(parcel.readString()),
              )

          override fun newArray(size: Int): Array<DraftEntry?> = arrayOfNulls(size)
        }
  }
}
