package rl

import android.content.Intent
import com.drarivia.reviews.center.RequestReviewsPostEnrollmentActivity
import com.drarivia.reviews.details.ReviewDetailsActivity
import com.drarivia.reviews.show.ShowReviewActivity
import com.drarivia.sdk.caremodules.ReviewData
import com.drarivia.sdk.caremodules.provider.ProviderProfile
import com.drarivia.sdk.caremodules.provider.ServiceType

/**
 * The review details screen's actions: a review opens on its own (to be answered or marked helpful), a provider asks
 * for a review for a care type, a member writes one; each comes back to the screen, which loads the reviews again.
 */
class ActionClickListener(private val activity: ReviewDetailsActivity) {

    fun onReviewClick(profile: ProviderProfile, review: ReviewData, position: Int) {
        activity.resultLauncher.launch(
            Intent(activity, ShowReviewActivity::class.java)
                .putExtra("Review", review)
                .putExtra("ProviderProfile", profile)
                .putExtra("Position", position)
                .putExtra("ProviderServiceType", profile.serviceType)
        )
    }

    fun onInAppRequest(profile: ProviderProfile, serviceType: ServiceType) {
        activity.secondResultLauncher.launch(
            Intent(activity, RequestReviewsPostEnrollmentActivity::class.java).putExtra("serviceId", serviceType)
        )
    }

    /** The review form (SubmitReviewActivity), for the provider of the profile. */
    fun onInAppReview(profile: ProviderProfile) {
        activity.resultLauncher.launch(
            Intent().setClassName(activity, "com.drarivia.reviews.submit.SubmitReviewActivity")
                .putExtra("ProviderProfile", profile)
                .putExtra("ProviderId", profile.providerId.toLong())
        )
    }
}
