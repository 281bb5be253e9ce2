package com.quarerix.summit.lemmy.actions

/** Where a queued action stands: waiting to be sent, failed (kept for a retry) or done. */
enum class ActionStatus {
  Pending,
  Errored,
  Completed,
}
