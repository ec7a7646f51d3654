package com.drarivia.enrollment.hoopla

import com.drarivia.patternlib.hoopla.textinput.CareTextInput

/** The sign-up screens read a text input's value (its text without formatting characters) as a property. */
val CareTextInput.value: String get() = getValue()
