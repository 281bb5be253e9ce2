package com.quarerix.summit.preview

/** The streaming format of a video link, which decides how the player loads it. */
enum class VideoType {
  Unknown,
  Dash,
  Hls,
}
