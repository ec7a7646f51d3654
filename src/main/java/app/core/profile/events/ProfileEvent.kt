/*
 * Events that carry nothing are singleton objects, so a screen can match them by type in a when.
 * Events that carry ids or a model are classes whose @JvmField properties Java callers read as
 * plain fields, without getters.
 */
package app.core.profile.events

import com.drarivia.sdk.models.SimilarCaregiver

/** What a tap on the provider profile view asks its screen to do; the screen observes the view model's events. */
sealed class ProfileEvent {
    object MessageCta : ProfileEvent()
    object BookCta : ProfileEvent()
    object ViewAvailability : ProfileEvent()
    object PayNow : ProfileEvent()
    object ReadMore : ProfileEvent()
    object Badges : ProfileEvent()
    object Photos : ProfileEvent()
    object Video : ProfileEvent()
    object OpenReviews : ProfileEvent()
    object LearnMoreAboutTaxes : ProfileEvent()
    object ShowSafetyCenter : ProfileEvent()
    object ShowScreeningsInfo : ProfileEvent()
    class MoreReviews(@JvmField val jobId: Long) : ProfileEvent()
    class ShowReview(@JvmField val reviewId: Long) : ProfileEvent()
    class ShowBackgroundCheckOptions(@JvmField val checkType: String) : ProfileEvent()
    /**
     * serviceId is nullable, so whatever opens the profile must handle a missing kind of care.
     */
    class OpenCaregiverProfile(@JvmField val providerId: Long, @JvmField val serviceId: String?) : ProfileEvent()
    /**
     * Carries the whole SimilarCaregiver rather than an id, so the receiver gets the caregiver's
     * data with the tap.
     */
    class ToggleFavorite(@JvmField val caregiver: SimilarCaregiver) : ProfileEvent()
    class OpenRequest(@JvmField val providerId: Long, @JvmField val jobId: Long) : ProfileEvent()
    class HiredContact(@JvmField val serviceInfo: com.drarivia.sdk.caremodules.provider.HireProviderData?) : ProfileEvent()
}
