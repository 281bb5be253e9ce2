/*
 * Extension properties over InboxItem that give every kind of entry the same shape (key, publish
 * time, read state, author, text and report fields), so that the view model and the detail pages
 * can treat entries alike. Each property switches on the entry's kind with a when. published,
 * creator and content have no else branch, so each kind must be named in them. isRead hands the
 * three report kinds to isResolved, which is how a report becomes read once it is resolved.
 * toInboxItem turns a server application view into the inbox's application entry.
 */
package com.quarerix.summit.inbox.inbox

import com.quarerix.summit.api.dto.lemmy.Person
import com.quarerix.summit.api.dto.lemmy.RegistrationApplicationView
import com.quarerix.summit.api.local.UserRegistrationApplication
import com.quarerix.summit.api.local.toUserRegistrationApplication
import com.quarerix.summit.inbox.InboxItem

/*
 * What the inbox shows of each kind of entry. A report counts as read once it is resolved, an
 * application once an admin decided on it.
 */

/** Unique among all entries: the kind and the server's id. */
val InboxItem.key: String
  get() = "${javaClass.simpleName}:${getId()}"

/**
 * The server's publish time of the entry's own record, and the application's own field for an
 * application. The inbox list is sorted newest first by this value, compared as text.
 */
val InboxItem.published: String
  get() =
      when (this) {
        is InboxItem.ReplyInboxItem -> replyView.commentReply.published
        is InboxItem.MentionInboxItem -> mentionView.personMention.published
        is InboxItem.MessageInboxItem -> messageView.privateMessage.published
        is InboxItem.ReportedPostInboxItem -> reportView.postReport.published
        is InboxItem.ReportedCommentInboxItem -> reportView.commentReport.published
        is InboxItem.ReportedMessageInboxItem -> reportView.privateMessageReport.published
        is InboxItem.RegistrationApplicationInboxItem -> published
      }

/**
 * Replies, mentions and messages use the server's read flag. An application is read once its
 * status is anything but Pending. The else branch covers only the three report kinds, so an
 * unresolved post report counts as unread.
 */
val InboxItem.isRead: Boolean
  get() =
      when (this) {
        is InboxItem.ReplyInboxItem -> replyView.commentReply.read
        is InboxItem.MentionInboxItem -> mentionView.personMention.read
        is InboxItem.MessageInboxItem -> messageView.privateMessage.read
        is InboxItem.RegistrationApplicationInboxItem -> status != UserRegistrationApplication.Status.Pending
        else -> isResolved
      }

/** Who wrote the entry: the replier, the sender, the reporter, the applicant. */
val InboxItem.creator: Person
  get() =
      when (this) {
        is InboxItem.ReplyInboxItem -> replyView.creator
        is InboxItem.MentionInboxItem -> mentionView.creator
        is InboxItem.MessageInboxItem -> messageView.creator
        is InboxItem.ReportedPostInboxItem -> reportView.creator
        is InboxItem.ReportedCommentInboxItem -> reportView.creator
        is InboxItem.ReportedMessageInboxItem -> reportView.creator
        is InboxItem.RegistrationApplicationInboxItem -> creator
      }

/** The text of the entry; for a report, the reported content. */
val InboxItem.content: String
  get() =
      when (this) {
        is InboxItem.ReplyInboxItem -> replyView.comment.content
        is InboxItem.MentionInboxItem -> mentionView.comment.content
        is InboxItem.MessageInboxItem -> messageView.privateMessage.content
        is InboxItem.ReportedPostInboxItem -> reportView.postReport.originalPostName
        is InboxItem.ReportedCommentInboxItem -> reportView.commentReport.originalCommentText
        is InboxItem.ReportedMessageInboxItem -> reportView.privateMessageReport.originalPmText
        is InboxItem.RegistrationApplicationInboxItem -> answer
      }

/**
 * True for the three report kinds only; the report page uses it to ignore changes to other
 * entries.
 */
val InboxItem.isReport: Boolean
  get() =
      this is InboxItem.ReportedPostInboxItem ||
          this is InboxItem.ReportedCommentInboxItem ||
          this is InboxItem.ReportedMessageInboxItem

/** Why a report was filed; null for other entries. */
val InboxItem.reportReason: String?
  get() =
      when (this) {
        is InboxItem.ReportedPostInboxItem -> reportView.postReport.reason
        is InboxItem.ReportedCommentInboxItem -> reportView.commentReport.reason
        is InboxItem.ReportedMessageInboxItem -> reportView.privateMessageReport.reason
        else -> null
      }

/**
 * False for every entry that is not a report.
 */
val InboxItem.isResolved: Boolean
  get() =
      when (this) {
        is InboxItem.ReportedPostInboxItem -> reportView.postReport.resolved
        is InboxItem.ReportedCommentInboxItem -> reportView.commentReport.resolved
        is InboxItem.ReportedMessageInboxItem -> reportView.privateMessageReport.resolved
        else -> false
      }

/**
 * Copies six fields of the converted application; its id becomes applicationId, the id that
 * approving or declining sends to the server.
 */
fun RegistrationApplicationView.toInboxItem(): InboxItem.RegistrationApplicationInboxItem {
  val application = toUserRegistrationApplication()
  return InboxItem.RegistrationApplicationInboxItem(
      application.id,
      application.creator,
      application.answer,
      application.status,
      application.denyReason,
      application.published,
  )
}
