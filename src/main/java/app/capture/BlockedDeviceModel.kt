package app.capture

/**
 * Device models (Build.MODEL) whose front camera the video screens do not use. The code names no
 * model, so the list is empty.
 */
enum class BlockedDeviceModel
