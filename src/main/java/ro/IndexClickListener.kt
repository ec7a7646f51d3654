package ro

import android.content.Intent
import android.net.Uri
import android.view.View
import com.drarivia.scheduling.R
import com.drarivia.scheduling.lead.seeker.HooplaLeadRequestSentActivity

/** The request-sent page's taps: 0 closes it, 1 opens the booking safety FAQs, 2 (OK) closes it. */
class IndexClickListener(private val activity: HooplaLeadRequestSentActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            1 -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.booking_faq_url))))
            else -> activity.finish()
        }
    }
}
