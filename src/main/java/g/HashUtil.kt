package g

import org.json.JSONObject

/**
 * Helpers that the compiler merged into one class (a static bucket): only the members the
 * callers that are in the build use.
 */
object HashUtil {

    /** A JSONObject of alternating keys and values: jsonObjectOf("k1", v1, "k2", v2). */
    @JvmStatic
    fun jsonObjectOf(vararg keysAndValues: Any?): JSONObject {
        val json = JSONObject()
        for (i in 0 until keysAndValues.size - 1 step 2) {
            json.put(keysAndValues[i].toString(), keysAndValues[i + 1])
        }
        return json
    }
}
