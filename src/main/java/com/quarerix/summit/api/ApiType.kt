package com.quarerix.summit.api

/** Which server API an instance speaks, decided from the version its site reports. */
enum class ApiType {
    LemmyV3,
    LemmyV4,
    PieFedAlpha,
}
