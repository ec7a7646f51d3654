package com.drarivia.reviewcenter.data.di

import com.drarivia.reviewcenter.data.repository.ReviewCenterRepository
import com.drarivia.reviewcenter.data.viewmodel.ReviewCenterViewModelFactory
import com.drarivia.reviews.common.di.ReviewsModule
import javax.inject.Provider

/** The review centre's component, written by hand as its generated one is missing: over the app's network component. */
internal class ReviewComponent private constructor(val networkComponent: Any?) {
    val viewModelFactoryProvider: Provider<ReviewCenterViewModelFactory> =
        Provider { ReviewCenterViewModelFactory(ReviewCenterRepository(ReviewsModule.repository())) }

    class Builder {
        private var networkComponent: Any? = null

        fun networkComponent(component: Any?) = apply { networkComponent = component }

        fun build() = ReviewComponent(networkComponent)
    }

    companion object {
        fun builder() = Builder()
    }
}
