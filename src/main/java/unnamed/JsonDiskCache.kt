package unnamed

import android.util.Log
import kotlinx.serialization.json.Json

/** Objects kept in a [SimpleDiskCache] as their JSON text. */
class JsonDiskCache(val diskCache: SimpleDiskCache) {

  val json: Json = Json { ignoreUnknownKeys = true }

  /** The object cached under [cacheKey], or null when none is (or it no longer reads back). */
  inline fun <reified T> getCachedObject(cacheKey: String): T? =
      try {
        diskCache.get(cacheKey)?.let { json.decodeFromString<T>(it) }
      } catch (e: Exception) {
        Log.e("JsonDiskCache", "getCachedObject()", e)
        null
      }

  /** Caches [value] under [key]; a failure to encode or write is only logged. */
  inline fun <reified T> cacheObject(key: String, value: T) {
    try {
      diskCache.put(key, json.encodeToString(value))
    } catch (e: Exception) {
      Log.e("JsonDiskCache", "cacheObject()", e)
    }
  }
}
