package md

import android.view.View
import com.drarivia.enterprisebenefits.features.claims.ClaimsListFragment

/**
 * The claims list's buttons, by [kind]: 0 the header's back button closes the screen; 1 the action
 * button, a new claim, whose flow (ReimburseMainActivity) is not yet in the build, so it opens nothing.
 */
class ClickListener(private val fragment: ClaimsListFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            fragment.requireActivity().finish()
        }
    }
}
