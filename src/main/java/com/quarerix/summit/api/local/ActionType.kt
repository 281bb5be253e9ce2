package com.quarerix.summit.api.local

import kotlinx.serialization.Serializable

/** Who took a moderation action: a community moderator or an instance admin. */
@Serializable
enum class ActionType {
    Mod,
    Admin,
}
