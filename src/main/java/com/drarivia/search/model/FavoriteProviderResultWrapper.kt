/*
 * Reports the result of a provider favorite action. Success and failure both carry a list
 * position, and FavoriteInvalid carries no data.
 */
package com.drarivia.search.model

import com.drarivia.sdk.caremodules.provider.ProfileSummary

sealed class FavoriteProviderResultWrapper {
    data class FavoriteSuccess(val providerId: Int, val favoriteStatus: Boolean,
                               val position: Int) : FavoriteProviderResultWrapper()

    data class FavoriteFailed(val profileSummary: ProfileSummary,
                              val position: Int) : FavoriteProviderResultWrapper()
    object FavoriteInvalid : FavoriteProviderResultWrapper()
}
