package com.drarivia.search.view.activity

import android.content.Context
import android.content.Intent

/** The search's date-and-time screen (SearchSelectTimeHooplaActivity), with the extras the caller puts. */
class DateTimeSelectionIntent(private val extras: Intent.() -> Unit) {
    fun build(context: Context): Intent = Intent(context, SearchSelectTimeHooplaActivity::class.java).apply(extras)
}

fun getDateTimeSelectionIntent(extras: Intent.() -> Unit): DateTimeSelectionIntent = DateTimeSelectionIntent(extras)
