/*
 * Defines a TextInputLayout subclass that takes context and attributes, passes defStyleAttr 0, and
 * adds no behaviour.
 */
package com.drarivia.patternlib.hoopla.textinput

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

open class CareTextInputLayout(context: Context, attrs: AttributeSet?) : TextInputLayout(context, attrs, 0)
