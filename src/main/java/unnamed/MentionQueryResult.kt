package unnamed

/** The people or communities found for the mention [query] being typed ("@name" or "!name"). */
class MentionQueryResult(val query: String, val items: List<Item>) {

  /** One match: [mention] is what goes in the text ("@name@instance" or "!name@instance"). */
  data class Item(val mention: String, val title: String, val iconUrl: String?, val isCommunity: Boolean)
}
