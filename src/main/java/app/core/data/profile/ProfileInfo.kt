package app.core.data.profile

/**
 * One face of a face pile: the member's picture, and the name its default picture (the initials)
 * is drawn from when there is no picture.
 */
data class ProfileInfo(val imageUrl: String?, val defaultProfileBitmap: String?)
