/*
 * Inflates the cancel confirmation layout and hands its success icon, texts, two calls to action
 * and report group to the screen as public fields.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.drarivia.patternlib.CustomTextView
import com.drarivia.scheduling.R

/** View binding of the cancel confirmation (layout caregiver_cancel_confirmation). */
class CaregiverCancelConfirmationBinding(
    private val rootView: View,
    @JvmField val successIcon: ImageView,
    @JvmField val headerTv: TextView,
    @JvmField val message: TextView,
    @JvmField val updateAvailCta: TextView,
    @JvmField val notNow: CustomTextView,
    @JvmField val safetyLabel: TextView,
    @JvmField val reportCta: TextView,
    @JvmField val reportGroup: Group
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CaregiverCancelConfirmationBinding {
            // Inflated with no parent and not attached; the caller sets the root as content.
            val root = inflater.inflate(R.layout.caregiver_cancel_confirmation, null, false)
            // reportGroup is a ConstraintLayout Group, so setting its visibility changes the
            // visibility of every view the layout lists in it; notNow is a CustomTextView from the
            // pattern library, not a plain TextView.
            return CaregiverCancelConfirmationBinding(
                root,
                root.findViewById(R.id.successIcon),
                root.findViewById(R.id.headerTv),
                root.findViewById(R.id.message),
                root.findViewById(R.id.updateAvailCta),
                root.findViewById(R.id.notNow),
                root.findViewById(R.id.safetyLabel),
                root.findViewById(R.id.reportCta),
                root.findViewById(R.id.reportGroup)
            )
        }
    }
}
