package com.quarerix.summit.lemmy

import android.content.Context
import com.quarerix.summit.account.AccountManager
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The communities visited lately, kept per account (by [currentKey]) on the device. Callers change
 * the map [getRecentCommunities] returns and write it back with [save].
 */
class RecentCommunityManager(
    context: Context,
    private val accountManager: AccountManager,
    private val json: Json,
) {
  /** A community visited lately and when. */
  @Serializable
  data class RecentCommunity(val communityRef: CommunityRef, val timestamp: Long)

  private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

  private val serializer = MapSerializer(String.serializer(), RecentCommunity.serializer())

  private val recentsByKey = HashMap<String, MutableMap<String, RecentCommunity>>()

  /** The key of the account in use. */
  val currentKey: String
    get() = "account_" + accountManager.currentAccount.value.id

  /** The recent communities of [key], by community key; loaded from storage on first use. */
  @Synchronized
  fun getRecentCommunities(key: String): MutableMap<String, RecentCommunity> =
      recentsByKey.getOrPut(key) {
        val stored = preferences.getString(key, null)
        if (stored == null) LinkedHashMap() else LinkedHashMap(json.decodeFromString(serializer, stored))
      }

  /** Stores the recent communities of [key] as they now are. */
  @Synchronized
  fun save(key: String) {
    val recents = recentsByKey[key] ?: return
    preferences.edit().putString(key, json.encodeToString(serializer, recents)).apply()
  }

  companion object {
    const val PREFERENCES_NAME = "recent_communities"
  }
}
