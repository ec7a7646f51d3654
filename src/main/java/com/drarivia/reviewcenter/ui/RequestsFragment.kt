package com.drarivia.reviewcenter.ui

import com.drarivia.resources.R
import com.drarivia.reviews.common.repository.Seeker

/** The seekers already asked whose review is still to come. */
internal class RequestsFragment : SeekerListFragment() {
    override val actionLabel = R.string.review_center_remind

    companion object {
        fun newInstance(seekers: ArrayList<Seeker>?, hasMore: Boolean, numReviews: Int, rating: Float, scroll: Boolean) =
            RequestsFragment().withArguments(seekers, hasMore, numReviews, rating, scroll)
    }
}
