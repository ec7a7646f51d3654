package leads

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.drarivia.patternlib.hoopla.calendar.TimeSlotSelectorLite
import com.drarivia.scheduling.R
import com.drarivia.scheduling.lead.seeker.LeadsRequestActivity

/**
 * What the sitter request screen draws of its model: its layout, the time selector's slots handed to the model, the
 * children it is for; once the request is sent the preview opens (request 102) with the source and the job id, and a
 * refused request shows the server's message.
 */
class LeadsRequestState {
    fun bind(activity: LeadsRequestActivity) {
        activity.setContentView(R.layout.activity_leads_request)
        val viewModel = activity.viewModel
        viewModel.useTimeSlots(activity.findViewById<TimeSlotSelectorLite>(R.id.one_time_selector).timeSlots)
        val childFlow = activity.findViewById<LinearLayout>(R.id.child_flow)
        viewModel.children.observe(activity) { children ->
            childFlow.removeAllViews()
            children.forEach { child -> childFlow.addView(TextView(activity).apply { text = child.name }) }
        }
        var alreadySent = viewModel.leadCreated.value != null
        viewModel.leadCreated.observe(activity) { jobId ->
            if (alreadySent) {
                alreadySent = false
                return@observe
            }
            activity.resetDialogFragment()
            activity.detailsDialog?.dismissAllowingStateLoss()
            val preview = Intent().setClassName(activity, LEAD_PREVIEW)
                .putExtra("otc_source", viewModel.otcSource)
                .putExtra("jobId", jobId)
            activity.startActivityForResult(preview, 102)
        }
        viewModel.leadFailed.observe(activity) { message ->
            activity.resetDialogFragment()
            activity.detailsDialog?.dismissAllowingStateLoss()
            activity.errorMessageView.visibility = View.VISIBLE
            activity.errorMessageView.text = message
        }
    }

    companion object {
        const val LEAD_PREVIEW = "com.drarivia.scheduling.lead.seeker.create.LeadPreviewActivity"
    }
}
