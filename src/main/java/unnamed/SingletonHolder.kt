package unnamed

import kotlinx.serialization.json.Json

/**
 * App-wide values that exist once per process and are built on first use.
 */
object SingletonHolder {
    /**
     * The Json the app reads and writes stored data with. Unknown keys are skipped so that data
     * written by a newer version still reads.
     */
    @JvmField
    val lazyApiConfig: Lazy<Json> = lazy {
        Json {
            ignoreUnknownKeys = true
            encodeDefaults = true
        }
    }
}
