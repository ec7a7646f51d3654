/*
 * Holds the cancellation screen's error text; its Factory reads that text from the app's string
 * resources through a Context.
 */
package cancellation

import android.content.Context
import com.drarivia.scheduling.R

/** The cancellation screen's texts. */
class BookingCancelSettings(private val errorMessage: String) {
    fun getErrorMessage(): String = errorMessage

    class Factory(private val context: Context) {
        fun createSettings(): BookingCancelSettings =
            BookingCancelSettings(context.getString(R.string.cancel_booking_error))
    }
}
