package po

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import app.attribute.result.ServerRequest
import app.attribute.result.ServerStatus
import com.drarivia.scheduling.lead.provider.HooplaProviderLeadInvitationOptInActivity
import com.drarivia.scheduling.models.QualityAcceptanceData
import component.BookingComponent
import org.json.JSONObject
import wm.R

/**
 * The provider's lead invitation, shown as a modal over its see-through host; its arguments name the invitation and
 * care type. It shows the family's request as the server keeps the invitation (lead/invitation): who asks, when, where,
 * for whom, their message and what the job pays; with displaysQualityMessagingAcceptance, the job's total and why the
 * caregiver is a good fit, for the caregiver to accept. Accept (at once where proceedToAcceptOTC asks it and no quality
 * acceptance is shown) tells the server the caregiver can take the job (lead/invitation/respond) and opens the accepted
 * page, waiting for the family; the server's refusal is shown.
 */
class ProviderLeadInvitationFragment : DialogFragment() {
    private val api = BookingComponent.create().appComponent.api()
    private var seekerName = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.provider_lead_invitation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = requireArguments()
        val invitationId = arguments.getString("arg_invitation_id").orEmpty()
        val quality = BundleCompat.getParcelable(arguments, "qualityMessagingAcceptanceData", QualityAcceptanceData::class.java)
        val showsQuality = arguments.getBoolean("displaysQualityMessagingAcceptance") && quality != null
        if (showsQuality) {
            view.text(R.id.leadInvitationJobTotal).text = getString(R.string.lead_provider_invitation_job_total, quality!!.jobTotal)
            view.text(R.id.leadInvitationGoodFit).text = quality.goodFitSubText
            view.findViewById<View>(R.id.leadInvitationQuality).visibility = View.VISIBLE
        }
        val accept = view.findViewById<View>(R.id.leadInvitationAccept)
        accept.setOnClickListener { accept(view, invitationId) }
        ServerRequest("lead/invitation", 1).apply { addStringParam("invitationId", invitationId) }.send(api) { json, status, _, description ->
            val invitation = json?.optJSONObject("data")
            if (status != ServerStatus.OK || invitation == null) return@send showError(view, description)
            show(view, invitation)
            accept.isEnabled = true
            if (arguments.getBoolean("proceedToAcceptOTC") && !showsQuality) accept(view, invitationId)
        }
    }

    private fun show(view: View, invitation: JSONObject) {
        val booking = invitation.getJSONObject("booking")
        val order = invitation.getJSONObject("order")
        seekerName = invitation.optString("seekerName")
        view.text(R.id.leadInvitationTitle).text = getString(R.string.lead_provider_invitation_title, seekerName)
        view.text(R.id.leadInvitationSchedule).text = booking.optString("schedule")
        view.text(R.id.leadInvitationAddress).text = booking.optString("address")
        view.text(R.id.leadInvitationCareFor).text = booking.optString("careFor")
        view.text(R.id.leadInvitationMessage).text = invitation.optString("message")
        view.text(R.id.leadInvitationPay).text =
            getString(R.string.lead_provider_invitation_pay, order.optDouble("hourlyRate") * order.optDouble("hours"))
    }

    private fun accept(view: View, invitationId: String) {
        view.findViewById<View>(R.id.leadInvitationAccept).isEnabled = false
        ServerRequest("lead/invitation/respond", 0).apply {
            requestBody = JSONObject().put("invitationId", invitationId)
                .put("careType", requireArguments().getString("arg_care_type").orEmpty()).toString()
        }.send(api) { json, status, _, description ->
            if (status != ServerStatus.OK || json?.optJSONObject("data") == null) return@send showError(view, description)
            val activity = requireActivity()
            startActivity(Intent(activity, HooplaProviderLeadInvitationOptInActivity::class.java).putExtra("KEY_TYPE_SEEKER_NAME", seekerName))
            dismiss()
            activity.finish()
        }
    }

    private fun showError(view: View, message: String?) {
        view.text(R.id.leadInvitationError).apply {
            text = message
            visibility = View.VISIBLE
        }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)
}
