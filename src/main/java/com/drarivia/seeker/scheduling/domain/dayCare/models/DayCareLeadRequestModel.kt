package com.drarivia.seeker.scheduling.domain.dayCare.models

/**
 * A day-care lead as the form fills it in: the weekdays care is needed on, how far the family will travel (miles),
 * the picked children's dates of birth (MMyyyy) and notes.
 */
class DayCareLeadRequestModel {
    var availOnMon: Boolean = false
    var availOnTue: Boolean = false
    var availOnWed: Boolean = false
    var availOnThu: Boolean = false
    var availOnFri: Boolean = false
    var distance: Int = 0
    var childrenDob: List<String> = emptyList()
    var notes: String = ""
}
