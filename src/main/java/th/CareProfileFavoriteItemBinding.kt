/*
 * Binds one favourite row: inflate() inflates the item layout against the given parent, and the
 * constructor finds its profile image, name and city-state views once by id.
 */
package th

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drarivia.android.careview.R
import com.drarivia.sdk.careui.views.CircularProfileImageView

/** View binding of care_profile_favorite_item: one favourite caregiver on a family's account tab. */
class CareProfileFavoriteItemBinding private constructor(@JvmField val root: View) {
    @JvmField val favoriteProfileImage: CircularProfileImageView = root.findViewById(R.id.favorite_profile_image)
    @JvmField val favoriteName: TextView = root.findViewById(R.id.favorite_name)
    @JvmField val favoriteCityState: TextView = root.findViewById(R.id.favorite_city_state)

    companion object {
        // With attachToParent true and a parent given, inflate returns the parent, so the ids are
        // then searched from the parent down.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CareProfileFavoriteItemBinding =
            CareProfileFavoriteItemBinding(inflater.inflate(R.layout.care_profile_favorite_item, parent, attachToParent))
    }
}
