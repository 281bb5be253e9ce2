package com.quarerix.summit.api.utils

import com.quarerix.summit.api.dto.lemmy.Person

/** The instance a person belongs to: the host (and port, if any) of their actor id. */
val Person.instance: String
    get() = authorityOf(actorId)

/** The name to show: the display name, or the user name when there is none. */
fun Person.getDisplayName(): String = displayName?.takeIf { it.isNotBlank() } ?: name

/** "name@instance". */
fun Person.fullName(): String = "$name@$instance"
