package leadpreview

import android.app.Activity
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.drarivia.scheduling.R

/** The preview's offer to upgrade, drawn in compose under the order summary. */
class BillingType(private val activity: Activity) {
    @Composable
    fun UpgradeBannerContent() {
        Text(activity.getString(R.string.upgrade_banner_text))
    }
}
