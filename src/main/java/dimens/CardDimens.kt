package dimens

import android.content.res.Resources
import xf.DpConverter

/** The family's booking cards' sizes: dp to pixels, and the gap before each card after the first (8dp). */
object CardDimens {
    val converter = DpConverter

    val edgeMargin: Int get() = (8 * Resources.getSystem().displayMetrics.density).toInt()
}
