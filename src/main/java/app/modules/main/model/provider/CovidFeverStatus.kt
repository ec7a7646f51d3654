package app.modules.main.model.provider

/**
 * The fever-check state the provider's dashboard banner shows, read from the health status the server sends
 * (FEVER_FREE, HOUSEHOLD_FEVER, HAVE_NOT_CHECKED, NOT_SET).
 */
enum class CovidFeverStatus {
    CHECKED,
    HOUSE_HOLD,
    NO_STATUS,
    NOT_CHECKED;

    companion object {
        /** The banner state of a server health status; NO_STATUS for NOT_SET, null or an unknown value. */
        @JvmStatic
        fun fromString(value: String?): CovidFeverStatus = when (value) {
            "FEVER_FREE" -> CHECKED
            "HOUSEHOLD_FEVER" -> HOUSE_HOLD
            "HAVE_NOT_CHECKED" -> NOT_CHECKED
            else -> NO_STATUS
        }
    }
}
