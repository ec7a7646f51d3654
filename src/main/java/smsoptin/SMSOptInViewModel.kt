package smsoptin

import analytics.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import app.attribute.result.ServerStatus
import com.drarivia.scheduling.lead.common.sms.popover.SMSOptInPopover
import com.drarivia.sdk.caremodules.UserSession
import org.json.JSONObject

/**
 * The caregiver's SMS opt-in at the end of the availability onboarding (provider/smsOptIn): update opts in on the
 * number given, or on the member's own number when none is; popoverEvent hands on the popover that tells how it went
 * (success, or a network or other error).
 */
class SMSOptInViewModel(private val tracker: AnalyticsTracker) : ViewModel() {

    val popoverEvent = MutableLiveData<SMSOptInPopover?>()

    fun update(phone: String?) {
        val body = JSONObject().put("userId", UserSession.getInstance().memberId.toString()).put("smsOptIn", true)
        if (phone != null) body.put("primaryPhone", phone)
        ServerRequest("provider/smsOptIn", 0).apply { requestBody = body.toString() }
            .send(RequestQueue()) { json, status, _, _ ->
                val index = when {
                    status == ServerStatus.OK && json != null -> 0
                    status == ServerStatus.SERVER_NOT_REACHABLE -> 1
                    else -> 2
                }
                if (index == 0) tracker.trackEvent("SMS Opt In", "OTC Provider Onboarding")
                popoverEvent.value = SMSOptInPopover.newInstance(index)
            }
    }
}

class SMSOptInViewModelFactory(private val tracker: AnalyticsTracker) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SMSOptInViewModel(tracker) as T
}
