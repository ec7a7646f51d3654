package com.drarivia.sdk.caremodules

import com.drarivia.reviews.common.di.ReviewsModule
import com.drarivia.reviews.common.repository.ReviewsRepository
import javax.inject.Provider

/**
 * The review screens' component, built over the app's network component; with a kind, a screen's scroll listener
 * (19: the checkout's scroll view, with its promo field), 25: the background check information screen's card on file (its view is the screen's load counter), or 27: the time sheet details hear the match's schedule
 * they asked for once its settings want the schedule setup, and open the setup on it (request 1003).
 */
class ReviewSubmitRequest(val parent: Any?) : com.drarivia.patternlib.SelectionCallback, ScheduleRepository.ScheduleListener,
    com.drarivia.sdk.caremodules.payment.SubscriptionService.ProfileCallback {
    private var kind = 0

    constructor(owner: Any?, view: Any?, kind: Int) : this(owner) {
        this.kind = kind
        if (kind == 25) loadCounter = view as safetyui.RequestCounter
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

    private var loadCounter: safetyui.RequestCounter? = null

    /** Kind 25: the background check information screen hears whether a card is on file, then counts its load done. */
    override fun onProfileLoaded(accountProfile: com.drarivia.sdk.caremodules.payment.SubscriptionService.SubscriptionProfile?, severity: app.attribute.result.ServerStatus?, errorMessage: String?) {
        if (kind == 25) {
            val activity = parent as com.drarivia.safety.backgroundcheck.BackgroundCheckPersonalInformationActivity
            activity.creditCardPresentOnFile = accountProfile != null && !accountProfile.isExpired
            loadCounter!!.done()
        }
    }
}
