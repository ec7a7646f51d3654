package bookinghoopla

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.drarivia.scheduling.R

/** The Hoopla booking confirmation's taps: 0 opens the booking safety FAQs, 1 closes the screen. */
class ClickListenerFactory(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.booking_faq_url))))
            else -> activity.finish()
        }
    }
}
