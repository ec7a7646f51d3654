/*
 * Builds a new Paint for an Avatar on each call, chosen by type. Type 0 is an anti-aliased grey
 * fill, 1 is a green fill, and any other value is a white stroke.
 */
package app.ui.resources

import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.drarivia.patternlib.hoopla.Avatar

class AvatarPaintProvider(private val view: Avatar, private val type: Int) : () -> Paint {
    override fun invoke(): Paint = when (type) {
        0 -> Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(view.context, ColorIds.neutral_grey_400)
            style = Paint.Style.FILL
        }
        1 -> Paint().apply {
            style = Paint.Style.FILL
            color = view.resources.getColor(ColorIds.brand_green_700)
        }
        else -> Paint().apply {
            style = Paint.Style.STROKE
            color = view.resources.getColor(ColorIds.care_white)
            // Stroke width is given in pixels, so it does not scale with screen density.
            strokeWidth = 4f
        }
    }
}
