package component

import analytics.AnalyticsTracker
import android.content.Context
import app.attribute.result.RequestQueue
import app.resources.CareBaseApplication

/** What the availability onboarding screens are built with: the application, its analytics and its request queue. */
class AvailabilityComponent {

    val appContext: Context get() = CareBaseApplication.getInstance()

    fun tracker(): AnalyticsTracker = AnalyticsTracker.getInstance()

    /** The queue the availability requests go through. */
    fun api(): RequestQueue = RequestQueue()
}
