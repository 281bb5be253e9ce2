package com.quarerix.summit.lemmy.actions

import unnamed.LemmyAction

/** The queue of the user's actions kept on the device (table `lemmy_actions`). */
interface LemmyActionsDao {
  /** All actions, the last queued first. */
  suspend fun getAll(): List<LemmyAction>

  suspend fun getById(id: Long): LemmyAction?

  /** Inserts [action] (a new one when its id is 0) or replaces the stored one; returns its id. */
  suspend fun insert(action: LemmyAction): Long

  suspend fun delete(id: Long)
}
