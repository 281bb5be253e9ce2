package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * Where a follow of a community stands.
 *
 * Values (as the server writes them): accepted, pending, approval_required
 */
enum class CommunityFollowerState(val value: kotlin.String) {

    @SerializedName("accepted")
    Accepted("accepted"),

    @SerializedName("pending")
    Pending("pending"),

    @SerializedName("approval_required")
    ApprovalRequired("approval_required");

    override fun toString(): kotlin.String = value
}
