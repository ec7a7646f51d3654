package image

import com.drarivia.patternlib.hoopla.Avatar
import no.ImageLoader

/** Shows the picture at url in the avatar; without one the avatar draws its initials. */
fun Avatar.bindAvatar(url: String?) {
    imageUrl = url
    if (url.isNullOrEmpty() || url == "null") {
        setImageDrawable(null)
        invalidate()
    } else {
        ImageLoader.loadProfileImage(context, url, this)
    }
}
