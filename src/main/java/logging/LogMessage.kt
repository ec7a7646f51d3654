package logging

import android.util.Log

/** Writes the text to the app's debug log. */
fun String.logMessage() {
    Log.d("CareApp", this)
}
