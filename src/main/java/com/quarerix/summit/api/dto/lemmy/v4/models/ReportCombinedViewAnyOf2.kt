/*
 * Gson model of the private-message report shape of a combined report view, marked by "type_"
 * being "private_message", and carrying no community fields. Flags default to false and nullable
 * fields to null when their keys are missing. The four lateinit objects and type must be set
 * before equals, hashCode or toString is called, since each call reads all of them.
 */
package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

class ReportCombinedViewAnyOf2 {

    @SerializedName("creator_banned")
    var creatorBanned = false

    @SerializedName("creator_is_admin")
    var creatorIsAdmin = false

    @SerializedName("private_message_creator")
    lateinit var privateMessageCreator: Person

    @SerializedName("creator")
    lateinit var creator: Person

    @SerializedName("private_message")
    lateinit var privateMessage: PrivateMessage

    @SerializedName("private_message_report")
    lateinit var privateMessageReport: PrivateMessageReport

    @SerializedName("type_")
    lateinit var type: Type

    @SerializedName("creator_ban_expires_at")
    var creatorBanExpiresAt: String? = null

    @SerializedName("resolver")
    var resolver: Person? = null

    /**
     * Matches only the exact same runtime class, then compares fields in declaration order and
     * returns false at the first difference.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ReportCombinedViewAnyOf2

        if (this.creatorBanned != other.creatorBanned) return false
        if (this.creatorIsAdmin != other.creatorIsAdmin) return false
        if (this.privateMessageCreator != other.privateMessageCreator) return false
        if (this.creator != other.creator) return false
        if (this.privateMessage != other.privateMessage) return false
        if (this.privateMessageReport != other.privateMessageReport) return false
        if (this.type != other.type) return false
        if (this.creatorBanExpiresAt != other.creatorBanExpiresAt) return false
        if (this.resolver != other.resolver) return false

        return true
    }

    override fun hashCode(): kotlin.Int {
        // Boolean.hashCode gives 1231 for true and 1237 for false, the same values the comment
        // shape writes out by hand. With creatorBanned false and creatorIsAdmin true, the first
        // two steps give 31 * 1237 + 1231 = 39578.
        var result = creatorBanned.hashCode()
        result = 31 * result + creatorIsAdmin.hashCode()
        result = 31 * result + privateMessageCreator.hashCode()
        result = 31 * result + creator.hashCode()
        result = 31 * result + privateMessage.hashCode()
        result = 31 * result + privateMessageReport.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (creatorBanExpiresAt?.hashCode() ?: 0)
        result = 31 * result + (resolver?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "ReportCombinedViewAnyOf2(creatorBanned=$creatorBanned, creatorIsAdmin=$creatorIsAdmin, privateMessageCreator=$privateMessageCreator, creator=$creator, privateMessage=$privateMessage, privateMessageReport=$privateMessageReport, type=$type, creatorBanExpiresAt=$creatorBanExpiresAt, resolver=$resolver)"

    /**
     * Values: private_message
     */

    enum class Type(val value: kotlin.String) {

        /**
         * Only this string maps to a constant, which is what tells this shape apart from the
         * others.
         */
        @SerializedName(value = "private_message")
        private_message("private_message");

    }

}
