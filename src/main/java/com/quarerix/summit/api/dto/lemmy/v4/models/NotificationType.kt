package com.quarerix.summit.api.dto.lemmy.v4.models

import unnamed.gj5

/**
 * Values: mention,reply,subscribed,private_message,mod_action
 */

enum class NotificationType(val value: String) {

    /**
     * Each annotation string equals its value. Keep the two in step, because toString returns
     * value.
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

    /**
     * Returns the serialized value instead of the enum constant name.
     */
    override fun toString(): String = value

    companion object {
    }
}
