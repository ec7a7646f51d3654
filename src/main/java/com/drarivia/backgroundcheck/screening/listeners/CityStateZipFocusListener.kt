package com.drarivia.backgroundcheck.screening.listeners

import android.view.View
import android.widget.EditText
import com.drarivia.safety.carecheck.view.ProviderScreeningActivity

/**
 * The "city, state, ZIP" field of the address step: once the member leaves it, its parts go to the form (the ZIP
 * is the five digits in it).
 */
class CityStateZipFocusListener(private val activity: ProviderScreeningActivity, private val editText: EditText) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) return
        val form = activity.viewModel.form ?: return
        val parts = editText.text.toString().split(",").map { it.trim() }.filter { it.isNotEmpty() }
        form.zip = parts.lastOrNull { it.matches(Regex("[0-9]{5}")) } ?: Regex("[0-9]{5}").find(editText.text)?.value
        if (parts.size >= 3) {
            form.city = parts[0]
            form.state = parts[1]
        }
    }
}
