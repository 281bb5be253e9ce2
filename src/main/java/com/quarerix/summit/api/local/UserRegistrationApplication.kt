/*
 * Turns a server registration application view into the app's own serializable record. The view's
 * nested application, local user and admin are flattened into one object with a three-way status.
 */
package com.quarerix.summit.api.local

import com.quarerix.summit.api.dto.lemmy.Person
import com.quarerix.summit.api.dto.lemmy.RegistrationApplicationView
import kotlinx.serialization.Serializable

/** A sign-up waiting for (or decided by) an admin of the instance. */
@Serializable
data class UserRegistrationApplication(
    val id: Int,
    val creator: Person,
    val answer: String,
    val status: Status,
    val admin: Person?,
    val denyReason: String?,
    val published: String,
) : java.io.Serializable {
    @Serializable
    enum class Status {
        Pending,
        Approved,
        Declined,
    }
}

fun RegistrationApplicationView.toUserRegistrationApplication(): UserRegistrationApplication =
    UserRegistrationApplication(
        id = registrationApplication.id,
        creator = creator,
        answer = registrationApplication.answer,
        status = when {
            // An application with no deciding admin is Pending, whatever the local user's
            // acceptance flag says.
            registrationApplication.adminId == null -> UserRegistrationApplication.Status.Pending
            // Once an admin has decided, the local user's acceptance flag separates Approved from
            // Declined; a decided application with the flag false is Declined.
            creatorLocalUser.acceptedApplication -> UserRegistrationApplication.Status.Approved
            else -> UserRegistrationApplication.Status.Declined
        },
        admin = admin,
        denyReason = registrationApplication.denyReason,
        published = registrationApplication.published,
    )
