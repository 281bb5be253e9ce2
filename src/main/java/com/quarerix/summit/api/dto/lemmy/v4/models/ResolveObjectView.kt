/*
 * Holds one JSON object that Gson maps field by field from the snake_case keys in its
 * SerializedName annotations, combining post, comment, community, person and multi-community data
 * with ban and role flags. equals, hashCode and toString each walk the same set of properties in
 * the same order, so instances that compare equal also hash alike. The nested Type enum holds the
 * single value that the type_ key can name for this view.
 */
package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * Properties without a default must be passed when the class is built in Kotlin, and the String?
 * ban-expiry properties accept null but still need an argument. The action, image and follow
 * properties default to null and may be left out. All properties are val, so an instance never
 * changes after it is built.
 */
class ResolveObjectView (
  @SerializedName("ban_expires_at")
  val banExpiresAt: kotlin.String?,

  @SerializedName("banned")
  val banned: kotlin.Boolean,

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

  @SerializedName("follow_state")
  val followState: CommunityFollowerState? = null,

  @SerializedName("image_details")
  val imageDetails: ImageDetails? = null,

  @SerializedName("is_admin")
  val isAdmin: kotlin.Boolean,

  @SerializedName("multi")
  val multi: MultiCommunity,

  @SerializedName("owner")
  val owner: Person,

  @SerializedName("person")
  val person: Person,

  @SerializedName("person_actions")
  val personActions: PersonActions? = null,

  @SerializedName("post")
  val post: Post,

  @SerializedName("post_actions")
  val postActions: PostActions? = null,

  @SerializedName("tags")
  val tags: kotlin.collections.List<CommunityTag>,

  @SerializedName("type_")
  val type: ResolveObjectView.Type
) {

  /**
   *
   * Values: multi_community
   */
  enum class Type(val value: kotlin.String) {

    /**
     * The annotation ties the JSON text multi_community to this constant, so it is the only type_
     * text that maps onto this enum; value repeats the same text for code that needs a String.
     */
    @SerializedName("multi_community")
    multi_community("multi_community");
  }


  // Compares every constructor property, nullable ones included, and returns false at the first
  // one that differs; nested model properties are compared with their own equals.
  override fun equals(other: Any?): kotlin.Boolean {
    // The same reference is equal without checking any property.
    if (this === other) return true
    // Null and instances of any other class are unequal; past this check, other is smart-cast to
    // ResolveObjectView.
    if (other !is ResolveObjectView) return false

    other as ResolveObjectView
    if (this.type != other.type) return false
    if (this.creatorBannedFromCommunity != other.creatorBannedFromCommunity) return false
    if (this.creatorIsModerator != other.creatorIsModerator) return false
    if (this.creatorBanned != other.creatorBanned) return false
    if (this.canMod != other.canMod) return false
    if (this.tags != other.tags) return false
    if (this.creatorIsAdmin != other.creatorIsAdmin) return false
    if (this.community != other.community) return false
    if (this.creator != other.creator) return false
    if (this.post != other.post) return false
    if (this.comment != other.comment) return false
    if (this.banned != other.banned) return false
    if (this.isAdmin != other.isAdmin) return false
    if (this.person != other.person) return false
    if (this.owner != other.owner) return false
    if (this.multi != other.multi) return false
    // For nullable properties the != check is null-safe: two nulls match, and null against a value
    // differs.
    if (this.creatorCommunityBanExpiresAt != other.creatorCommunityBanExpiresAt) return false
    if (this.creatorBanExpiresAt != other.creatorBanExpiresAt) return false
    if (this.postActions != other.postActions) return false
    if (this.personActions != other.personActions) return false
    if (this.communityActions != other.communityActions) return false
    if (this.imageDetails != other.imageDetails) return false
    if (this.commentActions != other.commentActions) return false
    if (this.banExpiresAt != other.banExpiresAt) return false
    if (this.followState != other.followState) return false
    return true
  }

  // Folds each property into result with result = 31 * result + h, in the order equals checks
  // them, so equal instances get equal hashes; Int overflow wraps around without error. Example:
  // if result is 10 and creatorBannedFromCommunity is true, its Boolean hash is 1231 and the next
  // result is 31 * 10 + 1231 = 1541.
  override fun hashCode(): kotlin.Int {
    var result = type.hashCode()
    result = 31 * result + creatorBannedFromCommunity.hashCode()
    result = 31 * result + creatorIsModerator.hashCode()
    result = 31 * result + creatorBanned.hashCode()
    result = 31 * result + canMod.hashCode()
    // java.util.Objects.hashCode returns 0 for a null reference instead of throwing.
    result = 31 * result + java.util.Objects.hashCode(tags)
    result = 31 * result + creatorIsAdmin.hashCode()
    result = 31 * result + java.util.Objects.hashCode(community)
    result = 31 * result + java.util.Objects.hashCode(creator)
    result = 31 * result + java.util.Objects.hashCode(post)
    result = 31 * result + java.util.Objects.hashCode(comment)
    result = 31 * result + banned.hashCode()
    result = 31 * result + isAdmin.hashCode()
    result = 31 * result + java.util.Objects.hashCode(person)
    result = 31 * result + java.util.Objects.hashCode(owner)
    result = 31 * result + java.util.Objects.hashCode(multi)
    // A null nullable property adds 0, the same value Objects.hashCode would give.
    result = 31 * result + (creatorCommunityBanExpiresAt?.hashCode() ?: 0)
    result = 31 * result + (creatorBanExpiresAt?.hashCode() ?: 0)
    result = 31 * result + (postActions?.hashCode() ?: 0)
    result = 31 * result + (personActions?.hashCode() ?: 0)
    result = 31 * result + (communityActions?.hashCode() ?: 0)
    result = 31 * result + (imageDetails?.hashCode() ?: 0)
    result = 31 * result + (commentActions?.hashCode() ?: 0)
    result = 31 * result + (banExpiresAt?.hashCode() ?: 0)
    result = 31 * result + (followState?.hashCode() ?: 0)
    return result
  }

  // Lists properties in the equals order rather than declaration order and embeds each nested
  // object's own toString output, so the text grows with the nested data.
  override fun toString(): String{
    return "ResolveObjectView(" +
            "type=${ type }, " +
            "creatorBannedFromCommunity=${ creatorBannedFromCommunity }, " +
            "creatorIsModerator=${ creatorIsModerator }, " +
            "creatorBanned=${ creatorBanned }, " +
            "canMod=${ canMod }, " +
            "tags=${ tags }, " +
            "creatorIsAdmin=${ creatorIsAdmin }, " +
            "community=${ community }, " +
            "creator=${ creator }, " +
            "post=${ post }, " +
            "comment=${ comment }, " +
            "banned=${ banned }, " +
            "isAdmin=${ isAdmin }, " +
            "person=${ person }, " +
            "owner=${ owner }, " +
            "multi=${ multi }, " +
            "creatorCommunityBanExpiresAt=${ creatorCommunityBanExpiresAt }, " +
            "creatorBanExpiresAt=${ creatorBanExpiresAt }, " +
            "postActions=${ postActions }, " +
            "personActions=${ personActions }, " +
            "communityActions=${ communityActions }, " +
            "imageDetails=${ imageDetails }, " +
            "commentActions=${ commentActions }, " +
            "banExpiresAt=${ banExpiresAt }, " +
            "followState=${ followState }" +
    ")"
  }
}
