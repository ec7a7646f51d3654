package di

import android.app.Activity
import app.ui.resources.ActivityCompanion
import com.drarivia.sdk.careui.views.WebViewActivity

/**
 * The app's graph as the Compose member screens reach it: the services they hand the member on to (payments,
 * the safety center) and the configuration (the site's addresses). Both open the member site's pages in the app's
 * web screen.
 */
class AppComponent {
    private val services = Services()
    private val config = Config()

    fun services(): Services = services

    fun config(): Config = config

    class Services {
        @JvmField val paymentSdkProvider = PaymentsLauncher()
        @JvmField val safety = SafetyCenter()
    }

    class PaymentsLauncher {
        /** The member's payment center: the cards and payments on file. */
        fun launchPayments(activity: Activity) {
            WebViewActivity.start(activity, "https://www.provider.example/visitor/paymentCenter.do", "Payment center", false)
        }
    }

    class SafetyCenter {
        fun showSafetyCenter(activity: Activity, url: String) {
            WebViewActivity.start(activity, url, "Safety Center", false)
        }
    }

    class Config {
        @JvmField val urls = Urls()
    }

    class Urls {
        @JvmField val safetyCenterPath: String = ActivityCompanion.SAFETY_PAGE_URL
    }

    companion object {
        @JvmField val component = AppComponent()
    }
}
