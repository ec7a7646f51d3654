/*
 * Builds the upgrade screen's presenter from the context and price format the builder gathered.
 * Only those two values are kept; the network, dispatcher and flag setters return the builder
 * unchanged.
 */
package upgradedi

import android.content.Context
import com.drarivia.payments.ui.compose.upgrade.HooplaSeekerUpgradeActivityCompose
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineDispatcher
import upgrademodel.UpgradePresenter

/** The seeker upgrade screen's component, built over the app's network and flag components: it gives the screen its presenter. */
class DaggerUpgradeComponent private constructor(private val context: Context, private val decimalFormat: DecimalFormat) {
    internal fun inject(activity: HooplaSeekerUpgradeActivityCompose) {
        // The alert title is resolved from the context's resources here, once per inject call, and
        // each call writes a new presenter into the activity.
        activity.presenter = UpgradePresenter(context.getString(com.drarivia.payments.R.string.error), decimalFormat)
    }

    class Builder {
        private var context: Context? = null
        private var decimalFormat = DecimalFormat()
        fun networkComponent(component: Any?) = this
        fun context(context: Context) = apply { this.context = context }
        fun dispatcher(dispatcher: CoroutineDispatcher) = this
        fun decimalFormat(format: DecimalFormat) = apply { decimalFormat = format }
        fun featureFlagComponent(component: Any?) = this
        /**
         * Throws a NullPointerException when context was never set; an unset decimalFormat falls
         * back to a plain DecimalFormat.
         */
        fun build() = DaggerUpgradeComponent(context!!, decimalFormat)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
