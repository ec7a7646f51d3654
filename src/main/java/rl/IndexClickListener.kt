package rl

import com.drarivia.sdk.caremodules.ReviewData
import com.drarivia.sdk.caremodules.provider.ProviderProfile

/**
 * What the review details list shows of a profile: its reviews, all of them when every care type's card is shown,
 * else those for the profile's care type; with none, an empty-state row where showNoReviewsVertical asks for one.
 */
class IndexClickListener(
    val profile: ProviderProfile,
    val displayAllVerticalsCard: Boolean,
    val showNoReviewsVertical: Boolean
) {
    val reviews: List<ReviewData>
        get() = profile.reviewsData?.reviews.orEmpty().filter {
            displayAllVerticalsCard || it.mServiceTypesList.isEmpty() || profile.serviceType in it.mServiceTypesList
        }

    val showsEmptyRow: Boolean
        get() = reviews.isEmpty() && showNoReviewsVertical
}
