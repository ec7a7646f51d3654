package wh

/** The caregiver profile's fetch as the profile screen's fetch listener takes it: fetched, or the server's message. */
sealed class ProfileFetchResult
object ProfileFetchSuccess : ProfileFetchResult()
class ProfileFetchError(val message: String?) : ProfileFetchResult()
