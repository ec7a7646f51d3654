/*
 * Binds a header already inflated elsewhere instead of inflating one, reading its ids from wm.R.
 * Every view is required: a failed lookup throws at once instead of leaving a null field. The root
 * passed in is kept as this binding's root unchanged.
 */
package zc

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import wm.R

/** View binding of the sitters' header (header_provider_list, merged into the header view). */
class HeaderProviderListBinding(
    private val root: View,
    @JvmField val dpContainer: LinearLayout,
    @JvmField val secondDpContainer: LinearLayout,
    @JvmField val captionLabel: TextView,
    @JvmField val captionLabelThree: TextView,
    @JvmField val captionLabelFour: TextView,
    @JvmField val statusLabel: TextView,
    @JvmField val cancelCta: Button,
    @JvmField val safetyChecks: TextView,
) : ViewBinding {
    /**
     * Returns the view passed to bind itself.
     */
    override fun getRoot(): View = root

    companion object {
        /** Binds the inflated header; a missing view fails with its resource name. */
        @JvmStatic
        fun bind(root: View): HeaderProviderListBinding {
            // Because T is inferred from each constructor parameter, one helper serves every view
            // type. On a miss it throws and names the id through its resource name, such as a
            // missing statusLabel.
            fun <T : View> find(id: Int): T =
                root.findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // Lookups run in argument order, so the first missing view in this list is the one
            // reported.
            return HeaderProviderListBinding(
                root, find(R.id.dpContainer), find(R.id.secondDpContainer), find(R.id.captionLabel),
                find(R.id.captionLabelThree), find(R.id.captionLabelFour), find(R.id.statusLabel), find(R.id.cancelCta),
                find(R.id.safetyChecks),
            )
        }
    }
}
