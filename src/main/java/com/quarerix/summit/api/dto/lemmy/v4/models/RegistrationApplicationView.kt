package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * A registration application with its local user, its person and the admin who decided it.
 */
data class RegistrationApplicationView (

    @SerializedName("registration_application")
    val registrationApplication: RegistrationApplication,

    @SerializedName("creator_local_user")
    val creatorLocalUser: LocalUser,

    @SerializedName("creator")
    val creator: Person,

    @SerializedName("admin")
    val admin: Person? = null
)
