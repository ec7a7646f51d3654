package images

import com.drarivia.patternlib.hoopla.Avatar
import no.ImageLoader

/** Loads a caregiver's picture into an avatar, as the backup-care provider profile calls it (the default picture without one). */
object FeatureFlagHolder {
    fun loadAvatar(avatar: Avatar, url: String?) = ImageLoader.loadAvatar(avatar.context, url, avatar)
}
