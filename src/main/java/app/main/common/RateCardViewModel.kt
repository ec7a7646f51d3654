package app.main.common

import android.app.Activity
import app.main.R
import app.main.common.model.SubscriptionPlan

/** One card of the rate-card row, as its binding shows it: the plan's months and its rate. */
class RateCardViewModel(activity: Activity, rateCard: SubscriptionPlan) {
    val duration: String = activity.getString(R.string.rate_card_duration, rateCard.duration, rateCard.durationTag)
    val rate: String = rateCard.rate
}
