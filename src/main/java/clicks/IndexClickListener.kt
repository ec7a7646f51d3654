package clicks

import android.view.View
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.presenter.hoopla.HooplaAcceptOnlinePaymentsPresenter

/**
 * One click listener for several cards; kind picks the handler: 5 = the accept-online-payments
 * card (presenter, module, holder).
 */
class IndexClickListener(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
    private val third: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            5 -> HooplaAcceptOnlinePaymentsPresenter.onAcceptPaymentsClick(
                first as HooplaAcceptOnlinePaymentsPresenter,
                second as DashboardModule,
                third as HooplaAcceptOnlinePaymentsPresenter.ContentIntegrationViewHolder,
                view
            )
        }
    }
}
