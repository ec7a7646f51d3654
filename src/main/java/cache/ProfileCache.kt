package cache

import app.util.compose.ComposeUtils

/** The caregiver profiles kept in the response cache (ComposeUtils.createProfileRequest keeps them by provider). */
object ProfileCache {
    /** Forgets every care type's profile of the caregiver, so the next fetch asks the server. */
    @JvmStatic
    fun invalidateProvider(providerId: Long) = ComposeUtils.deleteProfileCache(providerId)
}
