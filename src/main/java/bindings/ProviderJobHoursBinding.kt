package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * View binding of a row with an icon, a label and a value under its root (the order summary line item, kind 23);
 * kind names the layout.
 */
class ProviderJobHoursBinding(
    private val rootView: View,
    @JvmField val icon: View,
    @JvmField val label: View,
    @JvmField val value: View,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** Kind 18, the "already purchased a background check" notice: its OK button (the second view). */
    val ok: View
        get() = label

    /** Kind 17, the job matches list (fragment_hoopla_provider_job_matches): its list (the second view). */
    val recyclerView: View
        get() = label

    /** Kind 17: its loading spinner (the third view). */
    val progressBar: View
        get() = value

    /** Kind 16, the add-profile screen (add_profile_activity): its content (the first view). */
    val addProfileParent: View
        get() = icon

    /** Kind 16: its page pager (the second view). */
    val addProfileViewPager: com.drarivia.sdk.careui.views.CareViewPager
        get() = label as com.drarivia.sdk.careui.views.CareViewPager

    companion object {
        /** The add-profile screen's binding (kind 16) over its inflated layout. */
        @JvmStatic
        fun bind(root: View): ProviderJobHoursBinding {
            val pager = root.findViewById<View>(com.drarivia.android.careview.R.id.add_profile_view_pager)
            return ProviderJobHoursBinding(root, root.findViewById(com.drarivia.android.careview.R.id.add_profile_parent), pager, pager, 16)
        }
    }
}
