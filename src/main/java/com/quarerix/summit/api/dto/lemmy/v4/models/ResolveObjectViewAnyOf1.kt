/*
 * Holds a JSON object that Gson maps onto a comment-shaped view: the comment with its post,
 * community and creator, the creator's ban and role flags, tags, and optional action and
 * ban-expiry data. equals, hashCode and toString each walk all properties in one shared order, so
 * equal instances hash alike. The nested Type enum names the only type_ value this shape carries.
 */
package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * Compared with ResolveObjectViewAnyOf, this class adds comment and commentActions but has no
 * postActions or imageDetails, and its Type constant is comment.
 */
class ResolveObjectViewAnyOf1 (
  @SerializedName("can_mod")
  val canMod: kotlin.Boolean,

  @SerializedName("comment")
  val comment: Comment,

  @SerializedName("comment_actions")
  val commentActions: CommentActions? = null,

  @SerializedName("community")
  val community: Community,

  @SerializedName("community_actions")
  val communityActions: CommunityActions? = null,

  @SerializedName("creator")
  val creator: Person,

  @SerializedName("creator_ban_expires_at")
  val creatorBanExpiresAt: kotlin.String?,

  @SerializedName("creator_banned")
  val creatorBanned: kotlin.Boolean,

  @SerializedName("creator_banned_from_community")
  val creatorBannedFromCommunity: kotlin.Boolean,

  @SerializedName("creator_community_ban_expires_at")
  val creatorCommunityBanExpiresAt: kotlin.String?,

  @SerializedName("creator_is_admin")
  val creatorIsAdmin: kotlin.Boolean,

  @SerializedName("creator_is_moderator")
  val creatorIsModerator: kotlin.Boolean,

  @SerializedName("person_actions")
  val personActions: PersonActions? = null,

  @SerializedName("post")
  val post: Post,

  @SerializedName("tags")
  val tags: kotlin.collections.List<CommunityTag>,

  @SerializedName("type_")
  val type: ResolveObjectViewAnyOf1.Type
) {

  /**
   *
   * Values: comment
   */
  enum class Type(val value: kotlin.String) {

    /**
     * Only the JSON text comment maps onto this constant; value holds the same text as a String.
     */
    @SerializedName("comment")
    comment("comment");
  }


  /**
   * Checks post before creator, the same order hashCode follows; a nullable property that is null
   * on both sides counts as a match, and the first difference returns false.
   */
  override fun equals(other: Any?): kotlin.Boolean {
    if (this === other) return true
    // Instances of the other view classes are never equal to this one, whatever their shared
    // properties hold.
    if (other !is ResolveObjectViewAnyOf1) return false

    other as ResolveObjectViewAnyOf1
    if (this.creatorBannedFromCommunity != other.creatorBannedFromCommunity) return false
    if (this.creatorIsModerator != other.creatorIsModerator) return false
    if (this.creatorBanned != other.creatorBanned) return false
    if (this.canMod != other.canMod) return false
    if (this.tags != other.tags) return false
    if (this.creatorIsAdmin != other.creatorIsAdmin) return false
    if (this.community != other.community) return false
    if (this.post != other.post) return false
    if (this.creator != other.creator) return false
    if (this.comment != other.comment) return false
    if (this.type != other.type) return false
    if (this.creatorCommunityBanExpiresAt != other.creatorCommunityBanExpiresAt) return false
    if (this.creatorBanExpiresAt != other.creatorBanExpiresAt) return false
    if (this.personActions != other.personActions) return false
    if (this.commentActions != other.commentActions) return false
    if (this.communityActions != other.communityActions) return false
    return true
  }

  /**
   * Applies result = 31 * result + h over all properties in the equals order, and Int overflow
   * wraps around without error. Example: creatorBannedFromCommunity false seeds 1237, and if
   * creatorIsModerator is also false the next result is 31 * 1237 + 1237 = 39584.
   */
  override fun hashCode(): kotlin.Int {
    var result = creatorBannedFromCommunity.hashCode()
    result = 31 * result + creatorIsModerator.hashCode()
    result = 31 * result + creatorBanned.hashCode()
    result = 31 * result + canMod.hashCode()
    result = 31 * result + tags.hashCode()
    result = 31 * result + creatorIsAdmin.hashCode()
    result = 31 * result + community.hashCode()
    result = 31 * result + post.hashCode()
    result = 31 * result + creator.hashCode()
    result = 31 * result + comment.hashCode()
    result = 31 * result + type.hashCode()
    // A null nullable property contributes 0.
    result = 31 * result + (creatorCommunityBanExpiresAt?.hashCode() ?: 0)
    result = 31 * result + (creatorBanExpiresAt?.hashCode() ?: 0)
    result = 31 * result + (personActions?.hashCode() ?: 0)
    result = 31 * result + (commentActions?.hashCode() ?: 0)
    result = 31 * result + (communityActions?.hashCode() ?: 0)
    return result
  }

  /**
   * The text follows the equals order, with nested objects shown through their own toString.
   */
  override fun toString(): String{
    return "ResolveObjectViewAnyOf1(" +
            "creatorBannedFromCommunity=${ creatorBannedFromCommunity }, " +
            "creatorIsModerator=${ creatorIsModerator }, " +
            "creatorBanned=${ creatorBanned }, " +
            "canMod=${ canMod }, " +
            "tags=${ tags }, " +
            "creatorIsAdmin=${ creatorIsAdmin }, " +
            "community=${ community }, " +
            "post=${ post }, " +
            "creator=${ creator }, " +
            "comment=${ comment }, " +
            "type=${ type }, " +
            "creatorCommunityBanExpiresAt=${ creatorCommunityBanExpiresAt }, " +
            "creatorBanExpiresAt=${ creatorBanExpiresAt }, " +
            "personActions=${ personActions }, " +
            "commentActions=${ commentActions }, " +
            "communityActions=${ communityActions }" +
    ")"
  }
}
