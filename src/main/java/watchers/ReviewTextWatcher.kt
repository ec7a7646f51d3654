package watchers

import android.text.Editable
import android.text.TextWatcher
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.safety.hoopla.bgc.HooplaBgcInformationActivity
import resources.R

/** A form's watcher, by kind. Kind 1: the Hoopla background check's consent, whose error goes once it is typed. */
class ReviewTextWatcher(private val activity: HooplaBgcInformationActivity, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (kind == 1 && !s.isNullOrBlank()) {
            activity.findViewById<CareTextInput>(R.id.consent_input).setError(null)
        }
    }
}
