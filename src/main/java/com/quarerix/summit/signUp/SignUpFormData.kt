package com.quarerix.summit.signUp

/** What the user entered so far, sent with the sign-up. */
data class SignUpFormData(
    val instance: String = "",
    val username: String = "",
    val email: String = "",
    val password: String = "",
    val answer: String = "",
    val captchaUuid: String? = null,
    val captchaAnswer: String? = null,
)
