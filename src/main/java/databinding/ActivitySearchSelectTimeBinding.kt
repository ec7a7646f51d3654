/*
 * Wraps the search time screen's root and its two check boxes so the screen reads the choices from
 * fields; inflate builds the layout unattached and looks both boxes up once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.viewbinding.ViewBinding
import com.drarivia.android.careview.R

/** View binding of the search's time screen (activity_search_select_time, written by hand): its two choices. */
class ActivitySearchSelectTimeBinding(
    private val rootView: View,
    @JvmField val cbPartialMatch: CheckBox,
    @JvmField val cbBookNow: CheckBox
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySearchSelectTimeBinding {
            val view = inflater.inflate(R.layout.activity_search_select_time, null, false)
            // Arguments go in the constructor's order, partial match first and then book now.
            return ActivitySearchSelectTimeBinding(view, view.findViewById(R.id.cb_partial_match), view.findViewById(R.id.cb_book_now))
        }
    }
}
