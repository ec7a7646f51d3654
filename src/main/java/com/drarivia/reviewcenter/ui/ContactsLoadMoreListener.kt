/*
 * Hands the contacts list's load-more clicks to the activity's fetchContacts, with the page wanted
 * and the callback that appends its rows.
 */
package com.drarivia.reviewcenter.ui

import com.drarivia.reviews.center.ReviewCenterActivity

internal class ContactsLoadMoreListener(private val activity: ReviewCenterActivity) : ReviewCenterActivity.LoadMoreListener {
    override fun onPageRequested(page: Int, callback: ReviewCenterActivity.ResultsCallback?) {
        activity.fetchContacts(page, callback)
    }
}
