/*
 * The review centre's contacts list: the shared seeker list, whose row button asks the seeker for
 * a review, built with the header's figures as its arguments.
 */
package com.drarivia.reviewcenter.ui

import com.drarivia.resources.R
import com.drarivia.reviews.common.repository.Seeker

/** The seekers the provider may ask for a review. */
internal class ContactsFragment : SeekerListFragment() {
    override val actionLabel = R.string.review_center_request_review

    companion object {
        fun newInstance(seekers: ArrayList<Seeker>?, hasMore: Boolean, numReviews: Int, rating: Float, scroll: Boolean) =
            ContactsFragment().withArguments(seekers, hasMore, numReviews, rating, scroll)
    }
}
