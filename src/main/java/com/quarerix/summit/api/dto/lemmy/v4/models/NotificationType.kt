/*
 * Lists the notification kinds and maps each one to and from its JSON string through Gson;
 * toString returns that same string rather than the constant name.
 */
package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * Values: mention,reply,subscribed,private_message,mod_action
 */

enum class NotificationType(val value: String) {

    @SerializedName("mention")
    mention("mention"),

    @SerializedName("reply")
    reply("reply"),

    @SerializedName("subscribed")
    subscribed("subscribed"),

    @SerializedName("private_message")
    private_message("private_message"),

    @SerializedName("mod_action")
    mod_action("mod_action");

    /**
     * Returns the serialized value instead of the enum constant name.
     */
    override fun toString(): String = value

    /**
     * This companion object is empty, but it still lets extension functions be declared on
     * NotificationType.Companion.
     */
    companion object {
    }
}
