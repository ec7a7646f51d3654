/*
 * Shows a confirmation page after a background check request and offers identity verification.
 * onCreate reads a provider name and a verification URL from a bundle, and an amount from an
 * intent extra. When the URL is non-empty, it opens that URL right away, then sets the Compose
 * content. The page sits under a modal bottom sheet that holds an offer and opens after a short
 * wait. The offer's main button sends the URL through an activity result contract, and that
 * callback and the return button both finish through finishWithConfirmation.
 */
package com.drarivia.safety.backgroundcheck

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast

import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import analytics.AnalyticsTracker
import browser.launchUrl
import contract.PickContract
import androidx.core.os.bundleOf

import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.config.Neutral
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.buttons.MediumFlexButtonPrimaryFilled
import com.drarivia.patternlib.compose.ui.components.buttons.MediumFlexButtonSecondaryFilled
import com.drarivia.patternlib.compose.ui.components.buttons.MediumFlexButtonSecondaryOutlined
import com.drarivia.patternlib.compose.ui.components.shape.DottedShape
import app.base.BaseActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The bundle is kept across recreation by onSaveInstanceState and getBundleData, which write and
 * read it under the same "BundleData" key.
 */
class BGCIDmeRequestConfirmationActivity : BaseActivity() {
    /**
     * Holds the bundle taken from the intent on first launch, or from saved state after
     * recreation; null when neither has one.
     */
    private var bundleData: Bundle? = null
    /**
     * Stays empty when the bundle or its "provider_name" key is missing, and is filled into the
     * what-to-expect message.
     */
    private var providerName = ""
    /**
     * An empty value skips the automatic launch in onCreate, but the offer button still passes it
     * to openUrl.
     */
    private var idmeUrl: String = ""
    /**
     * Read straight from the intent rather than the saved bundle, defaulting to 0, and passed as
     * the format argument of the offer price text.
     */
    private var amount = 0L
    /**
     * Must be set in onCreate before setContent, since WhatToExpectNext reads it as the page
     * heading.
     */
    private lateinit var screenTitle : String

    /**
     * Registered as a field initializer so the launcher exists before the activity starts. A null
     * result and a failed result both take the failure toast, and both branches then call
     * finishWithConfirmation, so the caller gets RESULT_OK either way.
     */
    private val resultLauncher =
        registerForActivityResult(PickContract()) { result: Result<Boolean>? ->
            if (result?.isSuccess == true) {
                Toast.makeText(this@BGCIDmeRequestConfirmationActivity, "ID verified successfully", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(
                    this@BGCIDmeRequestConfirmationActivity,
                    "Failed to verify your identity",
                    Toast.LENGTH_SHORT
                ).show()
            }

            finishWithConfirmation()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read first because the analytics event and the heading both use the same string.
        screenTitle = getString(R.string.what_to_expect_next)
        AnalyticsTracker.getInstance().trackEvent("Screen Viewed", bundleOf("screen_name" to screenTitle))

        // After this, the two string fields come from the same bundle source, whichever one
        // getBundleData chose.
        bundleData = getBundleData(savedInstanceState)
        providerName = bundleData?.getString("provider_name") ?: ""
        idmeUrl = bundleData?.getString("IdmeUrl") ?: ""
        amount = intent.getLongExtra("amount", 0)

        // This runs on every onCreate, recreated activities included, because it does not check
        // savedInstanceState.
        if(idmeUrl.isNotEmpty()){
            launchUrl(this, idmeUrl)
        }

        setContent {
            ConfirmationScreen()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key matches the one getBundleData reads from saved state.
        outState.putBundle("BundleData", bundleData)
    }

    /**
     * Saved state wins when present; on a fresh launch the "BundleData" extra of the intent is
     * used, and either may give null.
     */
    private fun getBundleData(savedInstanceState: Bundle?) : Bundle? {
        return if(savedInstanceState == null) {
            intent?.getBundleExtra("BundleData")
        } else {
            savedInstanceState.getBundle("BundleData")
        }
    }

    /**
     * Draws the offer sheet. The state and scope passed in are the same ones ConfirmationScreen
     * remembers, so the dismiss button here and the back handler control the same sheet.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun OfferSheetContent(modalSheetState: ModalBottomSheetState,
                                  scope: CoroutineScope) {
        Column(
            modifier =
            Modifier.wrapContentHeight()
                .fillMaxWidth()
                .padding(bottom = 24.dp)
        ) {
            Spacer(modifier = Modifier.padding(top = 32.dp))
            Image(
                modifier = Modifier.size(104.dp).align(Alignment.CenterHorizontally),
                painter = painterResource(id = R.drawable.ic_safetycheck),
                contentDescription = null
            )
            Spacer(modifier = Modifier.padding(top = 16.dp))
            Text(
                text = stringResource(id = R.string.exclusive_offer_lower_case),
                textAlign = TextAlign.Center,
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(horizontal = 32.dp),
                color = BrandPrimary.Navy.C900.color,
                style = CareTheme.typography.headline2
            )
            Spacer(modifier = Modifier.padding(top = 8.dp))
            Text(
                text = stringResource(id = R.string.unlimited_criminal_motor_vehicle_records_checks),
                textAlign = TextAlign.Center,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = BrandPrimary.Navy.C900.color,
                style = CareTheme.typography.body2
            )

            // Uses the activity's getString rather than stringResource so the Long amount goes in
            // as a format argument; with amount 0 the placeholder is filled with 0.
            Text(
                text =  getString(R.string.offer_prompt_message_amount, amount),
                textAlign = TextAlign.Center,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = BrandPrimary.Navy.C900.color,
                style = CareTheme.typography.headline2
            )
            Text(
                text = stringResource(id = R.string.lock_in_this_exclusive_rate_to_run_checks_on_anyone_else_you_re_interested_in_hiring),
                textAlign = TextAlign.Center,
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(horizontal = 24.dp),
                color = BrandPrimary.Navy.C900.color,
                style = CareTheme.typography.body2
            )
            Spacer(modifier = Modifier.padding(top = 16.dp))
            // Launches the verification URL through resultLauncher, so coming back from it ends
            // this activity through the result callback.
            MediumFlexButtonPrimaryFilled(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                text = stringResource(R.string.tell_me_more),
                onClick = {
                    openUrl(idmeUrl)
                },
            )
            Spacer(modifier = Modifier.padding(top = 12.dp))
            MediumFlexButtonSecondaryOutlined(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                text = stringResource(R.string.no_thanks_bgc),
                onClick = {
                    scope.launch {
                        // hide() is a suspend call that animates the sheet, so it runs in the
                        // remembered coroutine scope instead of the click lambda.
                        modalSheetState.hide()
                    }
                },
            )
        }
    }

    /** Shows a styled text resource through a TextView so its spans are kept. */
    @Composable
    fun StyledText(text: CharSequence, modifier: Modifier = Modifier) {
        AndroidView(
            factory = { context -> TextView(context) },
            modifier = modifier,
            update = { it.text = text }
        )
    }

    /**
     * skipHalfExpanded makes show() go straight to the expanded state, and a confirmValueChange
     * that returns true lets every swipe change the state.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun ConfirmationScreen() {
        val modalSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true,
            confirmValueChange = { true }
        )

        val scope = rememberCoroutineScope()

        BackHandler(enabled = true) {
            // Back closes a visible sheet first; a second press then reaches finish().
            if (modalSheetState.isVisible) {
                scope.launch {
                    modalSheetState.hide()
                }
            } else {
                // finish() is called without setResult here, so unlike finishWithConfirmation the
                // caller gets no confirmation flag and the default canceled result.
                finish()
            }
        }

        // The page body is the layout content and the offer is the sheet content, and the two
        // share one state and scope.
        ModalBottomSheetLayout(
            sheetContent = {
                OfferSheetContent(
                    modalSheetState,
                    scope
                )
            },
            modifier = Modifier.wrapContentHeight().fillMaxWidth(),
            sheetState = modalSheetState,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            sheetBackgroundColor = CareTheme.colors.surface
        ) {
            WhatToExpectNext(
                modalSheetState,
                scope
            )
        }
    }

    /**
     * Adds the flag to this activity's own launching intent and returns that intent as result
     * data, so the extras that came in go back with BGC_REQUEST_CONFIRMED set to true.
     */
    fun finishWithConfirmation() {
        intent.putExtra("BGC_REQUEST_CONFIRMED", true)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun openUrl(url : String){
        // Uri.parse does not check the string, so whatever idmeUrl holds is handed to the
        // contract.
        resultLauncher.launch(Uri.parse(url))
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun WhatToExpectNext(modalSheetState: ModalBottomSheetState, scope: CoroutineScope) {
        Column {
            Spacer(modifier = Modifier.padding(top = 46.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 24.dp)
            ) {
                Image(
                    modifier = Modifier
                        .size(88.dp)
                        .align(Alignment.CenterHorizontally),
                    painter = painterResource(id = R.drawable.ic_success_what_to_expect_next_icon),
                    contentDescription = null
                )
            }

            Spacer(modifier = Modifier.padding(top = 16.dp))
            Text(
                text = screenTitle,
                textAlign = TextAlign.Start,
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(horizontal = 24.dp),
                color = BrandPrimary.Navy.C900.color,
                style = CareTheme.typography.headline1
            )

            Spacer(modifier = Modifier.padding(top = 32.dp))
            // providerName fills the message's format argument and is empty when the bundle had no
            // name.
            Text(
                text = stringResource(R.string.what_to_expect_next_message, providerName),
                textAlign = TextAlign.Start,
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(horizontal = 24.dp),
                color = BrandPrimary.Navy.C900.color,
                style = CareTheme.typography.body2
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 24.dp, end = 24.dp, top = 32.dp)
            ) {
                // Draws a 1 dp high dotted line in grey across the padded width as a divider.
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(Neutral.Grey.C300.color, DottedShape(4.dp))
                )
            }

            Spacer(modifier = Modifier.padding(top = 24.dp))
            // Resources.getText returns a CharSequence that keeps the string's spans, whereas
            // stringResource would give a plain String.
            StyledText(
                text = LocalContext.current.resources.getText(R.string.bgc_request_confirmation_msg_covid_note),
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(horizontal = 24.dp)
            )
        }

        // Fills the available space so the button column can be aligned to its bottom center,
        // independent of the text column above.
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
            ) {
                MediumFlexButtonSecondaryFilled(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    text = stringResource(id = R.string.return_to_profile),
                    onClick = {
                        finishWithConfirmation()
                    }
                )

                // Leaves 72 dp below the return button so it sits above the bottom edge.
                Spacer(modifier = Modifier.padding(top = 72.dp))
            }
        }
        // Brings up the offer sheet a few seconds after this content is shown.
        var offerShown by rememberSaveable { mutableStateOf(false) }
        // The delay is 3000 ms. show() runs in the composition's effect scope, because sheet
        // state must be changed from there. The sheet is brought up only once per screen.
        LaunchedEffect(Unit) {
            // offerShown is saved state. If the activity is recreated during the wait, it is still
            // false and the new composition waits the full delay again. Once it is true, a
            // recreated screen skips the offer.
            if (!offerShown) {
                delay(3000)
                // The flag is set before the suspending show() call, so a cancellation during the
                // sheet animation does not cause a second showing after recreation.
                offerShown = true
                modalSheetState.show()
            }
        }
    }


    companion object {
        const val DEFAULT_CODE = 0
    }
}
