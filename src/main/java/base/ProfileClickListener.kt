package base

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.drarivia.android.careview.R
import com.drarivia.common.ui.ErrorPopupDialog
import com.drarivia.enterprisebenefits.domain.models.Highlight
import com.drarivia.enterprisebenefits.domain.models.InstantBookProvider
import com.drarivia.enterprisebenefits.features.buc.viewmodel.EnterpriseProviderProfileViewModel

/**
 * The backup-care provider profile's taps, by [kind]: 0 its action button (owner the profile screen, item the
 * caregiver), which asks the view model to book the caregiver; 1 a highlight's help mark (owner the mark, item the
 * highlight), which explains the highlight.
 */
class ProfileClickListener(private val owner: Any, private val kind: Int, private val item: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> ViewModelProvider(owner as FragmentActivity)[EnterpriseProviderProfileViewModel::class.java]
                .onActionClicked(item as InstantBookProvider)
            1 -> {
                val highlight = item as Highlight
                ErrorPopupDialog(highlight.highlight, 0, highlight.helpText, -1, Gravity.CENTER, "", R.string.ok, null)
                    .show(((owner as View).context as FragmentActivity).supportFragmentManager, "highlight_help")
            }
            else -> throw IllegalArgumentException("No profile action $kind")
        }
    }
}
