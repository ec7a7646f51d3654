package util

import android.content.Intent
import android.os.Parcelable
import androidx.core.content.IntentCompat
import kotlin.reflect.KClass

/**
 * Helpers that the compiler merged into one class (a static bucket): only the members the
 * callers that are in the build use.
 */
object HashUtil {

    /**
     * The Parcelable extra that the starting screen put under the class's simple name (the key the
     * app's screens use, e.g. putExtra(BucInputObject::class.simpleName, input)); null if absent.
     */
    @JvmStatic
    fun <T : Parcelable> parcelableExtra(type: KClass<T>, intent: Intent?): T? {
        if (intent == null) return null
        return IntentCompat.getParcelableExtra(intent, type.java.simpleName, type.java)
    }

    /** The benefits pages' name for [parcelableExtra]. */
    @JvmStatic
    fun <T : Parcelable> readExtra(type: KClass<T>, intent: Intent?): T? {
        if (intent == null) return null
        return IntentCompat.getParcelableExtra(intent, type.java.simpleName, type.java)
    }
}
