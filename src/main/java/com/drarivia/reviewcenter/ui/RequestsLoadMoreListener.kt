/*
 * Hands the pending-requests list's load-more clicks to the activity's fetchRequests, with the
 * page wanted and the callback that appends its rows.
 */
package com.drarivia.reviewcenter.ui

import com.drarivia.reviews.center.ReviewCenterActivity

internal class RequestsLoadMoreListener(private val activity: ReviewCenterActivity) : ReviewCenterActivity.LoadMoreListener {
    override fun onPageRequested(page: Int, callback: ReviewCenterActivity.ResultsCallback?) {
        activity.fetchRequests(page, callback)
    }
}
