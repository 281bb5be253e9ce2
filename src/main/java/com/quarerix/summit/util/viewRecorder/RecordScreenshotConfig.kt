package com.quarerix.summit.util.viewRecorder

/**
 * How a screenshot is recorded: the screenshot scrolls past from its top to its bottom in
 * [lengthMs], at [fps] frames a second, in a frame [frameAspectRatio] times as tall as it is wide
 * (the whole screenshot when it is shorter), written as [recordingType].
 */
data class RecordScreenshotConfig(
    val recordingType: RecordingType = RecordingType.Gif,
    val lengthMs: Long = 4000,
    val fps: Int = 15,
    val frameAspectRatio: Float = 16f / 9f,
) : java.io.Serializable
