package listeners

import android.app.Activity
import android.content.Intent
import org.json.JSONObject
import session.SessionTracker

/**
 * A list row's tap, by kind. Kind 21: the Hoopla applicants list opens the applicant's profile (by class name, as
 * the profile screen is not built yet) for request 5000, and keeps the applicant as viewed in this session.
 */
class ItemListener(val activity: Activity, val kind: Int) {
    fun onItemClick(item: JSONObject, serviceId: String) {
        if (kind != 21) return
        val memberId = item.optLong("memberId")
        SessionTracker.getInstance().add(memberId)
        val intent = Intent().setClassName(activity, PROVIDER_PROFILE)
            .putExtra("providerId", memberId)
            .putExtra("serviceId", serviceId)
            .putExtra("jobId", activity.intent.getLongExtra("job_id", 0))
        activity.startActivityForResult(intent, 5000)
    }

    private companion object {
        const val PROVIDER_PROFILE = "com.drarivia.member.view.profile.HooplaProviderProfileActivity"
    }
}
