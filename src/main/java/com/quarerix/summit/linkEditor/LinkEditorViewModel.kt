package com.quarerix.summit.linkEditor

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.LinkEditorModel
import unnamed.QueryParam
import unnamed.UriAuthority
import unnamed.UriFragment
import unnamed.UriPath
import unnamed.UriScheme

/**
 * The link being edited, as its text and as its parts (scheme, authority, path, each query
 * parameter, fragment). Editing the text splits it into parts again; editing a part puts the text
 * together again from the parts. The text is kept in the saved state under [KEY_URL].
 */
class LinkEditorViewModel(private val handle: SavedStateHandle) : ViewModel() {

  private val _url = MutableStateFlow(handle.get<String>(KEY_URL).orEmpty())
  val url: StateFlow<String> = _url

  private val _parts = MutableStateFlow(parse(_url.value))
  val parts: StateFlow<LinkEditorModel> = _parts

  /** The text of the link was edited: its parts are read from it again. */
  fun setUrl(text: String) {
    if (text == _url.value) return
    _url.value = text
    handle[KEY_URL] = text
    _parts.value = parse(text)
  }

  /** A row changed the scheme, authority, path or fragment. */
  fun dispatch(action: LinkEditorAction) {
    val part: Any =
        when (action) {
          is LinkEditorAction.SetScheme -> UriScheme(action.text)
          is LinkEditorAction.SetAuthority -> UriAuthority(action.text)
          is LinkEditorAction.SetPath -> UriPath(action.text)
          is LinkEditorAction.SetFragment -> UriFragment(action.text)
        }
    replace(part) { it.javaClass == part.javaClass }
  }

  /** A row changed the key or the value of a query parameter. */
  fun updateState(param: QueryParam) {
    replace(param) { it is QueryParam && it.internalKey == param.internalKey }
  }

  private fun replace(part: Any, matches: (Any) -> Boolean) {
    val parts = ArrayList<Any>(_parts.value.linkParts)
    val index = parts.indexOfFirst(matches)
    if (index < 0 || parts[index] == part) return
    parts[index] = part
    _parts.value = LinkEditorModel(parts)
    val text = build(parts)
    _url.value = text
    handle[KEY_URL] = text
  }

  companion object {
    const val KEY_URL = "url"

    private val SCHEME = Regex("^([a-zA-Z][a-zA-Z0-9+.-]*):")

    /**
     * Splits [text] into its scheme, authority, path, query parameters and fragment. Scheme,
     * authority, path and fragment always have a row (empty when the link has none), so they can
     * be filled in.
     */
    @JvmStatic
    fun parse(text: String): LinkEditorModel {
      var rest = text
      var fragment = ""
      rest.indexOf('#').takeIf { it >= 0 }?.let {
        fragment = rest.substring(it + 1)
        rest = rest.substring(0, it)
      }
      var query: String? = null
      rest.indexOf('?').takeIf { it >= 0 }?.let {
        query = rest.substring(it + 1)
        rest = rest.substring(0, it)
      }
      var scheme = ""
      SCHEME.find(rest)?.let {
        scheme = it.groupValues[1]
        rest = rest.substring(it.range.last + 1)
      }
      var authority = ""
      if (rest.startsWith("//")) {
        val end = rest.indexOf('/', 2).takeIf { it >= 0 } ?: rest.length
        authority = rest.substring(2, end)
        rest = rest.substring(end)
      }
      val parts = ArrayList<Any>()
      parts.add(UriScheme(scheme))
      parts.add(UriAuthority(authority))
      parts.add(UriPath(rest))
      query?.split('&')?.filter { it.isNotEmpty() }?.forEachIndexed { index, param ->
        val equals = param.indexOf('=')
        if (equals < 0) {
          parts.add(QueryParam(decode(param), index, ""))
        } else {
          parts.add(QueryParam(decode(param.substring(0, equals)), index, decode(param.substring(equals + 1))))
        }
      }
      parts.add(UriFragment(fragment))
      return LinkEditorModel(parts)
    }

    /**
     * Puts a link together from its parts; empty parts are left out, and so are query parameters
     * whose key and value are both empty.
     */
    @JvmStatic
    fun build(parts: List<Any>): String {
      val text = StringBuilder()
      val params = ArrayList<String>()
      var fragment = ""
      for (part in parts) {
        when (part) {
          is UriScheme -> if (part.value.isNotEmpty()) text.append(part.value).append(':')
          is UriAuthority -> if (part.value.isNotEmpty()) text.append("//").append(part.value)
          is UriPath -> {
            // With an authority, the path starts at a slash.
            if (text.contains("//") && part.value.isNotEmpty() && !part.value.startsWith("/")) text.append('/')
            text.append(part.value)
          }
          is QueryParam ->
              when {
                part.key.isEmpty() && part.value.isEmpty() -> {}
                part.value.isEmpty() -> params.add(encode(part.key))
                else -> params.add(encode(part.key) + "=" + encode(part.value))
              }
          is UriFragment -> fragment = part.value
        }
      }
      if (params.isNotEmpty()) text.append('?').append(params.joinToString("&"))
      if (fragment.isNotEmpty()) text.append('#').append(fragment)
      return text.toString()
    }

    /** A query key or value as it stands in a link ("rock+%26+roll") -> as the user reads it ("rock & roll"). */
    private fun decode(text: String): String = Uri.decode(text.replace('+', ' '))

    /** The reverse of [decode]; "/", ":", "@" and "?" may stand in a query as they are. */
    private fun encode(text: String): String = Uri.encode(text, " /:@?").replace(' ', '+')
  }
}
