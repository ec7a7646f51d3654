package com.drarivia.enterprisebenefits.features.buc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.drarivia.patternlib.hoopla.textinput.CareTextInput

/** Builds the backup-care screens' view models, each by its no-argument constructor. */
internal val ComponentActivity.viewModelFactory: ViewModelProvider.Factory
    get() = ViewModelProvider.NewInstanceFactory()

/** Opens the booking's summary with [extras] (the booking under its class's name). */
fun BookingSummaryActivity.Companion.start(activity: Activity, extras: Bundle) {
    activity.startActivity(Intent(activity, BookingSummaryActivity::class.java).putExtras(extras))
}

/** The field's edit text, as the card editing screen names it. */
internal fun CareTextInput.getTextInputEditText() = textInputEditText

/** The name a caregiver's age-group experience is given under by the server. */
internal fun com.drarivia.scheduling.lead.data.AgeGroup.label() = name

/** The booking's day of care (its start date, MM/dd/yyyy) in ISO form, as the adjust-time screen reads it. */
internal val com.drarivia.enterprisebenefits.domain.models.BucInputObject.serviceDate: String
    get() = java.time.LocalDate.parse(startDate, java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy", java.util.Locale.US)).toString()
