/*
 * A card that takes its stroke color from the theme's colorStrokeCard attribute. It draws a border
 * of the hoopla_card_stroke_default width unless hooplaWithBorder is false, in which case the
 * stroke width is 0.
 */
package com.drarivia.patternlib.hoopla.card

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

import card.HooplaCardView as BaseCard

import com.drarivia.patternlib.R

public class HooplaBasicCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : BaseCard(context, attrs, 0) {
    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.BasicCard, 0, 0
        )
        try {
            // resolveRefs true makes data hold the final color value rather than a reference to
            // it.
            val strokeColor = TypedValue().let {
                context.theme.resolveAttribute(R.attr.colorStrokeCard, it, true)
                it.data
            }
            this.setStrokeColor(strokeColor)
            val showBorder = typedArray.getBoolean(R.styleable.BasicCard_hooplaWithBorder, true)
            // getDimension gives pixels as a float, so toInt drops any fraction.
            this.strokeWidth = if (showBorder) context.resources.getDimension(R.dimen.hoopla_card_stroke_default).toInt() else 0
        } finally {
            typedArray.recycle()
        }
    }
}
