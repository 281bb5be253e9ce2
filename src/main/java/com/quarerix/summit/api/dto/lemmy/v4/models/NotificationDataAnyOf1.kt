/*
 * Holds the Gson-mapped JSON for a mod-action notification: a required modlog entry and type tag,
 * plus optional targets (comment, post, community, instance, person) and the moderator.
 */
package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

data class NotificationDataAnyOf1 (

    @SerializedName("modlog")
    val modlog: Modlog,

    @SerializedName("type_")
    val type: Type,

    @SerializedName("target_comment")
    val targetComment: Comment? = null,

    @SerializedName("target_post")
    val targetPost: Post? = null,

    @SerializedName("target_community")
    val targetCommunity: Community? = null,

    @SerializedName("target_instance")
    val targetInstance: Instance? = null,

    @SerializedName("target_person")
    val targetPerson: Person? = null,

    @SerializedName("moderator")
    val moderator: Person? = null

) {

    /**
     * Values: mod_action
     */

    enum class Type(val value: kotlin.String) {

        /**
         * Gson reads and writes this constant as the JSON string mod_action, the only value the
         * type_ key can take here.
         */
        @SerializedName("mod_action")
        mod_action("mod_action");

    }


}
