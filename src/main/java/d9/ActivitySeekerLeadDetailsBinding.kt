/*
 * Holds the views of the seeker's lead details page. They are found once, when the layout is
 * inflated, so callers reach them as fields instead of looking each one up again.
 */
package d9

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.drarivia.scheduling.R
import com.drarivia.scheduling.segments.SeekerCancellationPolicyLabel
import com.google.android.gms.maps.MapView

/** View binding of the seeker's lead details page (layout activity_seeker_lead_details). */
class ActivitySeekerLeadDetailsBinding(
    private val rootView: View,
    @JvmField val mapView: MapView,
    @JvmField val dpHeader: LinearLayout,
    @JvmField val cancelPolicyLabel: SeekerCancellationPolicyLabel,
    @JvmField val faqLink: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivitySeekerLeadDetailsBinding {
            // When attachToParent is true, LayoutInflater returns the parent instead of the
            // layout's own root view. In that case the binding's root is the parent, and the id
            // lookups below search through the parent.
            val root = inflater.inflate(R.layout.activity_seeker_lead_details, parent, attachToParent)
            return ActivitySeekerLeadDetailsBinding(
                root,
                root.findViewById(R.id.mapView),
                root.findViewById(R.id.dpHeader),
                root.findViewById(R.id.cancelPolicyLabel),
                root.findViewById(R.id.faqLink),
            )
        }
    }
}
