package com.drarivia.patternlib

import android.view.View

/** A tap on a yes/no answer's button: kind 0 the negative (NO), kind 1 the positive (YES); the button shows picked. */
class RadioClickListener(private val attributes: ViewsReviewsMicroAttributes, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        view.isSelected = true
        view.tag = CheckState.CHECKED
        attributes.setMicroAttributeState(if (kind == 1) MicroAttributeAnswer.YES else MicroAttributeAnswer.NO)
    }
}
