package com.quarerix.summit.api.dto.lemmy.v4.models

import unnamed.gj5

/**
 * Payload of a mod_action notification. Only modlog and type are required. Each target and the
 * moderator are nullable and default to null.
 */
data class NotificationDataAnyOf1 (

    @gj5("modlog")
    private val modlog: Modlog,

    @gj5("type_")
    private val type: Type,

    @gj5("target_comment")
    private val targetComment: Comment? = null,

    @gj5("target_post")
    private val targetPost: Post? = null,

    @gj5("target_community")
    private val targetCommunity: Community? = null,

    @gj5("target_instance")
    private val targetInstance: Instance? = null,

    @gj5("target_person")
    private val targetPerson: Person? = null,

    @gj5("moderator")
    private val moderator: Person? = null

) {

    /**
     * Values: mod_action
     */

    enum class Type(val value: kotlin.String) {

        /**
         * The only constant. Its annotation string matches its value.
         */
        @gj5("mod_action")
        mod_action("mod_action");

    }


}
