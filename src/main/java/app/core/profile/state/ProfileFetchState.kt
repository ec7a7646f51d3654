package app.core.profile.state

/** How the fetch of the provider profile screen's profile ended: loaded into its view model, or refused with the server's message. */
sealed class ProfileFetchState {
    object Loaded : ProfileFetchState()
    class Failed(@JvmField val message: String) : ProfileFetchState()
}
