package com.quarerix.summit.lemmy.userTags

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import unnamed.UserTagsDao

/**
 * The tags the user put on people, kept on the device. A person (known by actor id, whatever its
 * letter case) carries at most one tag: tagging a tagged person again changes that tag.
 */
class UserTagsManager(
    private val userTagsDao: UserTagsDao,
) {
  private val _changes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

  /** Emits after each change, so lists of tags reload. */
  val changes: SharedFlow<Unit> = _changes.asSharedFlow()

  /** Every tag, by tag name (ignoring case), then by actor id. */
  suspend fun getAllUserTags(): List<UserTag> =
      userTagsDao
          .getAllEntries()
          .map { UserTag(it.actorId, it.tag) }
          .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER, UserTag::name).thenBy { it.actorId })

  /** The tag on the person [actorId], or null. */
  suspend fun getUserTag(actorId: String): UserTag? =
      userTagsDao.getEntriesByActorId(actorId).firstOrNull()?.let { UserTag(it.actorId, it.tag) }

  /** Puts the tag [config] on the person [actorId], replacing the tag they carried. */
  suspend fun addOrUpdateUserTag(actorId: String, config: UserTagConfig) {
    val now = System.currentTimeMillis()
    val existing = userTagsDao.getEntriesByActorId(actorId).firstOrNull()
    if (existing == null) {
      userTagsDao.insertEntry(UserTagEntry(0, actorId, config, now, now, now))
    } else {
      userTagsDao.insertEntry(existing.copy(tag = config, updateTs = now, usedTs = now))
    }
    _changes.tryEmit(Unit)
  }

  /** Takes the tag off the person [actorId]. */
  suspend fun deleteUserTag(actorId: String) {
    userTagsDao.deleteByActorId(actorId)
    _changes.tryEmit(Unit)
  }
}
