package com.drarivia.enrollment.hoopla

import android.text.TextWatcher
import app.datemask.InputValidator
import app.datemask.ValidationResult
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.google.android.material.textfield.TextInputEditText

/** The sign-up screens read a text input's value (its text without formatting characters) as a property. */
val CareTextInput.value: String get() = getValue()

/** The sign-up form gives each input its validator, and asks it whether the input is valid, as properties. */
var CareTextInput.validator: InputValidator?
    get() = getValidator()
    set(validator) {
        if (validator != null) setValidator(validator)
    }

/** The input's edit field, under the name the sign-up form gives it. */
val CareTextInput.inputField: TextInputEditText get() = textInputEditText

/** Tells the watcher of each change of the input's text. */
fun CareTextInput.addTextChangedListener(watcher: TextWatcher) = addTextWatcher(watcher)

/** Whether value passes this check. */
fun InputValidator.isValid(value: String): Boolean = validate(null, value) == ValidationResult.SUCCESS
