/*
 * A card whose elevation is read from the hooplaElevation attribute and converted to pixels by
 * getDimension. When the attribute is unset, it defaults to 0, which leaves the card flat.
 */
package com.drarivia.patternlib.hoopla.card

import android.content.Context
import android.util.AttributeSet

import card.HooplaCardView as BaseCard

import com.drarivia.patternlib.R

public class HooplaSubtleCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : BaseCard(context, attrs, 0) {
    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.SubtleCard, 0, 0
        )
        try {
            this.elevation = typedArray.getDimension(R.styleable.SubtleCard_hooplaElevation, 0.0f)
        } finally {
            typedArray.recycle()
        }
    }
}
