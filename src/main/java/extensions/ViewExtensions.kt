package extensions

import android.view.View
import com.drarivia.patternlib.hoopla.Avatar
import util.ViewUtils

/** Shows the view when [show] is true, else removes it from the layout (GONE). */
fun View.visible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

/** Loads the photo at [url] into the avatar; with no photo the avatar draws the display name's initials. */
fun Avatar.loadImage(url: String?) {
    imageUrl = url
    ViewUtils.loadImage(context, url, this)
}

/** This many dp in pixels on the device's screen. */
fun Float.toPx(): Int = (this * android.content.res.Resources.getSystem().displayMetrics.density + 0.5f).toInt()
