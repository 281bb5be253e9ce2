/*
 * Carries the person a new conversation will be with across a Parcel, for ConversationFragment's
 * arguments. writeToParcel and CREATOR handle the four fields in the same order.
 */
package com.quarerix.summit.inbox.conversation

import android.os.Parcel
import android.os.Parcelable

/** A conversation about to be started with a person, before any message exists. */
data class NewConversation(
    @JvmField val personId: Long,
    @JvmField val personName: String,
    @JvmField val personInstance: String,
    @JvmField val personAvatar: String?,
) : Parcelable {
  override fun describeContents(): Int = 0

  /**
   * Only personAvatar may be written as null.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(personId)
    dest.writeString(personName)
    dest.writeString(personInstance)
    dest.writeString(personAvatar)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<NewConversation> =
        object : Parcelable.Creator<NewConversation> {
          // personName and personInstance came from non-null fields, so a null read back throws
          // IllegalArgumentException.
          override fun createFromParcel(parcel: Parcel): NewConversation =
              NewConversation(
                  parcel.readLong(),
                  requireNotNull(parcel.readString()),
                  requireNotNull(parcel.readString()),
                  parcel.readString(),
              )

          override fun newArray(size: Int): Array<NewConversation?> = arrayOfNulls(size)
        }
  }
}
