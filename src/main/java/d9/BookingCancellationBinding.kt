package d9

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.drarivia.patternlib.CareCheckBox
import scheduling.R

/**
 * View binding of a job hours row (layout job_hours_view): its check box, title and caption, the expanded part with
 * the action label, and the clear button.
 */
class BookingCancellationBinding(
    private val rootView: ViewGroup,
    @JvmField val checkBox: CareCheckBox,
    @JvmField val titleLabel: TextView,
    @JvmField val captionLabel: TextView,
    @JvmField val expandedView: View,
    @JvmField val actionLabel: TextView,
    @JvmField val clearButton: View
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** Inflates the row into [parent], which becomes its root. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): BookingCancellationBinding {
            inflater.inflate(R.layout.job_hours_view, parent)
            return BookingCancellationBinding(parent, parent.findViewById(R.id.checkBox), parent.findViewById(R.id.titleLabel),
                parent.findViewById(R.id.captionLabel), parent.findViewById(R.id.expandedView),
                parent.findViewById(R.id.actionLabel), parent.findViewById(R.id.clearButton))
        }
    }
}
