package po

import android.text.Editable
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.sdk.caremodules.ScheduleRepository

/** The seeker's opt-in page model is the lead opt-in model. */
typealias EventTapListener = HooplaOptInViewModel

/** The phone input's edits (kind 1): an edit clears the error shown under it. */
class InputChangeListener(private val input: CareTextInput, private val kind: Int) : (Editable?) -> Unit {
    override fun invoke(text: Editable?) {
        input.setError(null)
    }
}

/** The opt-in page's providers, over the scheduler's repository. */
class ProviderAdapter(val repository: ScheduleRepository)
