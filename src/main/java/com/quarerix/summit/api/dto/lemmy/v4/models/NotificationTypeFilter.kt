/*
 * Lists the same five kinds as NotificationType, each mapped by Gson to its JSON string; with no
 * toString override, toString gives the constant name, which here equals each value.
 */
package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * Values: mention,reply,subscribed,private_message,mod_action
 */

enum class NotificationTypeFilter(val value: String) {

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

}
