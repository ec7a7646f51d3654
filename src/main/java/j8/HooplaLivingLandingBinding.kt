/*
 * Inflates the living landing layout without a parent and binds its views: a progress view and the
 * main content, the request's schedule and status texts, the invitations list, the cancel button
 * and the error text.
 */
package j8

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.drarivia.scheduling.R

/** View binding of the sitter request's living landing page (layout hoopla_living_landing). */
class HooplaLivingLandingBinding(
    private val rootView: View,
    @JvmField val progress: View,
    @JvmField val svMainContent: View,
    @JvmField val tvRequestSchedule: TextView,
    @JvmField val tvRequestStatus: TextView,
    @JvmField val llInvitations: LinearLayout,
    @JvmField val btnCancelRequest: TextView,
    @JvmField val tvError: TextView,
) : ViewBinding {
    /**
     * Returns the inflated top view.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HooplaLivingLandingBinding {
            val root = inflater.inflate(R.layout.hoopla_living_landing, null, false)
            // The progress and main content views are typed as plain View, so any view kind under
            // those ids binds; the others must match their declared widget types.
            return HooplaLivingLandingBinding(
                root,
                root.findViewById(R.id.progress),
                root.findViewById(R.id.svMainContent),
                root.findViewById(R.id.tvRequestSchedule),
                root.findViewById(R.id.tvRequestStatus),
                root.findViewById(R.id.llInvitations),
                root.findViewById(R.id.btnCancelRequest),
                root.findViewById(R.id.tvError),
            )
        }
    }
}
