package z8

import android.content.res.Configuration
import app.resources.CareBaseApplication

/** Whether the app runs on a tablet: a screen of the large size class or more. */
object DeviceType {
    @JvmStatic
    fun isTablet(): Boolean {
        val layout = CareBaseApplication.application.resources.configuration.screenLayout
        return (layout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
