package com.quarerix.summit.api

import com.quarerix.summit.account.Account
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.api.dto.lemmy.CommentId
import com.quarerix.summit.api.dto.lemmy.CommentSortType
import com.quarerix.summit.api.dto.lemmy.CommunityId
import com.quarerix.summit.api.dto.lemmy.GetCommunityResponse
import com.quarerix.summit.api.dto.lemmy.GetModlogResponse
import com.quarerix.summit.api.dto.lemmy.GetPersonDetailsResponse
import com.quarerix.summit.api.dto.lemmy.GetPostResponse
import com.quarerix.summit.api.dto.lemmy.GetPostsResponse
import com.quarerix.summit.api.dto.lemmy.ListingType
import com.quarerix.summit.api.dto.lemmy.LocalImageView
import com.quarerix.summit.api.dto.lemmy.ModlogActionType
import com.quarerix.summit.api.dto.lemmy.PersonId
import com.quarerix.summit.api.dto.lemmy.PersonMentionView
import com.quarerix.summit.api.dto.lemmy.PostId
import com.quarerix.summit.api.dto.lemmy.PostReportView
import com.quarerix.summit.api.dto.lemmy.SortType
import com.quarerix.summit.api.utils.Either
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ICallbackNotifier

/**
 * The api client as the screens use it: it talks to the instance of the account in use (or of
 * the guest instance while no account is signed in) and makes calls for that account unless
 * told otherwise. A call the server turns down because the account's token is no longer valid
 * signs that account out. The "WithRetry" calls try again, after a short wait, when the network
 * or the server failed.
 */
class AccountAwareLemmyClient(
    val lemmyApiClient: LemmyApiClient,
    private val accountManager: AccountManager,
    coroutineScopeFactory: ICallbackNotifier,
) {
    /** Builds clients with their own LemmyApiClient, following the same account manager. */
    class Factory(
        private val lemmyApiClientFactory: LemmyApiClient.Factory,
        private val accountManager: AccountManager,
        private val coroutineScopeFactory: ICallbackNotifier,
    ) {
        fun create(): AccountAwareLemmyClient =
            AccountAwareLemmyClient(lemmyApiClientFactory.create(), accountManager, coroutineScopeFactory)
    }

    private val coroutineScope = coroutineScopeFactory.create()

    /** The signed-in account in use, or null while browsing as a guest. */
    val account: Account?
        get() = syncInstance()

    /** The instance calls go to. */
    val instance: String
        get() {
            syncInstance()
            return lemmyApiClient.instance
        }

    /** Points the api client at the current account's (or the guest's) instance. */
    private fun syncInstance(): Account? {
        val current = accountManager.currentAccount.value
        lemmyApiClient.changeInstance(current.title)
        return current as? Account
    }

    /** [account], or the current account when null; either way the client follows the current instance. */
    private fun accountOrCurrent(account: Account?): Account? {
        val current = syncInstance()
        return account ?: current
    }

    /** Signs out an account whose token the server no longer accepts. */
    fun onResult(result: Result<*>, account: Account?) {
        if (account != null && result.exceptionOrNull() is NotAuthenticatedException) {
            coroutineScope.launch { accountManager.signOut(account) }
        }
    }

    private suspend fun <T> retry(block: suspend () -> Result<T>): Result<T> {
        var result = block()
        var attempt = 1
        while (attempt < MAX_ATTEMPTS && result.exceptionOrNull().let { it is IOException || it is ServerApiException }) {
            delay(RETRY_DELAY_MS * attempt)
            result = block()
            attempt++
        }
        return result
    }

    suspend fun fetchPosts(
        communityIdOrName: Either<CommunityId, String>?,
        sortType: SortType?,
        listingType: ListingType?,
        page: Int?,
        cursor: String?,
        limit: Int?,
        force: Boolean,
        savedOnly: Boolean?,
        showHidden: Boolean?,
        account: Account?,
        likedOnly: Boolean?,
    ): Result<GetPostsResponse> {
        val forAccount = accountOrCurrent(account)
        return retry {
            lemmyApiClient.fetchPosts(
                account = forAccount,
                communityIdOrName = communityIdOrName,
                sortType = sortType,
                listingType = listingType,
                page = page,
                cursor = cursor,
                limit = limit,
                force = force,
                savedOnly = savedOnly,
                showHidden = showHidden,
                likedOnly = likedOnly,
            )
        }.also { onResult(it, forAccount) }
    }

    suspend fun fetchPostWithRetry(id: Either<PostId, CommentId>, force: Boolean): Result<GetPostResponse> {
        syncInstance()
        return retry { FetchPostWithRetryBlock(this, id, force)() }.also { onResult(it, account) }
    }

    suspend fun fetchCommunityWithRetry(
        idOrName: Either<CommunityId, String>,
        force: Boolean,
        account: Account?,
    ): Result<GetCommunityResponse> {
        val forAccount = accountOrCurrent(account)
        return if (forAccount == null) {
            retry { lemmyApiClient.fetchCommunity(null, idOrName, force) }
        } else {
            retry { FetchCommunityWithRetryBlock(this, forAccount, idOrName, force)() }
        }
    }

    suspend fun fetchPersonByIdWithRetry(
        personId: PersonId,
        account: Account?,
        force: Boolean,
    ): Result<GetPersonDetailsResponse> {
        val forAccount = accountOrCurrent(account)
        return if (forAccount == null) {
            retry { lemmyApiClient.fetchPerson(personId = personId, account = null, force = force) }
        } else {
            retry { FetchPersonByIdWithRetryBlock(this, personId, forAccount, force)() }
        }
    }

    suspend fun fetchPersonByNameWithRetry(
        name: String,
        sortType: SortType?,
        page: Int,
        limit: Int,
        account: Account?,
        includeContent: Boolean?,
        force: Boolean,
    ): Result<GetPersonDetailsResponse> {
        val forAccount = accountOrCurrent(account)
        return if (forAccount == null) {
            retry { lemmyApiClient.fetchPerson(name, sortType, page, limit, null, force, includeContent) }
        } else {
            retry {
                FetchPersonByNameWithRetryBlock(this, name, sortType, page, limit, forAccount, force, includeContent)()
            }
        }
    }

    suspend fun fetchCommunities(
        sortType: SortType,
        listingType: ListingType,
        pageCursor: String?,
        page: Int,
        limit: Int,
        account: Account?,
    ) = accountOrCurrent(account).let { forAccount ->
        if (forAccount == null) {
            retry { lemmyApiClient.fetchCommunities(null, sortType, listingType, pageCursor, page, limit) }
        } else {
            retry {
                FetchCommunitiesWithRetryBlock(this, forAccount, sortType, listingType, pageCursor, page, limit)()
            }
        }
    }

    suspend fun fetchMentions(
        sort: CommentSortType?,
        page: Int?,
        limit: Int?,
        unreadOnly: Boolean?,
        account: Account?,
        force: Boolean,
    ): Result<List<PersonMentionView>> {
        val forAccount = accountOrCurrent(account) ?: return Result.failure(NotAuthenticatedException())
        return lemmyApiClient.fetchMentions(forAccount, sort, page, limit, unreadOnly, force)
            .also { onResult(it, forAccount) }
    }

    suspend fun fetchModLogs(
        personId: PersonId?,
        communityId: CommunityId?,
        page: Int?,
        limit: Int?,
        actionType: ModlogActionType?,
        otherPersonId: PersonId?,
        account: Account?,
        force: Boolean,
    ): Result<GetModlogResponse> {
        val forAccount = accountOrCurrent(account)
        return lemmyApiClient.fetchModLogs(forAccount, personId, communityId, page, limit, actionType, otherPersonId, force)
            .also { onResult(it, forAccount) }
    }

    suspend fun fetchPostReports(
        unresolvedOnly: Boolean?,
        page: Int?,
        limit: Int?,
        account: Account?,
        force: Boolean,
    ): Result<List<PostReportView>> {
        val forAccount = accountOrCurrent(account) ?: return Result.failure(NotAuthenticatedException())
        return lemmyApiClient.fetchPostReports(forAccount, unresolvedOnly, page, limit, force)
            .also { onResult(it, forAccount) }
    }

    /** The current account's uploads, one page at a time. */
    suspend fun listMedia(page: Int, limit: Int): Result<List<LocalImageView>> {
        val forAccount = syncInstance() ?: return Result.failure(NotAuthenticatedException())
        return lemmyApiClient.listMedia(forAccount, page, limit).also { onResult(it, forAccount) }
    }

    suspend fun deleteLocalImage(deleteToken: String, fileName: String, account: Account?): Result<Unit> {
        val forAccount = accountOrCurrent(account) ?: return Result.failure(NotAuthenticatedException())
        return lemmyApiClient.deleteMedia(forAccount, deleteToken, fileName).also { onResult(it, forAccount) }
    }

    companion object {
        private const val MAX_ATTEMPTS = 3
        private const val RETRY_DELAY_MS = 500L
    }
}
