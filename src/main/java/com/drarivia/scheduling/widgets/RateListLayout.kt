package com.drarivia.scheduling.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The pricing step's rows, one for each number of children (the first row is one child): a tap hands on its number. */
class RateListLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun setValueClickListener(listener: (Int) -> Unit) {
        for (index in 0 until childCount) {
            getChildAt(index).setOnClickListener { listener(index + 1) }
        }
    }
}
