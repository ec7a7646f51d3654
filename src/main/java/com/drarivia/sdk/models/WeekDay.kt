/*
 * Maps day names to WeekDay values, each of which carries its full lowercase name.
 */
package com.drarivia.sdk.models

enum class WeekDay(val value: String) {

    SUN("sunday"),
    MON("monday"),
    TUE("tuesday"),
    WED("wednesday"),
    THU("thursday"),
    FRI("friday"),
    SAT("saturday");

    companion object {
        /**
         * Accepts full lowercase names or capitalized three-letter abbreviations. Any other input,
         * such as "MON" or "", falls back to SUN.
         */
        fun weekDay(value: String): WeekDay = when (value) {
            "sunday", "Sun" -> SUN
            "monday", "Mon" -> MON
            "tuesday", "Tue" -> TUE
            "wednesday", "Wed" -> WED
            "thursday", "Thu" -> THU
            "friday", "Fri" -> FRI
            "saturday", "Sat" -> SAT
            else -> SUN
        }
    }
}
