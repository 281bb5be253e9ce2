package com.quarerix.summit.inbox.inbox

import com.quarerix.summit.api.dto.lemmy.CommentReplyView
import com.quarerix.summit.api.dto.lemmy.CommentReportView
import com.quarerix.summit.api.dto.lemmy.Person
import com.quarerix.summit.api.dto.lemmy.PersonMentionView
import com.quarerix.summit.api.dto.lemmy.PostReportView
import com.quarerix.summit.api.dto.lemmy.PrivateMessageReportView
import com.quarerix.summit.api.dto.lemmy.PrivateMessageView
import com.quarerix.summit.api.dto.lemmy.RegistrationApplicationView
import java.io.Serializable
import unnamed.InboxEntry

/**
 * One entry of the inbox, as the server sent it. A report counts as read once it is resolved and
 * an application once an admin decided on it.
 */
sealed class InboxRow : InboxEntry, Serializable {
  /** Unique among all entries: the kind and the server's id. */
  abstract val key: String
  abstract val published: String
  abstract val isRead: Boolean
  abstract val creator: Person
  abstract val content: String

  data class Reply(val view: CommentReplyView) : InboxRow() {
    override val key get() = "reply:${view.commentReply.id}"
    override val published get() = view.commentReply.published
    override val isRead get() = view.commentReply.read
    override val creator get() = view.creator
    override val content get() = view.comment.content
  }

  data class Mention(val view: PersonMentionView) : InboxRow() {
    override val key get() = "mention:${view.personMention.id}"
    override val published get() = view.personMention.published
    override val isRead get() = view.personMention.read
    override val creator get() = view.creator
    override val content get() = view.comment.content
  }

  data class Message(val view: PrivateMessageView) : InboxRow() {
    override val key get() = "message:${view.privateMessage.id}"
    override val published get() = view.privateMessage.published
    override val isRead get() = view.privateMessage.read
    override val creator get() = view.creator
    override val content get() = view.privateMessage.content
  }

  /** A report a moderator handles; [reason] is why it was filed. */
  sealed class Report : InboxRow() {
    abstract val reason: String
    abstract val resolved: Boolean
    override val isRead get() = resolved
  }

  data class PostReport(val view: PostReportView) : Report() {
    override val key get() = "post_report:${view.postReport.id}"
    override val published get() = view.postReport.published
    override val resolved get() = view.postReport.resolved
    override val reason get() = view.postReport.reason
    override val creator get() = view.creator
    override val content get() = view.postReport.originalPostName
  }

  data class CommentReport(val view: CommentReportView) : Report() {
    override val key get() = "comment_report:${view.commentReport.id}"
    override val published get() = view.commentReport.published
    override val resolved get() = view.commentReport.resolved
    override val reason get() = view.commentReport.reason
    override val creator get() = view.creator
    override val content get() = view.commentReport.originalCommentText
  }

  data class MessageReport(val view: PrivateMessageReportView) : Report() {
    override val key get() = "message_report:${view.privateMessageReport.id}"
    override val published get() = view.privateMessageReport.published
    override val resolved get() = view.privateMessageReport.resolved
    override val reason get() = view.privateMessageReport.reason
    override val creator get() = view.creator
    override val content get() = view.privateMessageReport.originalPmText
  }

  data class Application(val view: RegistrationApplicationView) : InboxRow() {
    override val key get() = "application:${view.registrationApplication.id}"
    override val published get() = view.registrationApplication.published
    override val isRead get() = view.registrationApplication.adminId != null
    override val creator get() = view.creator
    override val content get() = view.registrationApplication.answer
  }
}
