package ro

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.drarivia.scheduling.lead.common.sms.popover.SMSOptInPopover
import com.drarivia.scheduling.lead.seeker.HooplaLeadRequestSentSMSOptInActivity
import po.HooplaOptInViewModelFactory
import un.ProviderSource
import un.SchedulingComponent

/** The seeker's request-sent opt-in page's taps: 0 close and 1 back to bookings close it, 2 the privacy line, 3 opts in. */
class ProviderClickListener(private val activity: HooplaLeadRequestSentSMSOptInActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> activity.viewModel.onPrivacyPolicyClicked()
            3 -> activity.viewModel.onOptInClicked()
            else -> activity.finish()
        }
    }
}

/** Shows the popover the opt-in asked for (0 success, 1 network error, 2 fatal error; none given is success). */
class RequestStateObserver(private val activity: HooplaLeadRequestSentSMSOptInActivity) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        activity.showOptInPopover(SMSOptInPopover.newInstance(value ?: 0))
    }
}

/** The opt-in page's view model factory, over the lead dependencies' opt-in repository. */
class OptInFactoryProducer(private val activity: HooplaLeadRequestSentSMSOptInActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        HooplaOptInViewModelFactory(activity.lazyDependency.dependencies.optInRepository())
}

/** What each lead page is built with: the scheduling component. */
enum class DependencyProvider : () -> ProviderSource {
    SMS_OPT_IN,
    LIVING_LANDING;

    override fun invoke(): ProviderSource = SchedulingComponent.get()

    companion object {
        /** The lead preview's dependency source. */
        val instance: ProviderSource get() = SchedulingComponent.get()
    }
}

/** The opt-in page reads where the request came from as the request-sent page does ("otc_source"). */
typealias OtcSourceOptIn = OtcSourceRequestSent
