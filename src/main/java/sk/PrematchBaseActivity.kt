package sk

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.featureflags.FeatureFlagManager
import app.member.ServiceType
import com.drarivia.prematch.pajhoopla.view.PAJAttributesActivity
import javax.inject.Provider
import qk.PAJSelectVerticalViewModel

/**
 * The base of the post-a-job steps: their injector (the step's view model, the app's feature flags) and the job's
 * attribute pages, which a picked vertical opens for request 2001.
 */
open class PrematchBaseActivity : BaseActivity() {
    class Injector(val viewModelProvider: Provider<Any>, val mixpanelInitializer: Any)

    val injector: Injector? by lazy {
        Injector({ ViewModelProvider(this)[PAJSelectVerticalViewModel::class.java] }, FeatureFlagManager)
    }

    /** Opens the Hoopla attribute pages of the picked care type, handing on the step's own extras. */
    fun startPAJCDPFlow(vertical: Any, extras: Bundle) {
        val intent = Intent(this, PAJAttributesActivity::class.java).putExtras(extras)
            .putExtra("ServiceId", (vertical as ServiceType).value)
            .putExtra("Hoopla", true)
        startActivityForResult(intent, 2001)
    }
}
