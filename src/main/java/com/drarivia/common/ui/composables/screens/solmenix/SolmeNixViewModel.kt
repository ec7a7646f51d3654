package com.drarivia.common.ui.composables.screens.solmenix

import androidx.lifecycle.ViewModel
import app.solmenix.ChildValidationSet
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * View model of the children screen ("who needs care"): the validators its combiner runs on each
 * child's birth month, read in the same two-digit month, four-digit year form.
 */
class SolmeNixViewModel(
    @JvmField val validators: ChildValidationSet,
) : ViewModel() {

    /** Made with the two month validators, where a screen asks its activity's plain factory for it (the post-a-job steps). */
    constructor() : this(
        app.solmenix.ChildValidators(
            dateformat.ParseableMonthValidator(DateTimeFormatter.ofPattern("MMyyyy", Locale.US)),
            dateformat.MonthNotAfterValidator(DateTimeFormatter.ofPattern("MMyyyy", Locale.US))
        )
    )

    @JvmField
    val monthFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMyyyy", Locale.US)
}
