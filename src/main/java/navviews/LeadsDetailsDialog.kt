package navviews

import android.view.LayoutInflater
import android.view.View
import com.drarivia.android.careview.R

/**
 * View binding of account_card_navigation_item: the account screen's card or online-payments row (title, subtitle,
 * divider), set as a navigation item's left view.
 */
class LeadsDetailsDialog private constructor(@JvmField val root: View) {
    @JvmField val title: View = root.findViewById(R.id.title)
    @JvmField val subtitle: View = root.findViewById(R.id.subtitle)
    @JvmField val divider: View = root.findViewById(R.id.divider)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LeadsDetailsDialog =
            LeadsDetailsDialog(inflater.inflate(R.layout.account_card_navigation_item, null, false))
    }
}
