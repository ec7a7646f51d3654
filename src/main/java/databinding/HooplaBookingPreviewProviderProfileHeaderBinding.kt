package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.drarivia.android.careview.R
import com.drarivia.patternlib.hoopla.Avatar

/**
 * View binding of the booking preview's provider header (hoopla_booking_preview_provider_profile_header): photo,
 * name, and the rating, background/care check and premium badges, each a group of icon and label.
 */
class HooplaBookingPreviewProviderProfileHeaderBinding(
    private val rootView: View,
    @JvmField val confirmBookingProfileImage: Avatar,
    @JvmField val confirmBookingProviderName: TextView,
    @JvmField val confirmBookingRatingGroup: Group,
    @JvmField val confirmBookingRatingLabel: TextView,
    @JvmField val confirmBookingCarecheckGroup: Group,
    @JvmField val confirmBookingCarecheckLabel: TextView,
    @JvmField val confirmBookingPremiumGroup: Group
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** Inflates the header's merge layout into [parent] and binds it. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): HooplaBookingPreviewProviderProfileHeaderBinding {
            inflater.inflate(R.layout.hoopla_booking_preview_provider_profile_header, parent)
            return bind(parent)
        }

        /** Binds a view holding the header's layout; a missing view fails with its resource name. */
        @JvmStatic
        fun bind(root: View): HooplaBookingPreviewProviderProfileHeaderBinding {
            fun <T : View> find(id: Int): T = root.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return HooplaBookingPreviewProviderProfileHeaderBinding(
                root,
                find(R.id.confirmBookingProfileImage),
                find(R.id.confirmBookingProviderName),
                find(R.id.confirmBookingRatingGroup),
                find(R.id.confirmBookingRatingLabel),
                find(R.id.confirmBookingCarecheckGroup),
                find(R.id.confirmBookingCarecheckLabel),
                find(R.id.confirmBookingPremiumGroup)
            )
        }
    }
}
