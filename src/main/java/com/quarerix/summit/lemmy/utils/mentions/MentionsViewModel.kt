/*
 * Sends the mention token being typed to the server as a search and publishes the matches in
 * mentionResults. setQuery remembers the last token, cancels the job of the one before, and
 * launches a search in the given scope. The search asks for the first page of LIMIT matches, top
 * of all time, across all listings. Each result carries the token it answers.
 */
package com.quarerix.summit.lemmy.utils.mentions

import androidx.lifecycle.MutableLiveData
import com.quarerix.summit.api.AccountAwareLemmyClient
import com.quarerix.summit.api.dto.lemmy.ListingType
import com.quarerix.summit.api.dto.lemmy.SearchType
import com.quarerix.summit.api.dto.lemmy.SortType
import com.quarerix.summit.api.utils.fullName
import com.quarerix.summit.api.utils.getDisplayName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.MentionQueryResult

/**
 * Looks up the mention being typed in an editor on the server: "@name" searches people, "!name"
 * communities. Each result goes to [mentionResults]; a new query replaces a running one.
 */
class MentionsViewModel(
    private val coroutineScope: CoroutineScope,
    private val client: AccountAwareLemmyClient,
) {
  /**
   * Null until the first setQuery; after that it holds the latest result.
   */
  @JvmField val mentionResults = MutableLiveData<MentionQueryResult?>()

  private var query: String? = null
  private var job: Job? = null

  /** Looks up [token]; null or a bare marker ("@", "!") gives an empty result. */
  fun setQuery(token: String?) {
    // Calling again with the same token, null included, keeps the running search and changes
    // nothing.
    if (token == query) return
    query = token
    // The search for the previous token is cancelled even when the new token is too short to
    // search.
    job?.cancel()
    // A token shorter than 2 characters is at most its marker; null gives a result for the empty
    // query.
    if (token == null || token.length < 2) {
      mentionResults.value = MentionQueryResult(token.orEmpty(), emptyList())
      return
    }
    // A token that does not start with '!' is searched as a person. substring(1) drops the first
    // character either way.
    val isCommunity = token[0] == '!'
    job =
        coroutineScope.launch {
          val account = client.account
          val result =
              client.lemmyApiClient.search(
                  account = account,
                  query = token.substring(1),
                  type = if (isCommunity) SearchType.Communities else SearchType.Users,
                  sortType = SortType.TopAll,
                  listingType = ListingType.All,
                  page = 1,
                  limit = LIMIT,
                  communityId = null,
                  creatorId = null,
                  force = false,
              )
          // onResult gets the account read before the call, the one the search ran as.
          client.onResult(result, account)
          val response = result.getOrNull()
          val items =
              when {
                // A failed search gives no matches rather than an error.
                response == null -> emptyList()
                isCommunity ->
                    response.communities.map {
                      // The marker is put back in front of the full name, so the mention text
                      // takes the form of the typed token.
                      MentionQueryResult.Item("!" + it.community.fullName(), it.community.title, it.community.icon, true)
                    }
                else ->
                    response.users.map {
                      MentionQueryResult.Item("@" + it.person.fullName(), it.person.getDisplayName(), it.person.avatar, false)
                    }
              }
          mentionResults.value = MentionQueryResult(token, items)
        }
  }

  companion object {
    const val LIMIT = 20
  }
}
