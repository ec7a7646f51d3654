package com.drarivia.common.ui

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.sdk.careui.views.ViewsAttributeString

/**
 * Watches one text input of a form screen: as soon as the user edits it, the error shown under
 * that input is cleared (the emergency contacts form is read anew). On an attribute row's edit field (ViewsAttributeString) what is typed becomes the row's value.
 */
class TextInputWatcher private constructor(
    val activity: Activity?, val input: CareTextInput?, val attribute: ViewsAttributeString?
) : TextWatcher {
    constructor(activity: Activity, input: CareTextInput) : this(activity, input, null)

    /** The form given by kind (9: the Hoopla background check information step), which clears errors the same way. */
    constructor(input: CareTextInput, kind: Int, activity: Activity) : this(activity, input, null)

    constructor(attribute: ViewsAttributeString) : this(null, null, attribute)

    /** Kind 8: an SSN field of the background check information screen, kept as XXX-XX-XXXX while it is typed. */
    constructor(activity: Activity, field: com.drarivia.patternlib.CareEditText, kind: Int) : this(activity, null, null) {
        ssnField = field
    }

    private var ssnField: com.drarivia.patternlib.CareEditText? = null
    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val ssn = ssnField
        if (ssn != null) {
            // Kind 8: the digits typed, at most nine, grouped XXX-XX-XXXX.
            val digits = s?.filter { it.isDigit() }?.take(9)?.toString() ?: return
            val formatted = listOf(digits.take(3), digits.drop(3).take(2), digits.drop(5)).filter { it.isNotEmpty() }.joinToString("-")
            if (formatted != s.toString() && !formatting) {
                formatting = true
                s.replace(0, s.length, formatted)
                formatting = false
            }
            return
        }
        if (attribute != null) {
            attribute.valueText = s?.toString()
        } else if (!activity!!.isFinishing) {
            input!!.setError(null)
            // The emergency contacts form is read as it is typed, so its save turns on once it is complete.
            if (activity is com.drarivia.enterprisebenefits.features.buc.EmergencyContactsActivity) screens.BucForm.read(activity)
            // The in-home details' address lines go to the address the screen will save.
            if (activity is base.InHomeBucEditBaseActivity) activity.readAddress()
        }
    }
}
