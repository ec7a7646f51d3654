package paymentsdi

import com.drarivia.payments.ui.PaymentCenterActivity
import homepay.HomepayEventLogger

/** The payments centre's component, written by hand: it hands the screen its HomePay event logger. */
internal class PaymentCenterComponent {
    fun inject(activity: PaymentCenterActivity) {
        activity.homepayEventLogger = HomepayEventLogger()
    }
}

internal object PaymentCenterComponentProvider {
    val component: Lazy<PaymentCenterComponent> = lazy { PaymentCenterComponent() }
}
