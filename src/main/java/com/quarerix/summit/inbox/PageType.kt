package com.quarerix.summit.inbox

/** The pages of the inbox, in the order of its page picker. */
enum class PageType {
  Unread,
  All,
  Replies,
  Mentions,
  Messages,
  Reports,
  Conversation,
  Applications,
}
