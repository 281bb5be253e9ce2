package unnamed

import android.content.SharedPreferences
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** Which links the search home shows above the account's communities. */
@Serializable
data class SearchHomeConfig(
    val showSubscribed: Boolean = true,
    val showMyUser: Boolean = true,
    val showLocal: Boolean = true,
    val showAll: Boolean = true,
    val showModerated: Boolean = true,
) {
  companion object {
    private const val KEY = "search_home_config"
    private val json = Json { ignoreUnknownKeys = true }

    /** The config stored in [preferences], or the default (every link shown). */
    fun load(preferences: SharedPreferences): SearchHomeConfig =
        preferences.getString(KEY, null)?.let { json.decodeFromString(serializer(), it) }
            ?: SearchHomeConfig()

    fun save(preferences: SharedPreferences, config: SearchHomeConfig) {
      preferences.edit().putString(KEY, json.encodeToString(serializer(), config)).apply()
    }
  }
}
