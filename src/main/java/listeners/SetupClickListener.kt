/*
 * Routes a tap on the availability setup card to one of AvailabilityCardsViewHolder's static
 * handlers, passing the holder, setup flag, module and tapped view.
 */
package listeners

import android.view.View
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.presenter.booking.AvailabilityCardsViewHolder

/** A tap on the availability setup card: 0 its CTA, 1 the card. */
class SetupClickListener(
    private val holder: AvailabilityCardsViewHolder,
    private val isFinishSetup: Boolean,
    private val module: DashboardModule,
    private val index: Int
) : View.OnClickListener {
    /**
     * Any index other than 0, not just 1, goes to the calendar handler.
     */
    override fun onClick(view: View) = if (index == 0) {
        AvailabilityCardsViewHolder.onSetupCtaClick(holder, isFinishSetup, module, view)
    } else {
        AvailabilityCardsViewHolder.onSetupCalendarClick(holder, isFinishSetup, module, view)
    }
}
