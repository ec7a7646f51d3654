package app.capture

/**
 * Recording quality the video screens pick from the camera's supported sizes, with the width to
 * height ratio of its frame (640x480 and 1280x720).
 */
enum class VideoQuality(val aspectRatio: Float) {
    QUALITY_480P(640f / 480f),
    QUALITY_720P(1280f / 720f)
}
