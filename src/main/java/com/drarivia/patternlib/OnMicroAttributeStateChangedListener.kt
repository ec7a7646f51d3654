package com.drarivia.patternlib

/** Told the answer a ViewsReviewsMicroAttributes now holds. */
interface OnMicroAttributeStateChangedListener {
    fun onStateChanged(answer: MicroAttributeAnswer)
}
