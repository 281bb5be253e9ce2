package com.quarerix.summit.api.utils

import com.quarerix.summit.api.dto.lemmy.Community
import com.quarerix.summit.lemmy.CommunityRef
import java.net.URI

/** The instance a community lives on: the host (and port, if any) of its actor id. */
val Community.instance: String
    get() = authorityOf(actorId)

/** The host of the community's instance, as community links name it. */
val Community.communityHost: String
    get() = instance

val Community.instanceName: String
    get() = instance

/** The title, or the name when the title is blank. */
val Community.displayName: String
    get() = title.ifBlank { name }

/** "name@instance". */
fun Community.fullName(): String = "$name@$instance"

fun Community.toCommunityRef(): CommunityRef.CommunityRefByName = CommunityRef.CommunityRefByName(name, instance)

internal fun authorityOf(actorId: String): String =
    try {
        URI(actorId).rawAuthority ?: actorId
    } catch (e: java.net.URISyntaxException) {
        actorId
    }
