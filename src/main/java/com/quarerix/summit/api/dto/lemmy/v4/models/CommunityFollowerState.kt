package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * Where a follow of a community stands.
 *
 * Values: Accepted,Pending,ApprovalRequired
 */
enum class CommunityFollowerState(val value: kotlin.String) {

    @SerializedName("Accepted")
    Accepted("Accepted"),

    @SerializedName("Pending")
    Pending("Pending"),

    @SerializedName("ApprovalRequired")
    ApprovalRequired("ApprovalRequired");

    override fun toString(): kotlin.String = value
}
