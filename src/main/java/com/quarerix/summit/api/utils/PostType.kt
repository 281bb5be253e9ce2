package com.quarerix.summit.api.utils

/** What a post shows: an image, a video, text only, or a link. */
enum class PostType {
    Image,
    Video,
    Text,
    Link,
}
