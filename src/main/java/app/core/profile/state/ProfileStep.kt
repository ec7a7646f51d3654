package app.core.profile.state

/** The provider profile screen's next step once its profile view exists (ProfileFragmentCallback chooses it). */
sealed class ProfileStep {
    object FetchVisitorProfile : ProfileStep()
    object FetchProfile : ProfileStep()
    object UpdateFab : ProfileStep()
    object FetchBackgroundCheck : ProfileStep()
    object ShowProfile : ProfileStep()
}
