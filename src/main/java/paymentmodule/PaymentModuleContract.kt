package paymentmodule

import android.content.Context

/** The payment module's pages outside the app, each a link the app's settings (strings) give. */
class PaymentModuleContract {
    fun pageUrl(context: Context, page: Int): String = context.getString(page)
}
