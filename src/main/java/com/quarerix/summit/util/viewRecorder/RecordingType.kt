package com.quarerix.summit.util.viewRecorder

/** The file a screenshot recording is written to: an animated GIF, an MP4 (H.264) or a WebM (VP8) video. */
enum class RecordingType(val extension: String, val mimeType: String) {
  Gif("gif", "image/gif"),
  Mp4("mp4", "video/mp4"),
  Webm("webm", "video/webm"),
}
