package listeners

import android.view.View
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.presenter.booking.AvailabilityCardsViewHolder

/**
 * A tap on the availability card (holder, module), chosen by index: 0 dismiss outdated, 1 update
 * CTA, 2 the card, 3 unhide CTA, 4 the hidden card, 5 dismiss setup.
 */
class ModuleClickListener(
    private val holder: AvailabilityCardsViewHolder,
    private val module: DashboardModule,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) = when (index) {
        0 -> AvailabilityCardsViewHolder.onDismissOutdatedClick(holder, module, view)
        1 -> AvailabilityCardsViewHolder.onUpdateAvailabilityCtaClick(holder, module, view)
        2 -> AvailabilityCardsViewHolder.onUpdateAvailabilityClick(holder, module, view)
        3 -> AvailabilityCardsViewHolder.onUnhideProfileClick(holder, module, view)
        4 -> AvailabilityCardsViewHolder.onHiddenCardClick(holder, module, view)
        else -> AvailabilityCardsViewHolder.onSetupDismissClick(holder, module, view)
    }
}
