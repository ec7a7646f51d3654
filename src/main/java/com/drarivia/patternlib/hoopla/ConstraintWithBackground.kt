/*
 * Gives this layout a solid-color background with rounded corners. The color and radius come from
 * XML attributes when the view is built, or from code later. Every path ends in applyBackground,
 * which builds a new ShapeDrawable each time.
 */
package com.drarivia.patternlib.hoopla

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.patterns.library.R

class ConstraintWithBackground @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        context.obtainStyledAttributes(attrs,
                R.styleable.ConstraintWithBackground
        ).let {
            setAttributes(it)
            it.recycle()
        }
    }

    private fun setAttributes(attrs: TypedArray) {
        // The default of 8 is used as raw pixels, not dp, because getDimensionPixelSize returns
        // its default value unconverted.
        val cornerRadius =
                attrs.getDimensionPixelSize(R.styleable.ConstraintWithBackground_cornerRadius, 8)
        // Opaque black in ARGB. The literal is a Long because it is larger than Int.MAX_VALUE, and
        // toInt keeps the same 32 bits as a color int.
        val defBackground = 0xFF000000L.toInt()
        val backgroundColor =
                attrs.getColor(R.styleable.ConstraintWithBackground_backgroundColor, defBackground)
        applyBackground(backgroundColor, cornerRadius)
    }


    /**
     * Always uses a radius of 8 px, so any cornerRadius set in XML is lost after this call.
     */
    fun setCustomBackground(backgroundColor: Int) {
        applyBackground(backgroundColor, 8)
    }

    fun applyBackground(backgroundColor: Int, cornerRadius: Int) {
        // RoundRectShape takes eight values, an x and a y radius for each of the four corners.
        // Filling all eight with the same value gives equal circular corners.
        val roundedCornerPath = FloatArray(8) { cornerRadius.toFloat() }
        // Passing null for the inset and inner radii makes the shape a filled rectangle rather
        // than a ring.
        val roundRectShape = RoundRectShape(roundedCornerPath, null, null)
        ShapeDrawable(roundRectShape).apply {
            paint.color = backgroundColor
            // Setting background replaces whatever background the view had before.
            background = this
        }
    }
}
