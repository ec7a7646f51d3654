/*
 * Shows a full-screen dark navy Compose page that asks the user to request a review, with a star
 * image, a request button and a link that closes the screen. onCreate reads the service type from
 * the intent, logs a screen-view event, darkens the system bars and only then sets the content. On
 * each composition, reviewContent reads the view model's request counter to choose the button
 * label and which link appears, and writes that label into enrollmentStep. Every tap goes through
 * trackReviewEvent, which reads serviceType and enrollmentStep at the moment of the tap, so taps
 * report the latest label.
 */
package com.drarivia.reviews.center

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.buttons.LargeButtonPrimaryFilled
import com.drarivia.sdk.caremodules.provider.ServiceType
import com.drarivia.sdk.caremodules.UserSession
import o9.IntentExtras
import base.BaseReviewsActivity

class RequestReviewsPostEnrollmentActivity : BaseReviewsActivity() {

    /**
     * Stays UNKNOWN unless the intent carries a service type; it is used both in tracked taps and
     * in the screen event's vertical name.
     */
    var serviceType: ServiceType = ServiceType.UNKNOWN
    /**
     * Set in onCreate to the request-a-review label, then overwritten on every composition of
     * reviewContent with the current button label.
     */
    var enrollmentStep: String = ""

    companion object {

        /**
         * Declared as an extension in the companion, but it reads the activity's own fields when
         * called. The step value is sent both as an argument and again in the attribute map.
         */
        @JvmStatic
        fun RequestReviewsPostEnrollmentActivity.trackReviewEvent(
            actionName: String
        ) {
            val analyticsTracker = getAnalyticsTracker()
            val enrollmentStepValue = enrollmentStep
            val serviceTypeValue = serviceType
            analyticsTracker.logEnrollmentEvent(
                enrollmentStepValue,
                actionName,
                true,
                serviceTypeValue,
                mapOf(
                    "member_type" to "SITTER",
                    "enrollment_step" to enrollmentStepValue
                )
            )
        }

    }

    @Composable
    fun goToHomeLink() {
        val goToHome = getString(R.string.go_to_home)
        ClickableText(
            text = buildAnnotatedString {
                withStyle(SpanStyle(color = Color.White)) {
                    append(goToHome)
                }
            },
            modifier = Modifier.padding(
                horizontal = 24.dp
            ),
            style = CareTheme.typography.link1,
            onClick = {
                trackReviewEvent(goToHome)
                finish()
            }
        )
    }

    @Composable
    fun requestButton(buttonText: String) {
        LargeButtonPrimaryFilled(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp),
            text = buttonText,
            onClick = {
                trackReviewEvent(buttonText)
                requestReview()
            }
        )
    }

    @Composable
    fun reviewContent() {
        // The view model's request counter is itself a state; it is kept across recompositions.
        val requestCount = remember { mutableStateOf(getReviewsViewModel().counter) }
        // The remembered state holds the counter, and the second .value reads the count. For
        // example, 0 gives the request_a_review label and the skip link, while 2 gives
        // request_another_review and the go-home link.
        val reviewsRequested = requestCount.value.value
        val urlRequestReview = if (reviewsRequested == 0) {
            getString(R.string.request_a_review)
        } else {
            getString(R.string.request_another_review)
        }
        // This assignment runs during composition, so enrollmentStep follows the label each time
        // the counter change recomposes this function.
        enrollmentStep = urlRequestReview

        Box {
            // SpaceBetween pins the title block to the top and the button block to the bottom of
            // the navy column.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(BrandPrimary.Navy.C800.color),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 16.dp)
                ) {
                    if (reviewsRequested == 0) {
                        skipLink()
                    } else {
                        // Replaces the skip row, which has 16 dp padding above and below its text,
                        // with a single 16 dp gap, so the title sits higher once reviews exist.
                        Spacer(modifier = Modifier.padding(top = 16.dp))
                    }
                    Spacer(modifier = Modifier.padding(top = 128.dp))
                    reviewTitle(
                        R.string.did_you_provide_care_services,
                        Color.White,
                        CareTheme.typography.headline1
                    )
                    Spacer(modifier = Modifier.padding(top = 12.dp))
                    reviewSubtitle(
                        R.string.ask_someone_in_your_network,
                        Color.White,
                        CareTheme.typography.body2
                    )
                    Spacer(modifier = Modifier.padding(top = 16.dp))
                    starIcon()
                }
                // weight with fill = false lets this block take at most the remaining height
                // without being stretched to fill it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 8.dp)
                        .weight(1f, fill = false)
                ) {
                    requestButton(urlRequestReview)
                    Spacer(modifier = Modifier.padding(top = 12.dp))
                    if (reviewsRequested > 0) {
                        goToHomeLink()
                    }
                    Spacer(modifier = Modifier.padding(bottom = 24.dp))
                }
            }
            // Declared after the column inside the Box, so the hint is drawn on top of the page
            // whenever the view model's input is non-empty.
            if (getReviewsViewModel().input.value.isNotEmpty()) {
                trackingHint()
            }
        }
    }

    @Composable
    fun skipLink() {
        // Like the go-home link, skip logs its label and finishes the activity, so both links
        // close the screen rather than navigate.
        val skip = stringResource(R.string.skip)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // The weighted spacer takes all free width and pushes the skip link to the right edge.
            Spacer(modifier = Modifier.weight(1f))
            ClickableText(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(color = Color.White)) {
                        append(skip)
                    }
                },
                modifier = Modifier
                    .padding(
                        top = 16.dp,
                        start = 16.dp,
                        bottom = 16.dp
                    ),
                style = CareTheme.typography.link2,
                onClick = {
                    trackReviewEvent(skip)
                    finish()
                }
            )
        }
    }

    @Composable
    fun starIcon() {
        // Decorative only; a null contentDescription keeps accessibility services from announcing
        // it.
        Image(
            painter = painterResource(R.drawable.reviews_star_for_dark_background),
            contentDescription = null,
            modifier = Modifier.size(160.dp),
            alignment = Alignment.Center
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val userSession = UserSession.getInstance()
        // On API 33 and above the helper reads the extra; older versions use the deprecated
        // getSerializableExtra with the "serviceId" key, where the safe cast yields null for a
        // missing or differently typed value.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            IntentExtras.getServiceIdExtra(intent) as ServiceType?
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("serviceId") as? ServiceType
        }
        // A null type leaves serviceType at UNKNOWN.
        type?.also { serviceType = it }

        // Set before the screen event so its screen_name and enrollment_step carry the first-visit
        // label, whatever the counter later shows.
        enrollmentStep = getString(R.string.request_a_review)

        val session = userSession as UserSession
        // Enrollment and fg values are sent as strings, and the vertical is derived from
        // serviceType, so serviceType must be set before this call.
        setOnScreenLoadAmplitudeEventWithAttributes(
            "Screen Viewed",
            mapOf(
                "screen_name" to enrollmentStep,
                "enrollment_step" to enrollmentStep,
                "member_type" to "SITTER",
                "sitter_enrollment" to session.getSitterEnrollment().toString(),
                "sitter_fg" to session.getSitterFg().toString(),
                "final_step" to "true",
                "vertical" to getAnalyticsTracker().getVerticalName(serviceType)
            )
        )

        val window = window
        // The status bar matches the navy background, and turning off light appearance keeps bar
        // icons light against it.
        window.statusBarColor = ContextCompat.getColor(this, R.color.brand_navy_800)
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightNavigationBars = false
        controller.isAppearanceLightStatusBars = false
        // Content is set last, so the fields it reads are already filled.
        setContent {
            CareTheme {
                reviewContent()
            }
        }
    }
}
