package com.drarivia.sdk.utils

import android.app.Activity

/** The screening form's helper, kept by the screen; an Item is one of the form's pending entries. */
class ScreeningHelper(val activity: Activity) {
    class Item(val name: String, val value: String?)
}
