package app.base.sdk

import app.resources.CareBaseApplication
import com.drarivia.android.careview.CareApplication

/** The application as the SDK's screens reach it: the one CareApplication. */
object SdkApplication {
    val instance: CareApplication get() = CareBaseApplication.application
}
