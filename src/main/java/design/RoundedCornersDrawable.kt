package design

import android.graphics.drawable.GradientDrawable

/** A plain background of one colour with rounded corners of [radius] pixels, as the bio pop-over's sheet has. */
class RoundedCornersDrawable(radius: Float, color: Int) : GradientDrawable() {
    init {
        cornerRadius = radius
        setColor(color)
    }
}
