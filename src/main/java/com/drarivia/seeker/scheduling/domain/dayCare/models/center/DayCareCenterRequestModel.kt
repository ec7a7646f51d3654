/*
 * Parcelable search inputs for a day care center lookup: children's birthdays are typed dates,
 * while the start date and distance stay strings.
 */
package com.drarivia.seeker.scheduling.domain.dayCare.models.center

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import java.time.LocalDate

@Keep
@Parcelize
data class DayCareCenterRequestModel (
    val zipCode: String,
    val source: String,
    val childrenBirthday: List<LocalDate>,
    val careStartDate: String,
    val distance: String
) : Parcelable
