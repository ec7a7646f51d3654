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

    /** A map of alternating keys and values: stringMapOf("k1", "v1", "k2", "v2"). */
    @JvmStatic
    fun stringMapOf(vararg keysAndValues: String): Map<String, String> =
        (0 until keysAndValues.size - 1 step 2).associate { keysAndValues[it] to keysAndValues[it + 1] }

    /** A request to the path by the method (0 POST, 1 GET) with one text parameter. */
    @JvmStatic
    fun createRequest(path: String, method: Int, key: String, value: String?): network.ApiRequest =
        network.ApiRequest(path, method).also { it.addParam(key, value) }

    /** A request to the path by the method (0 POST, 1 GET) with one number parameter. */
    @JvmStatic
    fun createRequest(path: String, method: Int, value: Long, key: String): network.ApiRequest =
        network.ApiRequest(path, method).also { it.addParam(value, key) }

    /** A builder holding the two texts one after the other ("null" for a null first text). */
    @JvmStatic
    fun newStringBuilder(first: String?, second: String?): StringBuilder = StringBuilder().append(first).append(second)

    /**
     * Readies a form field to be followed by [next]: single line when [singleLine], with [imeAction] as its keyboard
     * action (5 next, 6 done); gives the next view, which the form readies in turn.
     */
    @JvmStatic
    fun prepareInputAndGetNext(
        input: com.drarivia.patternlib.hoopla.textinput.CareTextInput, singleLine: Boolean, imeAction: Int, next: Lazy<android.view.View>,
    ): android.view.View {
        input.textInputEditText.isSingleLine = singleLine
        input.textInputEditText.imeOptions = imeAction
        return next.value
    }

    /** The event's own parameters, the two named values, in a new list (as CommonUtils.addParamAndCreateList); params stay as they are. */
    @JvmStatic
    fun addEventParams(
        key1: String, value1: String, params: java.util.ArrayList<Any?>, key2: String, value2: String,
    ): java.util.ArrayList<Any?> {
        @Suppress("UNCHECKED_CAST")
        return utils.CommonUtils.addParamAndCreateList(
            key1, value1, params as List<com.drarivia.sdk.general.logger.EventLogger.Param>, key2, value2
        ) as java.util.ArrayList<Any?>
    }

    /** The parts' texts one after the other: join("$", 15, "-", 20, "/hr") gives "$15-20/hr". */
    @JvmStatic
    fun join(vararg parts: Any?): String = parts.joinToString("")
}
