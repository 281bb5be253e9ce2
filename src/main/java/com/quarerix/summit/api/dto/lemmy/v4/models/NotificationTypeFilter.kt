package com.quarerix.summit.api.dto.lemmy.v4.models

import unnamed.gj5

/**
 * Values: mention,reply,subscribed,private_message,mod_action
 */

enum class NotificationTypeFilter(val value: String) {

    /**
     * Same constants as NotificationType, but toString here is not overridden.
     */
    @gj5("mention")
    mention("mention"),

    @gj5("reply")
    reply("reply"),

    @gj5("subscribed")
    subscribed("subscribed"),

    @gj5("private_message")
    private_message("private_message"),

    @gj5("mod_action")
    mod_action("mod_action");

}
