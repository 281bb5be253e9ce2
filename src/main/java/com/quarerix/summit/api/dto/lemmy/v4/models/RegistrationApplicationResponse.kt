package com.quarerix.summit.api.dto.lemmy.v4.models

import com.google.gson.annotations.SerializedName

/**
 * A registration application after a decision.
 */
data class RegistrationApplicationResponse (

    @SerializedName("registration_application")
    val registrationApplication: RegistrationApplicationView
)
