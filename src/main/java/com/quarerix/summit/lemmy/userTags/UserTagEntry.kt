/*
 * Holds one stored tag row together with its three timestamps, and carries the row through a
 * parcel with the config nested inside.
 */
package com.quarerix.summit.lemmy.userTags

import android.os.Parcel
import android.os.Parcelable

/** A row of the user_tags table: the tag put on a person (by actor id) and when it was made, changed and last used. */
data class UserTagEntry(
    @JvmField val id: Long,
    @JvmField val actorId: String,
    @JvmField val tag: UserTagConfig,
    @JvmField val createTs: Long,
    @JvmField val updateTs: Long,
    @JvmField val usedTs: Long,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(id)
    dest.writeString(actorId)
    // Written as a nested parcelable, which records the class name first, unlike UserTag, which
    // writes its config inline; readParcelable below depends on this.
    dest.writeParcelable(tag, flags)
    dest.writeLong(createTs)
    dest.writeLong(updateTs)
    dest.writeLong(usedTs)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<UserTagEntry> =
        object : Parcelable.Creator<UserTagEntry> {
          // The classloader form of readParcelable is deprecated on newer Android versions but
          // still reads what writeParcelable wrote.
          @Suppress("DEPRECATION")
          override fun createFromParcel(parcel: Parcel): UserTagEntry =
              UserTagEntry(
                  parcel.readLong(),
                  requireNotNull(parcel.readString()),
                  requireNotNull(parcel.readParcelable(UserTagEntry::class.java.classLoader)),
                  parcel.readLong(),
                  parcel.readLong(),
                  parcel.readLong(),
              )

          override fun newArray(size: Int): Array<UserTagEntry?> = arrayOfNulls(size)
        }
  }
}
