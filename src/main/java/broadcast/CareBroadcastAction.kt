package broadcast

/** The app's local broadcasts between screens, each under its own action string. */
enum class CareBroadcastAction(val action: String) {
    FAVORITE_PROVIDER("com.drarivia.broadcast.FAVORITE_PROVIDER"),
    SHOW_COVID19_VACCINE_STATUS_CARD("com.drarivia.broadcast.SHOW_COVID19_VACCINE_STATUS_CARD"),
    REFRESH_SEEKER_BOOKING_LIST("com.drarivia.broadcast.REFRESH_SEEKER_BOOKING_LIST");

    companion object {
        /** The action sent under this string, or null for one the app does not send. */
        @JvmStatic
        fun fromAction(action: String): CareBroadcastAction? = entries.firstOrNull { it.action == action }
    }
}
