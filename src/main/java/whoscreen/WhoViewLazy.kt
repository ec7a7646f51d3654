package whoscreen

import android.view.View
import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.features.reimburse.who.ReimburseWhoActivity

/**
 * Looks up one of the "who received care" screen's views, by [kind]: 0 the continue button, 1 the children's list,
 * 2 "Add a child", 3 "Edit children", 4 the privacy policy text.
 */
class WhoViewLazy(private val activity: ReimburseWhoActivity, private val kind: Int) : () -> View {
    override fun invoke(): View = activity.findViewById(
        when (kind) {
            0 -> R.id.btnContinue
            1 -> R.id.recyclerview_who_received_care_reimburse
            2 -> R.id.tvAddChild
            3 -> R.id.tvEditChildren
            else -> R.id.text_view_who_profile_terms
        }
    )
}
