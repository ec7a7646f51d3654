package base

import analytics.AnalyticsTracker
import android.app.Application
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.AppComponent
import app.base.BaseActivity
import com.drarivia.reviews.center.getAnalyticsTracker
import com.drarivia.reviews.center.getReviewsViewModel
import com.drarivia.reviews.center.reviewSubtitle
import com.drarivia.reviews.center.reviewTitle
import com.drarivia.reviews.center.trackingHint
import com.drarivia.reviews.common.viewmodels.RequestReviewsViewModel
import com.drarivia.sdk.caremodules.UserSession
import resources.R

/**
 * The base of the screens that ask the provider's network for reviews: the request view model, analytics, the
 * screen's texts, and the request itself, sent by text or e-mail through the system's share sheet and counted.
 */
open class BaseReviewsActivity : BaseActivity() {

    val viewModel: RequestReviewsViewModel by lazy { getReviewsViewModel() }

    val analytics: AnalyticsTracker by lazy { getAnalyticsTracker() }

    /** Set by a screen started to request a review at once. */
    var requestDirectly = false

    /** The app-wide helpers, reached through the running application. */
    fun Application.component(): AppComponent.Graph = (this as AppComponent).get()

    @Composable
    fun HeadlineText(text: Int, color: Color, style: TextStyle) = reviewTitle(text, color, style)

    @Composable
    fun BodyText(text: Int, color: Color, style: TextStyle) = reviewSubtitle(text, color, style)

    @Composable
    fun MessageView() = trackingHint()

    fun onRequestReviewClicked(text: String) {
        analytics.trackEvent("CTA Interacted", mapOf("cta_text" to text))
        requestReview()
    }

    /** Lets the provider send the request to someone in their network, and counts it. */
    fun requestReview() {
        val request = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, getString(R.string.review_request_text, UserSession.getInstance().firstName))
        startActivity(Intent.createChooser(request, getString(R.string.request_a_review)))
        viewModel.counter.value += 1
    }
}
