/*
 * Binds an already inflated languages pop-over by finding its title, sub label and language input
 * by id; it has no inflate of its own.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.drarivia.android.careview.R
import com.drarivia.patternlib.hoopla.textinput.CareTextInput

/** View binding of the languages pop-over (languages_popover): its title, sub label and language field. */
class LanguagesPopoverBinding(
    private val rootView: View,
    @JvmField val title: TextView,
    @JvmField val label: TextView,
    @JvmField val autoComplete: CareTextInput
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Takes the pop-over's existing view; the id auto_complete maps to the field autoComplete.
         */
        @JvmStatic
        fun bind(root: View): LanguagesPopoverBinding = LanguagesPopoverBinding(
            root,
            root.findViewById(R.id.title),
            root.findViewById(R.id.label),
            root.findViewById(R.id.auto_complete)
        )
    }
}
