/*
 * Flattens one private message into plain fields so it can go in a Bundle, as ConversationFragment
 * does with the report dialog's arguments. of builds it from a PrivateMessageView. writeToParcel
 * and CREATOR carry it across a Parcel field by field in declaration order, so the two must change
 * together.
 */
package com.quarerix.summit.inbox.conversation

import android.os.Parcel
import android.os.Parcelable
import com.quarerix.summit.api.dto.lemmy.PrivateMessageView
import com.quarerix.summit.api.local.epochMs
import com.quarerix.summit.api.utils.getDisplayName
import com.quarerix.summit.api.utils.instance

/** One private message of a conversation, as the conversation screen shows it. */
data class MessageItem(
    @JvmField val id: Int,
    @JvmField val authorId: Long,
    @JvmField val authorName: String,
    @JvmField val authorInstance: String,
    @JvmField val authorAvatar: String?,
    @JvmField val title: String,
    @JvmField val content: String,
    @JvmField val contentRaw: String?,
    @JvmField val timestamp: Long,
    @JvmField val isDeleted: Boolean,
    @JvmField val isRead: Boolean,
    @JvmField val lemmyInstance: String,
) : Parcelable {
  /**
   * No field holds a file descriptor, so no content flags are reported.
   */
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(id)
    dest.writeLong(authorId)
    dest.writeString(authorName)
    dest.writeString(authorInstance)
    dest.writeString(authorAvatar)
    dest.writeString(title)
    dest.writeString(content)
    dest.writeString(contentRaw)
    dest.writeLong(timestamp)
    // Each Boolean goes as 1 or 0, and any nonzero Int reads back as true.
    dest.writeInt(if (isDeleted) 1 else 0)
    dest.writeInt(if (isRead) 1 else 0)
    dest.writeString(lemmyInstance)
  }

  companion object {
    /** The private message [view], as seen on [instance]. */
    fun of(view: PrivateMessageView, instance: String): MessageItem {
      // title takes the author's display name rather than a subject line. content and contentRaw
      // both get the same message text, and timestamp is epochMs of the published value.
      val message = view.privateMessage
      val author = view.creator
      return MessageItem(
          message.id, author.id.toLong(), author.name, author.instance, author.avatar, author.getDisplayName(),
          message.content, message.content, epochMs(message.published), message.deleted, message.read, instance)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<MessageItem> =
        object : Parcelable.Creator<MessageItem> {
          // Reads in write order. authorAvatar and contentRaw may be null, while the other strings
          // were written from non-null fields, so a null among them throws
          // IllegalArgumentException.
          override fun createFromParcel(parcel: Parcel): MessageItem =
              MessageItem(
                  parcel.readInt(),
                  parcel.readLong(),
                  requireNotNull(parcel.readString()),
                  requireNotNull(parcel.readString()),
                  parcel.readString(),
                  requireNotNull(parcel.readString()),
                  requireNotNull(parcel.readString()),
                  parcel.readString(),
                  parcel.readLong(),
                  parcel.readInt() != 0,
                  parcel.readInt() != 0,
                  requireNotNull(parcel.readString()),
              )

          override fun newArray(size: Int): Array<MessageItem?> = arrayOfNulls(size)
        }
  }
}
