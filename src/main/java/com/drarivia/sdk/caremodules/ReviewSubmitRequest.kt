package com.drarivia.sdk.caremodules

import com.drarivia.reviews.common.di.ReviewsModule
import com.drarivia.reviews.common.repository.ReviewsRepository
import javax.inject.Provider

/**
 * The review screens' component, built over the app's network component; with a kind, a screen's scroll listener
 * (19: the checkout's scroll view, with its promo field).
 */
class ReviewSubmitRequest(val parent: Any?) : com.drarivia.patternlib.SelectionCallback {
    constructor(owner: Any?, view: Any?, kind: Int) : this(owner)

    var networkComponent: Any? = null

    /** The reviews repository the screens submit through. */
    fun submitReviewNavigator(): ReviewsRepository = ReviewsModule.repository()

    /** The review details screen's way to the same repository: the built component and its provider. */
    fun build(): ReviewSubmitRequest = this

    fun submit(): ReviewSubmitRequest = this

    val reviewsRepository: Provider<ReviewsRepository> = Provider { ReviewsModule.repository() }
}
