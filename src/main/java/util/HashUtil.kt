package util

import android.content.Intent
import android.os.Parcelable
import com.drarivia.sdk.general.logger.EventLogger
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

    /**
     * The benefits pages' name for [parcelableExtra]; the backup-care screens put it under the class's qualified
     * name (the centers screen hands the booking on so), which is read when the simple name holds nothing.
     */
    @JvmStatic
    fun <T : Parcelable> readExtra(type: KClass<T>, intent: Intent?): T? {
        if (intent == null) return null
        return IntentCompat.getParcelableExtra(intent, type.java.simpleName, type.java)
            ?: IntentCompat.getParcelableExtra(intent, type.java.name, type.java)
    }
    /**
     * Adds the event's kind and name to the logger's session [params] and hands back a new, empty
     * list for the event's own attributes.
     */
    @JvmStatic
    fun newParamList(
        typeKey: String, type: String, params: ArrayList<EventLogger.Param>, nameKey: String, name: String
    ): ArrayList<EventLogger.Param> {
        params.add(EventLogger.Param(typeKey, type))
        params.add(EventLogger.Param(nameKey, name))
        return ArrayList()
    }

    /** [prefix] followed by [value] as text. */
    @JvmStatic
    fun concat(prefix: String, value: Long): String = prefix + value

    /** A JSON object of the given keys and values, in turn. */
    @JvmStatic
    fun jsonObjectOf(vararg keysAndValues: Any?): org.json.JSONObject {
        val json = org.json.JSONObject()
        for (i in 0 until keysAndValues.size - 1 step 2) json.put(keysAndValues[i].toString(), keysAndValues[i + 1])
        return json
    }

    /** The Parcelable extra put under the class's qualified name (the key the claims list uses); null if absent. */
    @JvmStatic
    fun <T : Parcelable> getParcelableExtra(type: Class<T>, intent: Intent?): T? {
        if (intent == null) return null
        return IntentCompat.getParcelableExtra(intent, type.name, type)
    }

    /** Sends [intent] to the app's own receivers only. */
    @JvmStatic
    fun sendLocalBroadcast(context: android.content.Context, intent: Intent) {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
}
