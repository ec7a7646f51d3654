package com.drarivia.prematch.ui

import android.app.Activity
import android.widget.ScrollView
import android.widget.Toast
import app.res.ViewIds
import com.drarivia.common.ui.attributes.AttributePageFragment

/** The answer of one add-profile call: its data, or the server's error code and message. */
sealed class Result2<out T> {
    data class Success<out T>(val data: T) : Result2<T>()
    data class Error(val errorCode: Int, val errorMessage: String?) : Result2<Nothing>()
}

/** The add-profile screen's message bar. */
object UtilityMethods {
    /** Shows the message at the bottom of the screen. */
    @JvmStatic
    fun showFlare(activity: Activity, message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }
}

/** The page's scrolling content (its scroll_view). */
fun AttributePageFragment.getScrollView(): ScrollView = requireView().findViewById(ViewIds.scroll_view)
