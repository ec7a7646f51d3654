/*
 * Vertical LinearLayout that animates its children through a LayoutTransition whose DISAPPEARING
 * animator is cleared, and that holds an optional valueClickListener callback for its owner.
 */
package com.drarivia.scheduling.ui.widgets

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class PricingGroup constructor(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    var valueClickListener: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        layoutTransition = LayoutTransition().apply {
            setAnimator(LayoutTransition.DISAPPEARING, null) // no animation when a child disappears
        }
    }
}
