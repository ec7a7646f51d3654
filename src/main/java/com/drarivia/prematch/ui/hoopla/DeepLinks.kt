package com.drarivia.prematch.ui.hoopla

import android.net.Uri

/** The app's links the Hoopla job view opens (the app's own link host; the dispatcher hands them on). */
enum class DeepLinks(private val path: String) {
    APPLY_TO_JOB("jobs/apply");

    /** The link, with [name] set to [value]. */
    fun addQueryParam(name: String, value: String): Uri.Builder =
        Uri.Builder().scheme("https").authority("site.example").path(path).appendQueryParameter(name, value)
}
