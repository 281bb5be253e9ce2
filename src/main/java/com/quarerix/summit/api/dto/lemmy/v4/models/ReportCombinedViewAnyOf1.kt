/*
 * Gson model of the comment-report shape of a combined report view, marked by "type_" being
 * "comment". Gson fills each field from the JSON key in its SerializedName. When Gson builds the
 * object through the no-arg constructor, a missing key leaves the default in place: false for
 * flags and null for nullable fields. The object fields are lateinit and have no default. equals,
 * hashCode and toString read every field, so each call throws UninitializedPropertyAccessException
 * if any lateinit field was never set.
 */
package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * Gson model of the comment-report shape of a report view, selected by "type_" being "comment".
 */
class ReportCombinedViewAnyOf1 {

    /**
     * hashCode reads this field first, so an unset list makes hashCode throw before any other
     * field is touched.
     */
    @SerializedName("tags")
    lateinit var tags: List<CommunityTag>

    /**
     * Stays false when the key is absent; hashCode folds it in as 1231 for true and 1237 for
     * false.
     */
    @SerializedName("creator_banned_from_community")
    var creatorBannedFromCommunity = false

    @SerializedName("creator_banned")
    var creatorBanned = false

    @SerializedName("creator_is_moderator")
    var creatorIsModerator = false

    @SerializedName("creator_is_admin")
    var creatorIsAdmin = false

    @SerializedName("comment_creator")
    lateinit var commentCreator: Person

    @SerializedName("creator")
    lateinit var creator: Person

    @SerializedName("community")
    lateinit var community: Community

    @SerializedName("post")
    lateinit var post: Post

    @SerializedName("comment")
    lateinit var comment: Comment

    @SerializedName("comment_report")
    lateinit var commentReport: CommentReport

    /**
     * Only the string "comment" maps to a Type constant, which sets this shape apart from the
     * private-message and community shapes.
     */
    @SerializedName("type_")
    lateinit var type: Type

    /**
     * Kept as the raw JSON string; nothing here parses it as a time.
     */
    @SerializedName("creator_community_ban_expires_at")
    var creatorCommunityBanExpiresAt: String? = null

    @SerializedName("creator_ban_expires_at")
    var creatorBanExpiresAt: String? = null

    @SerializedName("community_actions")
    var communityActions: CommunityActions? = null

    @SerializedName("person_actions")
    var personActions: PersonActions? = null

    @SerializedName("resolver")
    var resolver: Person? = null

    @SerializedName("comment_actions")
    var commentActions: CommentActions? = null

    /**
     * Any other runtime class returns false, subclasses included, because the classes are compared
     * exactly. The fields are then checked in declaration order, stopping at the first mismatch.
     * Reading an unset lateinit field on either side throws.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ReportCombinedViewAnyOf1

        if (this.tags != other.tags) return false
        if (this.creatorBannedFromCommunity != other.creatorBannedFromCommunity) return false
        if (this.creatorBanned != other.creatorBanned) return false
        if (this.creatorIsModerator != other.creatorIsModerator) return false
        if (this.creatorIsAdmin != other.creatorIsAdmin) return false
        if (this.commentCreator != other.commentCreator) return false
        if (this.creator != other.creator) return false
        if (this.community != other.community) return false
        if (this.post != other.post) return false
        if (this.comment != other.comment) return false
        if (this.commentReport != other.commentReport) return false
        if (this.type != other.type) return false
        if (this.creatorCommunityBanExpiresAt != other.creatorCommunityBanExpiresAt) return false
        if (this.creatorBanExpiresAt != other.creatorBanExpiresAt) return false
        if (this.communityActions != other.communityActions) return false
        if (this.personActions != other.personActions) return false
        if (this.resolver != other.resolver) return false
        if (this.commentActions != other.commentActions) return false

        return true
    }

    /**
     * Each step multiplies the running total by 31 and adds the next field's hash, with 1231 or
     * 1237 for flags and 0 for a null nullable field. For example, an empty tags list hashes to 1,
     * and with creatorBannedFromCommunity true the next step gives 31 * 1 + 1231 = 1262.
     */
    override fun hashCode(): kotlin.Int {
        var result = tags.hashCode()
        result = 31 * result + (if (creatorBannedFromCommunity) 1231 else 1237)
        result = 31 * result + (if (creatorBanned) 1231 else 1237)
        result = 31 * result + (if (creatorIsModerator) 1231 else 1237)
        result = 31 * result + (if (creatorIsAdmin) 1231 else 1237)
        result = 31 * result + commentCreator.hashCode()
        result = 31 * result + creator.hashCode()
        result = 31 * result + community.hashCode()
        result = 31 * result + post.hashCode()
        result = 31 * result + comment.hashCode()
        result = 31 * result + commentReport.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (creatorCommunityBanExpiresAt?.hashCode() ?: 0)
        result = 31 * result + (creatorBanExpiresAt?.hashCode() ?: 0)
        result = 31 * result + (communityActions?.hashCode() ?: 0)
        result = 31 * result + (personActions?.hashCode() ?: 0)
        result = 31 * result + (resolver?.hashCode() ?: 0)
        result = 31 * result + (commentActions?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field through its own toString, so it also throws when a lateinit field is
     * unset.
     */
    override fun toString(): String = "ReportCombinedViewAnyOf1(tags=$tags, creatorBannedFromCommunity=$creatorBannedFromCommunity, creatorBanned=$creatorBanned, creatorIsModerator=$creatorIsModerator, creatorIsAdmin=$creatorIsAdmin, commentCreator=$commentCreator, creator=$creator, community=$community, post=$post, comment=$comment, commentReport=$commentReport, type=$type, creatorCommunityBanExpiresAt=$creatorCommunityBanExpiresAt, creatorBanExpiresAt=$creatorBanExpiresAt, communityActions=$communityActions, personActions=$personActions, resolver=$resolver, commentActions=$commentActions)"

    /**
     * Values: comment
     */

    enum class Type(val value: kotlin.String) {

        /**
         * SerializedName lets Gson read and write the JSON string "comment" for this constant;
         * value holds the same text for callers.
         */
        @SerializedName(value = "comment")
        comment("comment");

    }

}
