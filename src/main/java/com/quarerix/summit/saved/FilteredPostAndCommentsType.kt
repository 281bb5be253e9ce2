package com.quarerix.summit.saved

/** Which of the account's posts and comments a filtered list shows. */
enum class FilteredPostAndCommentsType {
  Saved,
  Upvoted,
  Downvoted,
}
