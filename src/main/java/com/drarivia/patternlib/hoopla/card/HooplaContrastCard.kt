/*
 * A card whose background comes from the hooplaBackgroundColor attribute. When that attribute is
 * absent, it falls back to the theme's colorContrastCard color.
 */
package com.drarivia.patternlib.hoopla.card

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue

import card.HooplaCardView as BaseCard

import com.drarivia.patternlib.R

public class HooplaContrastCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : BaseCard(context, attrs, 0) {
    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.ContrastCard, 0, 0
        )
        try {
            // getColorStateList returns null for an unset attribute, which selects the theme color
            // wrapped as a single-state list.
            val bgColor = typedArray.getColorStateList(R.styleable.ContrastCard_hooplaBackgroundColor)
                ?: TypedValue().let {
                    context.theme.resolveAttribute(R.attr.colorContrastCard, it, true)
                    ColorStateList.valueOf(it.data)
                }
            this.setCardBackgroundColor(bgColor)
        } finally {
            typedArray.recycle()
        }
    }
}
