package databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * View binding of the booking message segment (segment_rtb_booking_message): the message's label and its text.
 * The segment inflates the layout into itself and passes its own views in.
 */
class CareForDetailLineItemBinding(
    private val root: View,
    @JvmField val label: TextView,
    @JvmField val title: TextView
) : ViewBinding {
    override fun getRoot(): View = root
}
