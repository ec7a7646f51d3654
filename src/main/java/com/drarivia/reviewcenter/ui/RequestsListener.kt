package com.drarivia.reviewcenter.ui

import com.drarivia.reviews.center.ReviewCenterActivity

/** A pending request's row: the same actions, asking again from the requests list. */
internal class RequestsListener(activity: ReviewCenterActivity) : ContactsListener(activity, "REVIEW_CENTER_REQUESTS")
