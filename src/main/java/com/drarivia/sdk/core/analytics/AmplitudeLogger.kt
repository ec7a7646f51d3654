package com.drarivia.sdk.core.analytics

/**
 * The analytics events logged in this run, for the debug event logger: one entry per event under its key, with the
 * event's details as JSON text.
 */
class AmplitudeLogger private constructor() {

    /** One logged event: its details as JSON text. */
    class AmplitudeEventLog(val eventDetail: String)

    val eventMap: MutableMap<String, AmplitudeEventLog> = LinkedHashMap()

    companion object {
        private val INSTANCE = AmplitudeLogger()

        @JvmStatic
        fun singleton(): AmplitudeLogger = INSTANCE
    }
}
