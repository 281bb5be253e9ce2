/*
 * Subclasses TypeToken so that Gson can read Map<String, String> despite generic erasure.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()
