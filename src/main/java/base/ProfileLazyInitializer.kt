package base

import android.app.Activity
import androidx.core.content.IntentCompat
import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import com.drarivia.enterprisebenefits.domain.models.InstantBookProvider

/**
 * Reads the backup-care provider profile's extras, each under its class's simple name, by [kind]: 0 the booking
 * (BucInputObject), 1 the caregiver shown (InstantBookProvider); null when the extra is missing.
 */
class ProfileLazyInitializer(private val activity: Activity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val type = when (kind) {
            0 -> BucInputObject::class.java
            1 -> InstantBookProvider::class.java
            else -> throw IllegalArgumentException("No profile extra $kind")
        }
        return IntentCompat.getParcelableExtra(activity.intent, type.simpleName, type)
    }
}
