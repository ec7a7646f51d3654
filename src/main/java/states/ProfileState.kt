package states

/** The member's own profile fetch, as the account tab hears it. */
sealed class ProviderProfileState
object ProviderProfileLoaded : ProviderProfileState()
class ProviderProfileError(val message: String?) : ProviderProfileState()

/** A family's favourites, fetched. */
sealed class FavoritesState
object FavoritesLoaded : FavoritesState()

/** The upload of a new profile photo. */
sealed class PhotoUploadState
class PhotoUploadFailed(val message: String?) : PhotoUploadState()
class PhotoUploadSucceeded(val imageUrl: String?) : PhotoUploadState() {
    val url: String? get() = imageUrl
}
