/*
 * Click events from a provider search list, as a sealed set so a when over them can be exhaustive;
 * some cases carry the clicked profile and row position, others only a view or nothing.
 */
package com.drarivia.search.model

import android.view.View
import com.drarivia.sdk.caremodules.provider.ProfileSummary as ModeClickListener

sealed class ProviderSearchItemClicked {
    data class FavoriteClicked(
        val profileSummary: ModeClickListener,
        val position: Int
    ) :
        ProviderSearchItemClicked()

    data class BookNow(val profileSummary: ModeClickListener) : ProviderSearchItemClicked()
    /**
     * Unlike FavoriteClicked and BookNow, the view and profile here are nullable, so handlers must
     * cope with null.
     */
    data class ItemClicked(
        val view: View?,
        val profileSummary: ModeClickListener?,
        val position: Int
    ) : ProviderSearchItemClicked()

    data class ShowToolTip(val view: View?) : ProviderSearchItemClicked()
    object ShowBadgeDialog : ProviderSearchItemClicked()
    object PostAJobClicked : ProviderSearchItemClicked()
}
