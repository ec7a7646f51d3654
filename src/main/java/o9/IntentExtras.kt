package o9

import android.content.Intent
import com.drarivia.sdk.caremodules.provider.ServiceType
import java.io.Serializable

/** The extras a screen is launched with, read by their keys. */
object IntentExtras {
    /** The care vertical a screen was started for, under "serviceId"; null when it was not given. */
    @JvmStatic
    fun getServiceIdExtra(intent: Intent): Serializable? = intent.getSerializableExtra("serviceId", ServiceType::class.java)
}
