package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * A sign-in provider an instance offers.
 */
data class AdminOAuthProvider (

    @SerializedName("id")
    val id: kotlin.Int,

    @SerializedName("display_name")
    val displayName: kotlin.String,

    @SerializedName("issuer")
    val issuer: kotlin.String,

    @SerializedName("authorization_endpoint")
    val authorizationEndpoint: kotlin.String,

    @SerializedName("token_endpoint")
    val tokenEndpoint: kotlin.String,

    @SerializedName("userinfo_endpoint")
    val userinfoEndpoint: kotlin.String,

    @SerializedName("id_claim")
    val idClaim: kotlin.String,

    @SerializedName("client_id")
    val clientId: kotlin.String,

    @SerializedName("scopes")
    val scopes: kotlin.String,

    @SerializedName("auto_verify_email")
    val autoVerifyEmail: kotlin.Boolean,

    @SerializedName("account_linking_enabled")
    val accountLinkingEnabled: kotlin.Boolean,

    @SerializedName("enabled")
    val enabled: kotlin.Boolean,

    @SerializedName("published_at")
    val publishedAt: kotlin.String
)
