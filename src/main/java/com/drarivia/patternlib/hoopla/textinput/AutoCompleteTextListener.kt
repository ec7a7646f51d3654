package com.drarivia.patternlib.hoopla.textinput

/** Told of each change of a CareAutoCompleteTextInput's text. */
interface AutoCompleteTextListener {
    fun onTextChanged(value: String)
}
