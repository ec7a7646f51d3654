package observers

import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.drarivia.android.careview.R
import com.drarivia.common.ui.ErrorPopupDialog

/**
 * The backup-care provider profile's messages ([kind] 5): a string resource the view model tells (the caregiver
 * can't be booked without a booking) is shown in the error popup.
 */
class ProfileEventObserver(private val activity: FragmentActivity, private val kind: Int) : (Any) -> Unit {
    override fun invoke(event: Any) {
        require(kind == 5) { "No profile event $kind" }
        ErrorPopupDialog("", R.string.error_header, activity.getString(event as Int), -1, Gravity.CENTER, "", R.string.ok, null)
            .show(activity.supportFragmentManager, "error_popup")
    }
}
