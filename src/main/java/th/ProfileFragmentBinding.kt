/*
 * Looks up the views of an already inflated profile screen once, in the constructor, and keeps
 * them as public fields that Java and Kotlin callers read directly. Callers get an instance only
 * through bind, by passing the layout's root view.
 */
package th

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.drarivia.android.careview.R
import com.drarivia.patternlib.NavigationItem
import com.drarivia.sdk.careui.views.CircularProfileImageView

/** View binding of fragment_care_profile (RainyDayCareProfileFragment): its views by their ids. */
class ProfileFragmentBinding private constructor(@JvmField val root: View) {
    /**
     * Each lookup casts to the declared type, so a view of another class under an id throws
     * ClassCastException when bind runs. A missing id also fails there, instead of leaving a null
     * field.
     */
    @JvmField val profileActivityParent: LinearLayout = root.findViewById(R.id.profile_activity_parent)
    @JvmField val name: TextView = root.findViewById(R.id.name)
    @JvmField val avatar: CircularProfileImageView = root.findViewById(R.id.avatar)
    @JvmField val myFavorites: TextView = root.findViewById(R.id.my_favorites)
    @JvmField val favoritesList: LinearLayout = root.findViewById(R.id.favorites_list)
    @JvmField val bookingsList: LinearLayout = root.findViewById(R.id.bookings_list)
    @JvmField val favoritesListViewAll: TextView = root.findViewById(R.id.favorites_list_view_all)
    @JvmField val item1: NavigationItem = root.findViewById(R.id.item_1)
    @JvmField val lblSafetyCenter: NavigationItem = root.findViewById(R.id.lbl_safety_center)
    @JvmField val paymentCenter: NavigationItem = root.findViewById(R.id.payment_center)
    @JvmField val bookingsNavItem: NavigationItem = root.findViewById(R.id.bookings_nav_item)
    @JvmField val item3: NavigationItem = root.findViewById(R.id.item_3)
    @JvmField val buildNo: TextView = root.findViewById(R.id.build_no)

    companion object {
        @JvmStatic
        fun bind(view: View): ProfileFragmentBinding = ProfileFragmentBinding(view)
    }
}
