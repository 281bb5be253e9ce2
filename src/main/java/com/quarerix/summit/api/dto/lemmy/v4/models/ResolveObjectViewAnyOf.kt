/*
 * Holds a JSON object that Gson maps onto a post-shaped view: the post with its community and
 * creator, the creator's ban and role flags, tags, and optional action, image and ban-expiry data.
 * equals, hashCode and toString each walk all these properties in one shared order, so instances
 * that compare equal hash alike. The nested Type enum names the only type_ value this shape
 * carries.
 */
package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * Unlike ResolveObjectView, this class has no comment, person, owner or multi properties, and its
 * Type constant is post.
 */
class ResolveObjectViewAnyOf (
  @SerializedName("can_mod")
  val canMod: kotlin.Boolean,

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

  @SerializedName("image_details")
  val imageDetails: ImageDetails? = null,

  @SerializedName("person_actions")
  val personActions: PersonActions? = null,

  @SerializedName("post")
  val post: Post,

  @SerializedName("post_actions")
  val postActions: PostActions? = null,

  @SerializedName("tags")
  val tags: kotlin.collections.List<CommunityTag>,

  @SerializedName("type_")
  val type: ResolveObjectViewAnyOf.Type
) {

  /**
   *
   * Values: post
   */
  enum class Type(val value: kotlin.String) {

    /**
     * Only the JSON text post maps onto this constant; value keeps the same text as a String.
     */
    @SerializedName("post")
    post("post");
  }


  /**
   * Returns false at the first property that differs, after the identity and class checks;
   * nullable properties are compared with null-safe !=, so two nulls match.
   */
  override fun equals(other: Any?): kotlin.Boolean {
    if (this === other) return true
    // Rejects null and every other class, including ResolveObjectView and ResolveObjectViewAnyOf1,
    // even when their shared properties hold the same values.
    if (other !is ResolveObjectViewAnyOf) return false

    other as ResolveObjectViewAnyOf
    if (this.creatorBannedFromCommunity != other.creatorBannedFromCommunity) return false
    if (this.creatorIsModerator != other.creatorIsModerator) return false
    if (this.creatorBanned != other.creatorBanned) return false
    if (this.canMod != other.canMod) return false
    if (this.tags != other.tags) return false
    if (this.creatorIsAdmin != other.creatorIsAdmin) return false
    if (this.community != other.community) return false
    if (this.creator != other.creator) return false
    if (this.post != other.post) return false
    if (this.type != other.type) return false
    if (this.creatorCommunityBanExpiresAt != other.creatorCommunityBanExpiresAt) return false
    if (this.creatorBanExpiresAt != other.creatorBanExpiresAt) return false
    if (this.postActions != other.postActions) return false
    if (this.personActions != other.personActions) return false
    if (this.communityActions != other.communityActions) return false
    if (this.imageDetails != other.imageDetails) return false
    return true
  }

  /**
   * Starts from the first property's hash rather than from 0, then applies result = 31 * result +
   * h for each further property. Example: creatorBannedFromCommunity false seeds 1237, and
   * creatorIsModerator true adds 1231, giving 31 * 1237 + 1231 = 39578.
   */
  override fun hashCode(): kotlin.Int {
    var result = creatorBannedFromCommunity.hashCode()
    result = 31 * result + creatorIsModerator.hashCode()
    result = 31 * result + creatorBanned.hashCode()
    result = 31 * result + canMod.hashCode()
    // Non-null properties call hashCode directly here, while ResolveObjectView goes through
    // java.util.Objects.hashCode for them.
    result = 31 * result + tags.hashCode()
    result = 31 * result + creatorIsAdmin.hashCode()
    result = 31 * result + community.hashCode()
    result = 31 * result + creator.hashCode()
    result = 31 * result + post.hashCode()
    result = 31 * result + type.hashCode()
    // A null nullable property adds 0 to the mix.
    result = 31 * result + (creatorCommunityBanExpiresAt?.hashCode() ?: 0)
    result = 31 * result + (creatorBanExpiresAt?.hashCode() ?: 0)
    result = 31 * result + (postActions?.hashCode() ?: 0)
    result = 31 * result + (personActions?.hashCode() ?: 0)
    result = 31 * result + (communityActions?.hashCode() ?: 0)
    result = 31 * result + (imageDetails?.hashCode() ?: 0)
    return result
  }

  /**
   * Prints properties in the equals order, with nested objects rendered by their own toString.
   */
  override fun toString(): String{
    return "ResolveObjectViewAnyOf(" +
            "creatorBannedFromCommunity=${ creatorBannedFromCommunity }, " +
            "creatorIsModerator=${ creatorIsModerator }, " +
            "creatorBanned=${ creatorBanned }, " +
            "canMod=${ canMod }, " +
            "tags=${ tags }, " +
            "creatorIsAdmin=${ creatorIsAdmin }, " +
            "community=${ community }, " +
            "creator=${ creator }, " +
            "post=${ post }, " +
            "type=${ type }, " +
            "creatorCommunityBanExpiresAt=${ creatorCommunityBanExpiresAt }, " +
            "creatorBanExpiresAt=${ creatorBanExpiresAt }, " +
            "postActions=${ postActions }, " +
            "personActions=${ personActions }, " +
            "communityActions=${ communityActions }, " +
            "imageDetails=${ imageDetails }" +
    ")"
  }
}
