/*
 * Inflates or binds the seeker profile layout, finding its tab layout, tab indicator and profile
 * pager by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.drarivia.android.careview.R
import com.drarivia.patternlib.TabIndicator
import com.drarivia.sdk.careui.views.CareViewPager
import com.google.android.material.tabs.TabLayout

/** View binding of seeker_profile_parallax_activity: the seeker profile a provider sees, with its about and jobs tabs. */
class SeekerProfileParallaxActivityBinding private constructor(
    private val rootView: View,
    @JvmField val tabLayout: TabLayout,
    @JvmField val tabIndicator: TabIndicator,
    @JvmField val profilePager: CareViewPager,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * inflate creates the view with no parent and hands it to bind, so both paths produce the
         * same binding.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SeekerProfileParallaxActivityBinding =
            bind(inflater.inflate(R.layout.seeker_profile_parallax_activity, null, false))

        /**
         * The constructor is private, so this is the only way to build the binding; the snake_case
         * ids map onto the camelCase fields in order.
         */
        @JvmStatic
        fun bind(root: View) = SeekerProfileParallaxActivityBinding(root, root.findViewById(R.id.tab_layout),
            root.findViewById(R.id.tab_indicator), root.findViewById(R.id.profile_pager))
    }
}
