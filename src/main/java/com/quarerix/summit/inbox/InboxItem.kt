/*
 * Represents each kind of inbox entry as a subclass of one sealed serializable class, each with a
 * numeric id from getId. Parcelling goes through JSON. writeToParcel writes the whole entry as one
 * string with the sealed class's serializer. Each subclass's CREATOR, a JsonCreator, reads that
 * string back with the same serializer and casts it, so the subclass is chosen by the JSON, not by
 * the CREATOR. One shared Json instance is used in both directions.
 */
package com.quarerix.summit.inbox

import android.os.Parcel
import android.os.Parcelable
import com.quarerix.summit.api.dto.lemmy.CommentReplyView
import com.quarerix.summit.api.dto.lemmy.CommentReportView
import com.quarerix.summit.api.dto.lemmy.Person
import com.quarerix.summit.api.dto.lemmy.PersonMentionView
import com.quarerix.summit.api.dto.lemmy.PostReportView
import com.quarerix.summit.api.dto.lemmy.PrivateMessageReportView
import com.quarerix.summit.api.dto.lemmy.PrivateMessageView
import com.quarerix.summit.api.local.UserRegistrationApplication
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * An entry of the inbox: a reply, a mention, a private message, a report (moderators) or a
 * registration application (admins). Entries are cached as JSON in the inbox_entries table and
 * passed in parcels as the same JSON.
 */
@Serializable
sealed class InboxItem : Parcelable {
  /** The id of the entry on the server, unique within its kind. */
  abstract fun getId(): Int

  /**
   * Returns 0 because the parcel carries only a string and no file descriptors.
   */
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // serializer() here is InboxItem's sealed serializer, which records the subclass in the JSON
    // so that decoding rebuilds the same kind.
    dest.writeString(json.encodeToString(serializer(), this))
  }

  @Serializable
  data class ReplyInboxItem(@JvmField val replyView: CommentReplyView) : InboxItem() {
    override fun getId(): Int = replyView.commentReply.id

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<ReplyInboxItem> = JsonCreator()
    }
  }

  @Serializable
  data class MentionInboxItem(@JvmField val mentionView: PersonMentionView) : InboxItem() {
    override fun getId(): Int = mentionView.personMention.id

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<MentionInboxItem> = JsonCreator()
    }
  }

  @Serializable
  data class MessageInboxItem(@JvmField val messageView: PrivateMessageView) : InboxItem() {
    override fun getId(): Int = messageView.privateMessage.id

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<MessageInboxItem> = JsonCreator()
    }
  }

  @Serializable
  data class ReportedPostInboxItem(@JvmField val reportView: PostReportView) : InboxItem() {
    override fun getId(): Int = reportView.postReport.id

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<ReportedPostInboxItem> = JsonCreator()
    }
  }

  @Serializable
  data class ReportedCommentInboxItem(@JvmField val reportView: CommentReportView) : InboxItem() {
    override fun getId(): Int = reportView.commentReport.id

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<ReportedCommentInboxItem> = JsonCreator()
    }
  }

  @Serializable
  data class ReportedMessageInboxItem(@JvmField val reportView: PrivateMessageReportView) :
      InboxItem() {
    override fun getId(): Int = reportView.privateMessageReport.id

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<ReportedMessageInboxItem> = JsonCreator()
    }
  }

  /** A sign-up to the instance, waiting for an admin or already decided. */
  @Serializable
  data class RegistrationApplicationInboxItem(
      @JvmField val applicationId: Int,
      @JvmField val creator: Person,
      @JvmField val answer: String,
      @JvmField val status: UserRegistrationApplication.Status,
      @JvmField val denyReason: String?,
      @JvmField val published: String,
  ) : InboxItem() {
    override fun getId(): Int = applicationId

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<RegistrationApplicationInboxItem> = JsonCreator()
    }
  }

  /** Rebuilds an entry of type [T] from the JSON that [writeToParcel] wrote. */
  private class JsonCreator<T : InboxItem> : Parcelable.Creator<T> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T =
        json.decodeFromString(serializer(), requireNotNull(parcel.readString())) as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = arrayOfNulls<InboxItem>(size) as Array<T?>
  }

  companion object {
    /**
     * With ignoreUnknownKeys, JSON that holds fields these classes lack still decodes, and those
     * fields are skipped.
     */
    private val json = Json { ignoreUnknownKeys = true }
  }
}
