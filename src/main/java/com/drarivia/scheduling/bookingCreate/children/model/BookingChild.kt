package com.drarivia.scheduling.bookingCreate.children.model

import android.os.Parcelable

import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookingChild(
    val childId: String,
    val name: String,
    val dob: String,
) : Parcelable {

    // Age in whole years, computed from the date of birth on first access
    @IgnoredOnParcel
    val age: Int by lazy {
        // Counts whole years as of today; for example, dob 15/06/2015 on 14/06/2025 gives 9. A dob
        // not in dd/MM/yyyy format throws on first access.
        return@lazy Period.between(LocalDate.parse(dob, DATE_FORMATTER), LocalDate.now()).years
    }

    companion object {
        val DATE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")
    }

    /** Age in whole months as of today, from the date of birth. */
    fun ageInMonths(): Int = Period.between(LocalDate.parse(dob, DATE_FORMATTER), LocalDate.now()).toTotalMonths().toInt()
}
