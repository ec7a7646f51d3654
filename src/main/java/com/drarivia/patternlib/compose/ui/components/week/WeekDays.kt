package com.drarivia.patternlib.compose.ui.components.week

/** The days of a week as the week pickers name them. */
enum class WeekDays {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY
}
