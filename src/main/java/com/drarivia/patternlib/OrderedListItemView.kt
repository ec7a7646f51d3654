package com.drarivia.patternlib

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat

/** One row of an [OrderedList]: its number in a circle and its text, side by side. */
class OrderedListItemView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayoutCompat(context, attrs, defStyleAttr)
