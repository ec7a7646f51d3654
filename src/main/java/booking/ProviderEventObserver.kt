package booking

import android.app.Activity
import android.content.Intent
import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import com.drarivia.enterprisebenefits.domain.models.InstantBookProvider
import com.drarivia.enterprisebenefits.domain.models.InstantProviderMatchType
import com.drarivia.enterprisebenefits.features.buc.BookingSummaryActivity
import com.drarivia.enterprisebenefits.features.buc.IBAdjustAvailabilityActivity

/**
 * What the backup-care provider profile does with the booking its view model hands on once the caregiver is chosen
 * ([kind] 29): a caregiver free for the whole request is booked at once, on the booking's summary (request 1004).
 * A caregiver free for part of it is booked from its availability (IBAdjustAvailabilityActivity, request 1003).
 */
class ProviderEventObserver(
    private val activity: Activity,
    private val kind: Int,
    private val provider: InstantBookProvider
) : (Any) -> Unit {
    override fun invoke(event: Any) {
        require(kind == 29) { "No provider event $kind" }
        val booking = event as BucInputObject
        if (provider.matchType == InstantProviderMatchType.FULL) {
            activity.startActivityForResult(
                Intent(activity, BookingSummaryActivity::class.java).putExtra(BucInputObject::class.simpleName, booking), 1004
            )
        } else {
            activity.startActivityForResult(
                Intent(activity, IBAdjustAvailabilityActivity::class.java)
                    .putExtra(IBAdjustAvailabilityActivity.BUC_INPUT_OBJECT, booking)
                    .putExtra(IBAdjustAvailabilityActivity.IB_PROVIDER_OBJECT, provider), 1003
            )
        }
    }
}
