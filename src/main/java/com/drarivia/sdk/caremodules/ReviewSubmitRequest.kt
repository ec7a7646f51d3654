package com.drarivia.sdk.caremodules

import com.drarivia.reviews.common.di.ReviewsModule
import com.drarivia.reviews.common.repository.ReviewsRepository
import javax.inject.Provider

/**
 * The review screens' component, built over the app's network component; with a kind, a screen's scroll listener
 * (19: the checkout's scroll view, with its promo field), or 27: the time sheet details hear the match's schedule
 * they asked for once its settings want the schedule setup, and open the setup on it (request 1003).
 */
class ReviewSubmitRequest(val parent: Any?) : com.drarivia.patternlib.SelectionCallback, ScheduleRepository.ScheduleListener {
    private var kind = 0

    constructor(owner: Any?, view: Any?, kind: Int) : this(owner) {
        this.kind = kind
    }

    /** The Hoopla compose screen's job source: the REST service with the session's auth headers. */
    constructor(service: remote.ApiService, headers: auth.AuthHeaders) : this(service)

    override fun onScheduleLoaded(postMatch: PostMatchData) {
        if (kind == 27) {
            val activity = parent as android.app.Activity
            activity.runOnUiThread {
                app.AppComponent.instance.modules.scheduleSetupProvider.openScheduleSetup(activity, postMatch,
                    postMatch.schedule.memberId, 0L, activity.intent.getStringExtra("source"), EntryPoint.MHP, 1003)
            }
        }
    }

    var networkComponent: Any? = null

    /** The reviews repository the screens submit through. */
    fun submitReviewNavigator(): ReviewsRepository = ReviewsModule.repository()

    /** The review details screen's way to the same repository: the built component and its provider. */
    fun build(): ReviewSubmitRequest = this

    fun submit(): ReviewSubmitRequest = this

    val reviewsRepository: Provider<ReviewsRepository> = Provider { ReviewsModule.repository() }
}
