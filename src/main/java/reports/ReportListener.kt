package reports

import android.app.Activity
import android.content.Intent
import android.view.View
import com.drarivia.safety.reportmember.view.ReportAbuseTypeActivity

/**
 * A report link; kind 8, the Hoopla booking confirmation's, opens the report-a-member flow about the
 * caregiver ([memberId]) with the booking as the reported content.
 */
class ReportListener(
    private val kind: Int,
    private val activity: Activity,
    private val contentId: String,
    private val memberId: String
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.startActivity(
            Intent(activity, ReportAbuseTypeActivity::class.java)
                .putExtra("ContentId", contentId)
                .putExtra("ReportedMemberId", memberId.toLongOrNull() ?: -1L)
        )
    }
}
