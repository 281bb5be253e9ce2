package com.quarerix.summit.lemmy

import android.net.Uri

/**
 * Links of the link aggregator: builds the link of a community, and reads a link (or a mention
 * such as "!community@instance") back into the page it shows.
 */
object LinkResolver {

  /**
   * The web link of [ref] as seen from [instance]: "https://instance/c/name" for a local
   * community, "https://instance/c/name@home" for one of another instance.
   */
  @JvmStatic
  fun toUrl(ref: CommunityRef.CommunityRefByName, instance: String): String {
    val home = ref.instance
    return if (home == null || home.equals(instance, ignoreCase = true)) {
      "https://$instance/c/${ref.name}"
    } else {
      "https://$instance/c/${ref.name}@$home"
    }
  }

  /**
   * The page [url] shows, or null when it is no community, person, post or comment link. Links
   * may be absolute ("https://host/c/name", "/u/name@home", "/post/12", "/comment/34"), relative
   * to [instance] ("/c/name"), or mentions ("!name@home", "@name@home"). With [sameInstanceOnly]
   * absolute links of other hosts are not taken.
   */
  @JvmStatic
  fun parse(url: String, instance: String, sameInstanceOnly: Boolean): PageRef? {
    val text = url.trim()
    if (text.startsWith("!")) {
      return nameAndHome(text.substring(1), instance)?.let { (name, home) ->
        CommunityRef.CommunityRefByName(name, home)
      }
    }
    if (text.startsWith("@")) {
      return nameAndHome(text.substring(1), instance)?.let { (name, home) ->
        PersonRef.PersonRefByName(name, home)
      }
    }
    val uri = Uri.parse(text)
    // Schemes and host names are read without regard to case.
    val host = uri.host?.lowercase()
    val scheme = uri.scheme?.lowercase()
    if (host != null && scheme != "https" && scheme != "http") {
      return null
    }
    if (host != null && sameInstanceOnly && !host.equals(instance, ignoreCase = true)) {
      return null
    }
    val linkInstance = host ?: instance
    val segments = uri.pathSegments
    if (segments.size != 2) {
      return null
    }
    val value = segments[1]
    return when (segments[0]) {
      "c" ->
          nameAndHome(value, linkInstance)?.let { (name, home) ->
            CommunityRef.CommunityRefByName(name, home)
          }
      "u" ->
          nameAndHome(value, linkInstance)?.let { (name, home) ->
            PersonRef.PersonRefByName(name, home)
          }
      "post" -> value.toIntOrNull()?.let { PostRef(linkInstance, it) }
      "comment" -> value.toIntOrNull()?.let { CommentRef(linkInstance, it) }
      else -> null
    }
  }

  /** "name" or "name@home"; the home defaults to [instance]. Null for an empty name or home. */
  private fun nameAndHome(value: String, instance: String): Pair<String, String>? {
    val at = value.indexOf('@')
    val name = if (at < 0) value else value.substring(0, at)
    val home = if (at < 0) instance else value.substring(at + 1)
    return if (name.isEmpty() || home.isEmpty()) null else name to home
  }
}
