package refinecallbacks

import com.drarivia.patternlib.CustomTextView
import com.drarivia.search.view.activity.SearchRefineActivity

/**
 * Puts the value picked or typed for a filter row into the row's text (kind 0 the ZIP code, 1 free
 * text, 2 an option); a dismissed choice (index -1) leaves it as it was.
 */
class RefineValueCallback(private val view: CustomTextView, private val activity: SearchRefineActivity, private val kind: Int) :
    (Int, String?) -> Unit {
    override fun invoke(index: Int, value: String?) {
        if (index >= 0 && value != null) {
            view.text = value
        }
    }
}
