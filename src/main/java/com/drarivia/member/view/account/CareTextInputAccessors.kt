package com.drarivia.member.view.account

import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.google.android.material.textfield.TextInputEditText

// The Hoopla account form reads and writes its fields by the accessor names of CareTextInput's properties.

fun CareTextInput.getText(): String = text

fun CareTextInput.setText(value: String) {
    text = value
}

fun CareTextInput.getTextInputEditText(): TextInputEditText = textInputEditText
