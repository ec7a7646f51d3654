package un

import app.attribute.result.RequestQueue
import booking.BookingFeatureDecisions
import com.drarivia.sdk.caremodules.ScheduleRepository
import com.drarivia.sdk.caremodules.UserSession
import component.BookingComponent
import po.OptInRepository
import po.ProviderLeadInvitationViewModelFactory

/** The lead pages' dependency source is the scheduling component. */
typealias ProviderSource = SchedulingComponent

/** What the lead pages are built with: the lead dependencies, among them the SMS opt-in's repository. */
class SchedulingComponent {
    val leadDependencies = LeadDependencies()
    val dependencies get() = leadDependencies

    class LeadDependencies {
        fun optInRepository() = OptInRepository()

        fun schedulerRepository(): ScheduleRepository = ScheduleRepository.getInstance()
    }

    /** The view model source of the provider's lead invitation. */
    fun providerLeadNavigator() = ProviderLeadInvitationViewModelFactory()

    /** The app-wide part the lead preview is built from: the schedule repository, the network and the SDK module. */
    val coreComponent by lazy { CoreComponent() }

    fun featureDecisions() = BookingFeatureDecisions()

    class CoreComponent {
        val networkComponent = NetworkComponent()
        val sdkModule = SdkModule()

        fun schedulingRepository(): ScheduleRepository = ScheduleRepository.getInstance()
    }

    /** The app's request queue, which the server calls go through. */
    class NetworkComponent {
        private val queue = BookingComponent.create().appComponent.api()

        fun apiService(): RequestQueue = queue
    }

    /** The SDK's side: the signed-in member's session. */
    class SdkModule {
        fun session(): UserSession = UserSession.getInstance()
    }

    companion object {
        fun get() = SchedulingComponent()
    }
}
