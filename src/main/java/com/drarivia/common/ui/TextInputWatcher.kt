package com.drarivia.common.ui

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import com.drarivia.patternlib.hoopla.textinput.CareTextInput

/**
 * Watches one text input of a form screen: as soon as the user edits it, the error shown under
 * that input is cleared.
 */
class TextInputWatcher(val activity: Activity, val input: CareTextInput) : TextWatcher {
    /** The form given by kind (9: the Hoopla background check information step), which clears errors the same way. */
    constructor(input: CareTextInput, kind: Int, activity: Activity) : this(activity, input)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (!activity.isFinishing) {
            input.setError(null)
        }
    }
}
