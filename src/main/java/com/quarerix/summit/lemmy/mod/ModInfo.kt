package com.quarerix.summit.lemmy.mod

import androidx.annotation.StringRes
import com.quarerix.summit.api.dto.lemmy.CommentView
import com.quarerix.summit.api.dto.lemmy.Community
import com.quarerix.summit.api.dto.lemmy.Person
import com.quarerix.summit.api.dto.lemmy.PostView
import com.quarerix.summit.fdroid.R

/**
 * What the moderator sheet is about and who looks at it: [isMod] when the account in use
 * moderates [community] ([isTopMod] when it is its top moderator), [isAdmin] when it administers
 * the instance. [personIsMod] and [personBannedFromCommunity] describe [person] in [community].
 */
data class ModInfo(
    val myPersonId: Long,
    val isAdmin: Boolean,
    val isMod: Boolean,
    val isTopMod: Boolean,
    val community: Community?,
    val postView: PostView?,
    val commentView: CommentView?,
    val person: Person?,
    val personIsMod: Boolean,
    val personBannedFromCommunity: Boolean,
) {
  /**
   * The actions offered, in the order the sheet lists them. Moderators (and admins) act on the
   * post, comment and person within the community; admins also purge, ban from the site, and act
   * on the community itself when the sheet is about nothing else. Each action that was taken
   * already is offered as its undo.
   */
  fun availableActions(): List<ModActionType> {
    val actions = mutableListOf<ModActionType>()
    val canModerate = isMod || isAdmin
    val post = postView?.post
    if (post != null) {
      if (canModerate) {
        actions += if (post.removed) ModActionType.RestorePost else ModActionType.RemovePost
        actions += if (post.locked) ModActionType.UnlockPost else ModActionType.LockPost
        actions +=
            if (post.featuredCommunity) ModActionType.UnfeaturePost else ModActionType.FeaturePost
      }
      if (isAdmin) actions += ModActionType.PurgePost
    }
    val comment = commentView?.comment
    if (comment != null) {
      if (canModerate) {
        actions += if (comment.removed) ModActionType.RestoreComment else ModActionType.RemoveComment
        // Only a comment's own author may mark it as speaking for the mods.
        if (comment.creatorId == myPersonId) {
          actions +=
              if (comment.distinguished) ModActionType.UndistinguishComment
              else ModActionType.DistinguishComment
        }
      }
      if (isAdmin) actions += ModActionType.PurgeComment
    }
    val person = person
    if (person != null && person.id != myPersonId) {
      if (community != null && canModerate) {
        actions +=
            if (personBannedFromCommunity) ModActionType.UnbanFromCommunity
            else ModActionType.BanFromCommunity
        if (!personIsMod) {
          actions += ModActionType.AddModerator
        } else if (isTopMod || isAdmin) {
          actions += ModActionType.TransferCommunity
        }
      }
      if (isAdmin) {
        actions += if (person.banned) ModActionType.UnbanFromSite else ModActionType.BanFromSite
        actions += ModActionType.PurgePerson
      }
    }
    val community = community
    if (community != null && isAdmin && post == null && comment == null && person == null) {
      actions +=
          if (community.removed) ModActionType.RestoreCommunity else ModActionType.RemoveCommunity
      actions += if (community.hidden) ModActionType.UnhideCommunity else ModActionType.HideCommunity
      actions += ModActionType.PurgeCommunity
    }
    return actions
  }
}

/** An entry of the moderator sheet. */
enum class ModActionType(@StringRes val title: Int) {
  RemovePost(R.string.remove_post),
  RestorePost(R.string.restore_post),
  LockPost(R.string.lock_post),
  UnlockPost(R.string.unlock_post),
  FeaturePost(R.string.feature_post),
  UnfeaturePost(R.string.unfeature_post),
  PurgePost(R.string.purge_post),
  RemoveComment(R.string.remove_comment),
  RestoreComment(R.string.restore_comment),
  DistinguishComment(R.string.distinguish_comment),
  UndistinguishComment(R.string.undistinguish_comment),
  PurgeComment(R.string.purge_comment),
  BanFromCommunity(R.string.ban_user_from_community),
  UnbanFromCommunity(R.string.unban_user_from_community),
  AddModerator(R.string.add_mod),
  TransferCommunity(R.string.transfer_community_ownership),
  BanFromSite(R.string.ban_user_from_site),
  UnbanFromSite(R.string.unban_user_from_site),
  PurgePerson(R.string.purge_person),
  RemoveCommunity(R.string.remove_community),
  RestoreCommunity(R.string.restore_community),
  HideCommunity(R.string.hide_community),
  UnhideCommunity(R.string.unhide_community),
  PurgeCommunity(R.string.purge_community),
}
