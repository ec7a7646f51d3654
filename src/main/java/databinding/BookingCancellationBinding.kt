/*
 * Builds the booking cancellation screen from its layout and keeps its header, reason group, notes
 * hint, notes box and cancel button as public fields for the screen to read and fill.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.drarivia.scheduling.R

/** View binding of the booking cancellation screen (layout booking_cancellation). */
class BookingCancellationBinding(
    private val rootView: View,
    @JvmField val header: TextView,
    @JvmField val hooplaReasonRadioGroup: RadioGroup,
    @JvmField val notesHint: TextView,
    @JvmField val hooplaNotesView: EditText,
    @JvmField val cancelReqCta: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BookingCancellationBinding {
            // Inflated with no parent and not attached; the screen attaches the root itself.
            val root = inflater.inflate(R.layout.booking_cancellation, null, false)
            // Each lookup fills the parameter in the same position, so swapping two TextView
            // lookups would still compile and bind the wrong views.
            return BookingCancellationBinding(
                root,
                root.findViewById(R.id.header),
                root.findViewById(R.id.hooplaReasonRadioGroup),
                root.findViewById(R.id.notesHint),
                root.findViewById(R.id.hooplaNotesView),
                root.findViewById(R.id.cancelReqCta)
            )
        }
    }
}
