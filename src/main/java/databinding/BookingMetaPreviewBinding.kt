/*
 * Keeps the views of the booking preview segment that its caller passes in; the class looks
 * nothing up itself.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** View binding of the booking preview's when-and-where segment (segment_booking_meta_preview). */
class BookingMetaPreviewBinding(
    private val rootView: View,
    @JvmField val careForChildCount: TextView,
    @JvmField val careForHeader: TextView,
    @JvmField val careLocation: TextView,
    @JvmField val dateHeader: TextView,
    @JvmField val dateTime: TextView,
    @JvmField val editCareFor: TextView,
    @JvmField val editDateTime: TextView,
    @JvmField val infoIcon: ImageView,
    @JvmField val locationFooter: TextView,
    @JvmField val locationHeader: TextView,
) : ViewBinding {
    /**
     * Returns the root the caller passed in. All parameters but infoIcon are TextViews, so only
     * the caller's argument order ties each field to its view.
     */
    override fun getRoot(): View = rootView
}
