/*
 * Shows a Compose screen that invites the user to request a review: an app bar with a header, a
 * star image, headline and body text, and a request button whose label follows the view model's
 * counter. onCreate colours the status bar, decides from the launch intent whether to request a
 * review without a tap, logs two analytics events and sets the content. onResume acts on that
 * decision once.
 */
package com.drarivia.reviews.center

import analytics.AnalyticsScreen
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import base.BaseReviewsActivity
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.appbar.HooplaAppBar
import com.drarivia.patternlib.compose.ui.components.buttons.MediumFlexButtonSecondaryFilled
import resources.R
import theme.R as ThemeR

open class RequestReviewsNthDayActivity : BaseReviewsActivity() {

    @Composable
    fun DrawHeader() {
        Text(
            text = stringResource(id = R.string.request_a_review),
            color = colorResource(id = ThemeR.color.brand_navy_900),
            textAlign = TextAlign.Center,
            style = CareTheme.typography.headline4
        )
    }

    @Composable
    fun DrawRequestButton() {
        // The label comes from the counter's current value: 0 gives the first-request label, and
        // any other value, such as 3, gives the request-another label.
        val reviewsList by remember { mutableStateOf(viewModel.counter) }
        // Once a review has been requested, the button asks for another one
        val text = if (reviewsList.value == 0) {
            stringResource(id = R.string.request_a_review)
        } else {
            stringResource(id = R.string.request_another_review)
        }
        // The displayed label is passed to onRequestReviewClicked, so the handler receives
        // whichever of the two strings the user saw.
        MediumFlexButtonSecondaryFilled(
            Modifier.fillMaxWidth(),
            text,
            onClick = { onRequestReviewClicked(text) }
        )
    }

    @Composable
    fun DrawContent() {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The back arrow simply finishes the activity, and the header text fills the bar's
            // content slot.
            HooplaAppBar(
                backgroundColor = colorResource(id = ThemeR.color.neutral_latte_100),
                onBackPress = { finish() },
                iconColor = colorResource(id = ThemeR.color.brand_navy_800),
                content = { DrawHeader() }
            )
            // Box stacks its children, so MessageView, composed after the Column, is drawn over
            // the form rather than below it.
            Box {
                val space = 24.dp
                Column(
                    modifier = Modifier.padding(horizontal = space),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The spacers' top padding gives fixed vertical gaps: 24 dp above and below
                    // the star, 16 dp before the body text and 32 dp before the button.
                    Spacer(modifier = Modifier.padding(top = space))
                    DrawStarImage()
                    Spacer(modifier = Modifier.padding(top = space))
                    HeadlineText(
                        R.string.make_your_profile_shine,
                        colorResource(id = ThemeR.color.brand_navy_900),
                        CareTheme.typography.headline2
                    )
                    Spacer(modifier = Modifier.padding(top = 16.dp))
                    BodyText(
                        R.string.ask_someone_in_your_network,
                        colorResource(id = ThemeR.color.brand_navy_900),
                        CareTheme.typography.body2
                    )
                    Spacer(modifier = Modifier.padding(top = 32.dp))
                    DrawRequestButton()
                }
                // The overlay appears only while the input text has at least one character; an
                // empty string leaves just the form.
                if (viewModel.input.value.length > 0) {
                    MessageView()
                }
            }
        }
    }

    @Composable
    fun DrawStarImage() {
        // contentDescription is null, so accessibility services treat the star as decorative.
        val modifier = Modifier.size(104.dp)
        Image(
            painter = painterResource(id = R.drawable.reviews_star_for_light_background),
            contentDescription = null,
            modifier = modifier,
            alignment = Alignment.Center
        )
    }

    public final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        getWindow().setStatusBarColor(ContextCompat.getColor(this, ThemeR.color.neutral_latte_100))
        // This is true only on a fresh launch whose extra matches the exact string. A recreated
        // activity, for example after rotation, gets a non-null bundle, so it does not request
        // again.
        requestDirectly = bundle == null &&
            getIntent().getStringExtra("request_review_directly") == "request_more_review_directly"
        analytics.trackEvent("Screen Viewed", mapOf("screen_name" to "Request a Review - Request Reviews Nth Day"))
        application.component().analyticsHub.trackScreen(AnalyticsScreen.REVIEWS_CENTER)
        setContent { DrawContent() }
    }

    public final override fun onRestart() {
        super.onRestart()
    }

    public final override fun onResume() {
        super.onResume()
        if (requestDirectly) {
            // The flag is cleared before requestReview, so later resumes, such as returning from
            // another screen, do not repeat the request.
            requestDirectly = false
            requestReview()
        }
    }
}
