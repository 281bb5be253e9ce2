/*
 * Carries a conversation's summary across a Parcel, so it can go in a Bundle such as
 * ConversationFragment's arguments. writeToParcel writes the fields in declaration order, and
 * CREATOR reads them back in that same order, so the two must change together.
 */
package com.quarerix.summit.inbox.conversation

import android.os.Parcel
import android.os.Parcelable

/** A conversation with one person: who it is with and its most recent message. */
data class Conversation(
    @JvmField val id: Long,
    @JvmField val personId: Long,
    @JvmField val personInstance: String,
    @JvmField val timestamp: Long,
    @JvmField val personName: String,
    @JvmField val personDisplayName: String?,
    @JvmField val iconUrl: String?,
    @JvmField val content: String?,
    @JvmField val isRead: Boolean,
    @JvmField val mostRecentMessageId: Long?,
) : Parcelable {
  /**
   * No field holds a file descriptor, so no content flags are reported.
   */
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(id)
    dest.writeLong(personId)
    dest.writeString(personInstance)
    dest.writeLong(timestamp)
    dest.writeString(personName)
    dest.writeString(personDisplayName)
    dest.writeString(iconUrl)
    dest.writeString(content)
    // The Boolean goes as an Int, 1 or 0; the reader takes any nonzero value as true.
    dest.writeInt(if (isRead) 1 else 0)
    // The nullable id goes as a flag Int followed by the value only when present: null writes just
    // 0, and 42 writes 1 then 42. The reader checks the flag before reading a Long.
    if (mostRecentMessageId == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeLong(mostRecentMessageId)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Conversation> =
        object : Parcelable.Creator<Conversation> {
          // personInstance and personName were written from non-null fields, so a null read back
          // fails at once with IllegalArgumentException.
          override fun createFromParcel(parcel: Parcel): Conversation =
              Conversation(
                  parcel.readLong(),
                  parcel.readLong(),
                  requireNotNull(parcel.readString()),
                  parcel.readLong(),
                  requireNotNull(parcel.readString()),
                  parcel.readString(),
                  parcel.readString(),
                  parcel.readString(),
                  parcel.readInt() != 0,
                  if (parcel.readInt() != 0) parcel.readLong() else null,
              )

          override fun newArray(size: Int): Array<Conversation?> = arrayOfNulls(size)
        }
  }
}
