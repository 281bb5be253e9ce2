/*
 * Gson model of the community-report shape of a combined report view, marked by "type_" being
 * "community". It holds the reported community, its report and the creator's ban and role flags,
 * but no post or comment. Flags default to false and nullable fields to null when their keys are
 * missing. creator, community, communityReport and type are lateinit, and equals, hashCode and
 * toString read all of them, so each call throws UninitializedPropertyAccessException if one was
 * never set.
 */
package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

class ReportCombinedViewAnyOf3 {

    @SerializedName("creator_banned_from_community")
    var creatorBannedFromCommunity = false

    @SerializedName("creator_banned")
    var creatorBanned = false

    @SerializedName("creator_is_moderator")
    var creatorIsModerator = false

    @SerializedName("creator_is_admin")
    var creatorIsAdmin = false

    @SerializedName("creator")
    lateinit var creator: Person

    @SerializedName("community")
    lateinit var community: Community

    @SerializedName("community_report")
    lateinit var communityReport: CommunityReport

    @SerializedName("type_")
    lateinit var type: Type

    /**
     * Raw string from the JSON, left unparsed, and null when the key is missing.
     */
    @SerializedName("creator_community_ban_expires_at")
    var creatorCommunityBanExpiresAt: String? = null

    @SerializedName("creator_ban_expires_at")
    var creatorBanExpiresAt: String? = null

    @SerializedName("resolver")
    var resolver: Person? = null

    /**
     * Rejects other runtime classes first, then compares the fields in declaration order and
     * returns false at the first mismatch.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ReportCombinedViewAnyOf3

        if (this.creatorBannedFromCommunity != other.creatorBannedFromCommunity) return false
        if (this.creatorBanned != other.creatorBanned) return false
        if (this.creatorIsModerator != other.creatorIsModerator) return false
        if (this.creatorIsAdmin != other.creatorIsAdmin) return false
        if (this.creator != other.creator) return false
        if (this.community != other.community) return false
        if (this.communityReport != other.communityReport) return false
        if (this.type != other.type) return false
        if (this.creatorCommunityBanExpiresAt != other.creatorCommunityBanExpiresAt) return false
        if (this.creatorBanExpiresAt != other.creatorBanExpiresAt) return false
        if (this.resolver != other.resolver) return false

        return true
    }

    override fun hashCode(): kotlin.Int {
        // Starts from the first flag's hash instead of from a list as the comment shape does. Each
        // later step multiplies by 31 before adding, and each null nullable field adds 0. With all
        // four flags false, the first two steps give 31 * 1237 + 1237 = 39584.
        var result = creatorBannedFromCommunity.hashCode()
        result = 31 * result + creatorBanned.hashCode()
        result = 31 * result + creatorIsModerator.hashCode()
        result = 31 * result + creatorIsAdmin.hashCode()
        result = 31 * result + creator.hashCode()
        result = 31 * result + community.hashCode()
        result = 31 * result + communityReport.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (creatorCommunityBanExpiresAt?.hashCode() ?: 0)
        result = 31 * result + (creatorBanExpiresAt?.hashCode() ?: 0)
        result = 31 * result + (resolver?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "ReportCombinedViewAnyOf3(creatorBannedFromCommunity=$creatorBannedFromCommunity, creatorBanned=$creatorBanned, creatorIsModerator=$creatorIsModerator, creatorIsAdmin=$creatorIsAdmin, creator=$creator, community=$community, communityReport=$communityReport, type=$type, creatorCommunityBanExpiresAt=$creatorCommunityBanExpiresAt, creatorBanExpiresAt=$creatorBanExpiresAt, resolver=$resolver)"

    /**
     * Values: community
     */

    enum class Type(val value: kotlin.String) {

        /**
         * Only "community" maps to this constant, which separates this shape from the comment and
         * private-message shapes.
         */
        @SerializedName(value = "community")
        community("community");

    }

}
