package com.quarerix.summit.signUp

/** The sign-up page's state: the step shown and the data entered. */
data class SignUpModel(val scene: SignUpScene, val formData: SignUpFormData)
