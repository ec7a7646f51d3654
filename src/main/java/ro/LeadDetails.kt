package ro

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import app.attribute.result.ServerStatus
import com.bumptech.glide.c_2
import com.drarivia.scheduling.R
import com.drarivia.sdk.caremodules.UserSession
import cp.Invitation
import org.json.JSONObject
import java.time.LocalDateTime

/** Whether the seeker's lead details page is loading. */
class ScreenState(val loading: Boolean)

/** The seeker's lead details' calls: the job's sitter request (lead/request) and its cancellation (lead/request/cancel). */
class LeadDetailsPresenter(private val api: RequestQueue, val session: UserSession) {
    fun load(jobId: String, done: (JSONObject?, String?) -> Unit) =
        ServerRequest("lead/request", 1).apply { addStringParam("jobId", jobId) }.send(api) { json, status, _, description ->
            if (status == ServerStatus.OK) done(json?.optJSONObject("data"), null) else done(null, description)
        }

    fun cancel(jobId: String, done: (JSONObject?, String?) -> Unit) =
        ServerRequest("lead/request/cancel", 0).apply { requestBody = JSONObject().put("jobId", jobId).toString() }
            .send(api) { json, status, _, description ->
                if (status == ServerStatus.OK) done(json?.optJSONObject("data"), null) else done(null, description)
            }
}

/**
 * The seeker's sent sitter request as its details page shows it: when care is wanted, the sitters asked and their
 * answers, the family's note, the care address and budget where the request has them; cancelling it.
 */
class SeekerLeadDetailsViewModel(private val presenter: LeadDetailsPresenter, private val jobId: String) : ViewModel() {
    val screenState = MutableLiveData<ScreenState>()
    val uiState: MutableLiveData<ScreenState> get() = screenState
    val cancelResult = MutableLiveData<String>()
    val providerHeader = MutableLiveData<List<Invitation>>()
    val mapLocation = MutableLiveData<String>()
    val bookingMeta = MutableLiveData<String>()
    val message = MutableLiveData<String>()
    val orderSummary = MutableLiveData<String>()
    val dialogState = MutableLiveData<String>()
    val navigationEvent = MutableLiveData<Int>()

    fun loadDetails() = presenter.load(jobId) { request, error ->
        screenState.value = ScreenState(false)
        if (request == null) {
            dialogState.value = error
            return@load
        }
        val start = LocalDateTime.parse(request.getString("startTime"))
        val end = LocalDateTime.parse(request.getString("endTime"))
        bookingMeta.value = "${c_2.S(start)}, ${c_2.R(start)} - ${c_2.R(end)}"
        val sent = request.optJSONArray("invitations")
        providerHeader.value = (0 until (sent?.length() ?: 0)).map {
            val invitation = sent!!.getJSONObject(it)
            Invitation(invitation.getString("providerName"), invitation.getString("status"))
        }
        request.optString("notes").takeIf { it.isNotEmpty() }?.let { message.value = it }
        request.optString("address").takeIf { it.isNotEmpty() }?.let { mapLocation.value = it }
        request.optString("budget").takeIf { it.isNotEmpty() }?.let { orderSummary.value = it }
    }

    fun cancelRequest() {
        screenState.value = ScreenState(true)
        presenter.cancel(jobId) { request, error ->
            screenState.value = ScreenState(false)
            if (request == null) dialogState.value = error else cancelResult.value = request.optString("status")
        }
    }

    class Factory(private val presenter: LeadDetailsPresenter, private val jobId: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T =
            SeekerLeadDetailsViewModel(presenter, jobId) as T
    }
}

/** The lead details page's taps: 0 the safety FAQ opens in the browser, 1 cancels the request, 2 back closes the page. */
class LeadDetailsHandler(private val activity: androidx.activity.ComponentActivity, private val kind: Int) :
    View.OnClickListener, Runnable {
    override fun onClick(view: View) = run()

    override fun run() {
        when (kind) {
            0 -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.booking_faq_url))))
            1 -> ViewModelProvider(activity)[SeekerLeadDetailsViewModel::class.java].cancelRequest()
            else -> activity.finish()
        }
    }
}

/**
 * What the lead details page draws of its model: 0 loading, 1 the cancellation's answer (a cancelled request closes
 * the page with 6004 for its caller, as the living landing page does), 2 the sitters asked, 3 the care address,
 * 4 when care is wanted, 6 the family's note, 7 the budget, 8 the server's message, 9 a page to leave for (closes).
 */
class LeadObserver(private val activity: Activity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> activity.findViewById<View>(R.id.leadProgress).visibility =
                if ((value as ScreenState).loading) View.VISIBLE else View.GONE
            1 -> if (value == "CANCELED") {
                activity.setResult(6004)
                activity.finish()
            }
            2 -> {
                val list = activity.findViewById<android.widget.LinearLayout>(R.id.dpList)
                list.removeAllViews()
                @Suppress("UNCHECKED_CAST")
                (value as List<Invitation>).forEach { invitation ->
                    list.addView(TextView(activity).apply {
                        text = activity.getString(R.string.living_landing_invitation, invitation.providerName, invitation.status)
                    })
                }
            }
            3 -> activity.findViewById<TextView>(R.id.leadAddress).text = value as String
            4 -> activity.findViewById<TextView>(R.id.leadSchedule).text = value as String
            6 -> activity.findViewById<TextView>(R.id.messageText).text = value as String
            7 -> activity.findViewById<TextView>(R.id.leadBudget).text = value as String
            8 -> activity.findViewById<TextView>(R.id.leadError).apply {
                text = value as String?
                visibility = View.VISIBLE
            }
            else -> activity.finish()
        }
    }
}
