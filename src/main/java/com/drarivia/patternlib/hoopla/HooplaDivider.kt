/*
 * Draws a dashed or solid divider line as this view's background, chosen once from XML attributes.
 * The values are copied out and the TypedArray is recycled before the drawable is picked.
 */
package com.drarivia.patternlib.hoopla

import android.content.Context
import android.util.AttributeSet
import android.view.View

import app.ui.resources.Drawables
import app.ui.resources.LineStyle
import app.ui.resources.StyleableIds

class HooplaDivider(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet, 0) {
    init {
        context.obtainStyledAttributes(attributeSet, StyleableIds.HooplaDivider).apply {
            val dividerOrientation =
                getInt(StyleableIds.HooplaDivider_dividerOrientation, 1)
            // A missing attribute gives the first LineStyle. An index past its values throws
            // ArrayIndexOutOfBoundsException.
            val dividerType = LineStyle.values()[getInt(StyleableIds.HooplaDivider_dividerType
                    ,0)]

            recycle()

            when(dividerType) {
                LineStyle.DASHED -> {
                    // Orientation 1, which is also the default, picks dashed_divider. Any other
                    // value picks vertical_dashed_divider.
                    val drawable = if (dividerOrientation == 1) context.getDrawable(Drawables.dashed_divider) else context.getDrawable(Drawables.vertical_dashed_divider)
                    background = drawable;
                    // Draws this view in software. The solid case keeps the default layer type.
                    setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                }
                LineStyle.SOLID -> {
                    // The solid drawable ignores orientation.
                    val drawable = context.getDrawable(Drawables.solid_divider)
                    background = drawable;
                }
                else -> {}
            }
        }
    }
}
