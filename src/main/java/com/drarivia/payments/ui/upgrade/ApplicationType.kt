package com.drarivia.payments.ui.upgrade

/** The feature a seeker's rate card was opened for; its value is the request code the rate card answers. */
enum class ApplicationType(val value: Int) {
    BACKGROUND_CHECK(1),
    MESSAGING(2),
    APPLICATION(3);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): ApplicationType? = values().firstOrNull { it.value == value }
    }
}
