package app.main.payments.ui.ratecard

import androidx.fragment.app.FragmentManager
import app.main.payments.R
import com.drarivia.payments.ui.upgradev2.ProviderRateCardV2

/** Once the premium panel is closed (nothing left on the back stack), the rate card's title is back. */
class RateCardBackStackListener(private val activity: ProviderRateCardV2) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        if (activity.supportFragmentManager.backStackEntryCount == 0) activity.setTitle(R.string.card_upgrade_title)
    }
}
