package databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of a screen whose views its caller has looked up, by kind. Kind 12: the Hoopla background check's
 * request-sent screen (its header, message, OK button, picture and step progress bar). Kind 13: the care credits
 * segment (merge_care_credits), bound by [bind]: its credits label and maximum-reward line.
 */
class ActivityIbAdjustAvailabilityBinding(
    private val rootView: ConstraintLayout,
    @JvmField val header: View,
    @JvmField val messageTv: View,
    @JvmField val okCta: View,
    @JvmField val requestSentImage: View,
    @JvmField val stepProgressBar: View,
    @JvmField val kind: Int
) : ViewBinding {
    lateinit var creditsLabel: TextView
    lateinit var maximumCreditApplied: TextView

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(root: ConstraintLayout): ActivityIbAdjustAvailabilityBinding =
            ActivityIbAdjustAvailabilityBinding(root, root, root, root, root, root, 13).apply {
                creditsLabel = root.findViewById(com.drarivia.android.careview.R.id.credits_label)
                maximumCreditApplied = root.findViewById(com.drarivia.android.careview.R.id.maximum_credit_applied)
            }
    }
}
