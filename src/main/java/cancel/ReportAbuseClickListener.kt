package cancel

import android.app.Activity
import android.content.Intent
import android.view.View
import com.drarivia.safety.reportmember.view.ReportAbuseTypeActivity
import com.drarivia.scheduling.models.BookingReportAbuse

/**
 * The cancel confirmation's buttons. Built (data, screen), it closes the confirmation; built
 * (screen, data), the report link, it opens the report-a-member flow about the other member.
 */
class ReportAbuseClickListener private constructor(
    private val activity: Activity,
    private val data: BookingReportAbuse?,
    private val report: Boolean
) : View.OnClickListener {
    constructor(data: BookingReportAbuse?, activity: Activity) : this(activity, data, false)
    constructor(activity: Activity, data: BookingReportAbuse) : this(activity, data, true)

    override fun onClick(view: View) {
        if (report && data != null) {
            activity.startActivity(
                Intent(activity, ReportAbuseTypeActivity::class.java)
                    .putExtra("ContentType", data.contentType)
                    .putExtra("ContentId", data.contentId)
                    .putExtra("ReportedMemberId", data.otherPartyCzenId)
                    .putExtra("Name", data.otherPartyName)
            )
        } else {
            activity.finish()
        }
    }
}
