/*
 * Shows an informational Compose screen for a background check flow and reports that it was
 * viewed. onCreate restores the argument bundle from saved state, or falls back to the launching
 * intent, and stores it in arguments. It then builds the content: a navy header above a white
 * column with a shield image, three numbered rows, a terms line and a continue button. The second
 * row reads a provider profile from arguments, so arguments must be assigned before setContent
 * runs. onSaveInstanceState writes the same bundle back under the same "BundleData" key, so a
 * recreated activity renders the same data.
 */
package com.drarivia.safety.backgroundcheck

import analytics.AnalyticsTracker
import analytics.AnalyticsEvents as ContextHolder
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.NonBookingProvider
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.config.Neutral
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.buttons.MediumFlexButtonPrimaryFilled
import com.drarivia.safety.R
import com.drarivia.sdk.caremodules.UserSession
import care.model.ProviderProfile
import app.base.BaseActivity
import com.drarivia.sdk.general.logger.EventLogger.Param
import com.drarivia.sdk.general.logger.EventLoggerService

/**
 * Activity whose only state is the title string and the argument bundle, both assigned in onCreate
 * before any composable reads them.
 */
class BGCHowItWorksActivity : BaseActivity() {
    /**
     * Assigned in onCreate before setContent; HeaderSection and the analytics call read it, and
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var screenTitle: String
    /**
     * Stays null when neither saved state nor the intent carries "BundleData"; row two then shows
     * an empty name and the observer call gets provider id 0.
     */
    private var arguments: Bundle? = null

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; its callback ignores any result.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    @Composable
    private fun HowItWorksContent() {
        // The navy box sits behind the white column, so navy shows only where the column does not
        // cover it.
        Box(
            modifier = Modifier
                .background(color = BrandPrimary.Navy.C900.color)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = Neutral.Grey.CWhite.color)
                    .padding(horizontal = 24.dp)
            ) {
                Spacer(modifier = Modifier.height(24.dp))
                // Decorative image, so a null contentDescription keeps accessibility services from
                // announcing it.
                Image(
                    painterResource(R.drawable.ic_safety_shield),
                    modifier = Modifier.align(Alignment.CenterHorizontally), contentDescription = null
                )
                Spacer(modifier = Modifier.height(24.dp))
                // The three rows stack in order, each adding 16dp of bottom padding as the gap
                // before the next.
                RowOneItem()
                RowTwoItem()
                RowThreeItem()
                Spacer(modifier = Modifier.height(16.dp))
                TermsText()
                Spacer(modifier = Modifier.height(32.dp))
                ContinueButton()
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }

    @Composable
    private fun HeaderSection() {
        Column(
            modifier = Modifier
                .padding(top = 36.dp)
                .padding(horizontal = 24.dp)
        ) {
            Text(
                text = screenTitle,
                color = Neutral.Grey.CWhite.color,
                style = CareTheme.typography.headline1
            )

            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = stringResource(R.string.bgc_one_time_verification),
                color = Neutral.Grey.CWhite.color,
                style = CareTheme.typography.body2
            )

            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    @Composable
    private fun RowOneItem() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
        ) {
            // The fixed 35dp slot keeps the text of all three rows on the same left edge whatever
            // the icon width, and 6dp top padding lowers each icon toward the first text line.
            Box(modifier = Modifier.width(35.dp)) {
                Image(
                    painterResource(R.drawable.ic_bgc_one),
                    modifier = Modifier
                        .padding(top = 6.dp), contentDescription = null
                )
            }
            Text(
                text = stringResource(R.string.bgc_how_it_works_row_one),
                color = BrandPrimary.Navy.C900.color,
                style = CareTheme.typography.body2
            )
        }
    }

    @Composable
    private fun RowTwoItem() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
        ) {
            Box(modifier = Modifier.width(35.dp)) {
                Image(
                    painterResource(R.drawable.ic_bgc_two),
                    modifier = Modifier
                        .padding(top = 6.dp), contentDescription = null
                )
            }
            // On API 33 and above the typed overload is used; on older versions the untyped call
            // is used, and the safe cast yields null if the stored value is not a ProviderProfile.
            val sp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable("provider_profile", ProviderProfile::class.java)
            } else {
                arguments?.getSerializable("provider_profile") as? ProviderProfile
            }
            // Inserts only the first word of displayName into the string's placeholder, so "Jane
            // Doe" gives "Jane"; a missing profile or name gives "", and a non-null name always
            // yields at least one element from split.
            Text(
                text = getString(R.string.bgc_how_it_works_row_two, sp?.displayName?.split(" ")?.firstOrNull() ?: ""),
                color = BrandPrimary.Navy.C900.color,
                style = CareTheme.typography.body2
            )
        }
    }

    @Composable
    private fun RowThreeItem() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
        ) {
            Box(modifier = Modifier.width(35.dp)) {
                Image(
                    painterResource(R.drawable.ic_bgc_three),
                    modifier = Modifier
                        .padding(top = 6.dp), contentDescription = null
                )
            }
            Text(
                text = stringResource(R.string.bgc_how_it_works_row_three),
                color = BrandPrimary.Navy.C900.color,
                style = CareTheme.typography.body2
            )
        }
    }

    @Composable
    private fun TermsText() {
        // The link text is located inside the full terms text, and only that range is coloured and
        // underlined. For example, with terms "Read our Terms" and link "Terms", start is 9 and
        // end is 14. Only the first occurrence is styled.
        val annotatedString = buildAnnotatedString {
            val terms = getString(R.string.bgc_how_it_works_terms)
            val termsLink = getString(R.string.bgc_how_it_works_terms_link)
            val startIndex = terms.indexOf(termsLink)
            val endIndex = startIndex + termsLink.length
            append(terms)
            addStyle(
                style = SpanStyle(
                    color = Color(0xFF6363F6),
                    fontSize = 14.sp,
                    textDecoration = TextDecoration.Underline
                ),
                start = startIndex,
                end = endIndex
            )
        }
        ClickableText(text = annotatedString,
            modifier = Modifier.fillMaxWidth(),
            onClick = { })
    }

    @Composable
    private fun ContinueButton() {
        val text = stringResource(R.string.continue_label)
        MediumFlexButtonPrimaryFilled(
            modifier = Modifier.fillMaxWidth(), text = text
        ) {
            // Each tap delegates to onContinue, so any change to the continue behaviour belongs
            // there rather than in the composable.
            onContinue()
        }
    }

    private fun onContinue() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is checked first, so after a configuration change or process recreation the
        // restored bundle takes precedence over the intent extra.
        var bundle = savedInstanceState?.getBundle("BundleData")
        if (bundle == null) {
            bundle = intent.getBundleExtra("BundleData")
        }

        arguments = bundle
        // Resolved before setContent and the analytics call because both read this lateinit field.
        screenTitle = getString(R.string.how_it_works_bgc)
        setContent {
            Column(modifier = Modifier.background(color = BrandPrimary.Navy.C900.color)) {
                HeaderSection()
                HowItWorksContent()
            }
        }
        // Sends a "Screen Viewed" event named by the localized title, so the reported name follows
        // the device language.
        AnalyticsTracker.getInstance().track("Screen Viewed", mapOf("screen_name" to screenTitle))

        // The logger takes two lists: envelope fields such as the session id and type, and event
        // fields naming the page view; both are queued together with the application context.
        val params = ArrayList<Param>()
        params.add(Param("session", (UserSession.getInstance() as UserSession).sessionId))
        params.add(Param("type", "event"))
        params.add(Param("eventType", "Action"))
        val eventParams = ArrayList<Param>()
        eventParams.add(Param("eventName", "SeekerCredentialingIntroPageView"))
        eventParams.add(Param("platform", "android"))
        eventParams.add(Param("SeekerCredentialingIntroPageView", "SeekerCredentialingIntroPageView"))
        EventLoggerService.enqueueWriteWithAttributes(ContextHolder.appContext, params, eventParams)

        val careRequestGroup = backgroundCareRequestGroup()
        // The provider id comes from the argument bundle; Bundle.getLong returns 0 for a missing
        // key, and the elvis also gives 0 when arguments is null.
        NonBookingProvider.postNonBookingObserver(arguments?.getLong("provider_id") ?: 0L, careRequestGroup, "SeekerCredentialingIntroPageView")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved only when a bundle exists; on restore, onCreate then falls back to the intent
        // extra.
        arguments?.apply {
            outState.putBundle("BundleData", this)
        }
        super.onSaveInstanceState(outState)
    }

}
