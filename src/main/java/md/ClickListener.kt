package md

import android.view.View
import com.drarivia.enterprisebenefits.features.claims.ClaimsListFragment
import com.drarivia.enterprisebenefits.features.reimburse.main.ReimburseMainActivity

/**
 * The claims list's buttons, by [kind]: 0 the header's back button closes the screen; 1 the action
 * button starts a new claim (ReimburseMainActivity).
 */
class ClickListener(private val fragment: ClaimsListFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            fragment.requireActivity().finish()
        } else {
            fragment.startActivity(ReimburseMainActivity.newInstance(fragment.requireContext()))
        }
    }
}
