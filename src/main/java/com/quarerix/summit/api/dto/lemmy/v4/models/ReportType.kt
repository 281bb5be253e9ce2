package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 *
 * Values: all,posts,comments,private_messages,communities
 */

enum class ReportType(val value: kotlin.String) {

    @SerializedName(value = "all")
    all("all"),

    @SerializedName(value = "posts")
    posts("posts"),

    @SerializedName(value = "comments")
    comments("comments"),

    @SerializedName(value = "private_messages")
    private_messages("private_messages"),

    @SerializedName(value = "communities")
    communities("communities");

    /**
     * Override [toString()] to avoid using the enum variable name as the value, and instead use
     * the actual value defined in the API spec file.
     *
     * This solves a problem when the variable name and its value are different, and ensures that
     * the client sends the correct enum values to the server always.
     */
    override fun toString(): kotlin.String = value

    companion object
}
