package homepay

import analytics.AnalyticsTracker
import javax.inject.Inject

/** The payroll (HomePay) pages' event logger: their CTA events go to the app's analytics tracker. */
class HomepayEventLogger @Inject constructor() {
    val analyticsTracker: AnalyticsTracker = AnalyticsTracker.getInstance()
}
