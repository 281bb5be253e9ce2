package com.quarerix.summit.lemmy.mod

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarerix.summit.api.AccountAwareLemmyClient
import com.quarerix.summit.api.AccountInstanceMismatchException
import com.quarerix.summit.api.NotAuthenticatedException
import com.quarerix.summit.api.dto.lemmy.CommentSortType
import com.quarerix.summit.api.dto.lemmy.Community
import com.quarerix.summit.api.dto.lemmy.Person
import com.quarerix.summit.api.utils.Either
import kotlinx.coroutines.launch

/**
 * The model of the moderator dialogs: what the moderator sheet is about (the post, comment,
 * person and community it was opened for, loaded fresh from the server, and what the account in
 * use may do there), and the [modActionsManager] the dialogs take their actions with.
 */
class ModCommentViewModel(private val apiClient: AccountAwareLemmyClient) : ViewModel() {

  sealed interface State {
    data object Loading : State

    data class Loaded(val info: ModInfo) : State

    data class Failed(val error: Throwable) : State
  }

  private val _state = MutableLiveData<State>()
  val state: LiveData<State> = _state

  /** The community the sheet is about, once loaded. */
  @JvmField val currentCommunity = MutableLiveData<Community?>()

  @JvmField var community: Community? = null

  @JvmField var person: Person? = null

  val modActionsManager = ModActionsManager(apiClient, viewModelScope)

  /** Whether the person, when not the author of the post or comment, is banned from its community. */
  var personBanned = false

  /**
   * Loads what the sheet is about; an id of -1 means there is none of that kind. [instance] is
   * the instance the content is viewed on: only an account of that instance can moderate it.
   */
  fun loadData(communityId: Int, commentId: Int, postId: Int, personId: Long, instance: String) {
    _state.value = State.Loading
    viewModelScope.launch {
      val result = runCatching { load(communityId, commentId, postId, personId, instance) }
      result.onSuccess { info ->
        community = info.community
        person = info.person
        currentCommunity.value = info.community
        _state.value = State.Loaded(info)
      }
      result.onFailure { _state.value = State.Failed(it) }
    }
  }

  private suspend fun load(
      communityId: Int,
      commentId: Int,
      postId: Int,
      personId: Long,
      instance: String,
  ): ModInfo {
    val account = apiClient.account ?: throw NotAuthenticatedException()
    if (account.instance != instance) {
      throw AccountInstanceMismatchException(account.instance, instance)
    }
    val api = apiClient.lemmyApiClient
    val site = api.fetchSite(account, true).getOrThrow()
    val myPersonId = site.myUser?.localUserView?.person?.id ?: account.id
    val isAdmin = site.admins.any { it.person.id == myPersonId }

    val postView =
        if (postId != -1) api.fetchPost(account, Either.Left(postId), true).getOrThrow().postView
        else null
    val commentView =
        if (commentId != -1) {
          api.fetchComments(account, Either.Right(commentId), CommentSortType.New, 0, null, null, true)
              .getOrThrow()
              .first { it.comment.id == commentId }
        } else {
          null
        }
    val theCommunityId =
        communityId.takeIf { it != -1 } ?: postView?.community?.id ?: commentView?.community?.id
    val communityResponse =
        theCommunityId?.let { api.fetchCommunity(account, Either.Left(it), true).getOrThrow() }
    val moderators = communityResponse?.moderators.orEmpty().map { it.moderator.id }

    val person =
        if (personId != -1L) api.fetchPerson(personId, account, true).getOrThrow().personView.person
        else null
    val bannedFromCommunity =
        when (personId) {
          postView?.creator?.id -> postView?.creatorBannedFromCommunity == true
          commentView?.creator?.id -> commentView?.creatorBannedFromCommunity == true
          else -> personBanned
        }

    return ModInfo(
        myPersonId = myPersonId,
        isAdmin = isAdmin,
        isMod = myPersonId in moderators,
        isTopMod = moderators.firstOrNull() == myPersonId,
        community = communityResponse?.communityView?.community,
        postView = postView,
        commentView = commentView,
        person = person,
        personIsMod = person != null && person.id in moderators,
        personBannedFromCommunity = bannedFromCommunity,
    )
  }
}
