package kk

import androidx.fragment.app.Fragment
import care.model.ProviderProfile
import com.drarivia.android.careview.CareApplication

/**
 * The caregiver profile's post-a-job item: the post-a-job steps for the caregiver's kind of care, whose job comes back
 * as job_id under the request code (as the profile's own message setup starts them).
 */
class IndexClickListener {
    fun show(fragment: Fragment, profile: ProviderProfile?, requestCode: Int) {
        CareApplication.navigators().jobNavigator.startJobInvite(fragment, profile, requestCode)
    }
}
