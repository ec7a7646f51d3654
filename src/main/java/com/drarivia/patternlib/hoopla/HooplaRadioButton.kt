package com.drarivia.patternlib.hoopla

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * The pattern library's radio button: a themed radio button used for single-choice lists
 * (drop-down popovers, cancellation reasons, relationship choices).
 */
open class HooplaRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.radioButtonStyle,
) : AppCompatRadioButton(context, attrs, defStyle)
