/*
 * Shows a legal certification screen: a navy header with the title, a scrollable HTML
 * certification with the signed-in user's name filled in, and a panel with agree and cancel
 * buttons. onCreate must assign requestService before anything reads viewModel. It then reads the
 * argument bundle from the intent or from saved state, sets the Compose content and logs a
 * page-view event. The two MutableTransitionState fields start false and are set true on first
 * composition, so both panels animate in. Agree, cancel and back each set a result and finish, and
 * results from an activity started through resultLauncher are passed straight back.
 */
package com.drarivia.safety.backgroundcheck

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.TextView

import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import analytics.AnalyticsTracker
import app.resources.AppContextHolder

import com.bumptech.glide.NonBookingProvider
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.config.Neutral
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.buttons.MediumFlexButtonPrimaryFilled
import com.drarivia.patternlib.compose.ui.components.buttons.MediumFlexButtonSecondaryOutlined
import com.drarivia.sdk.caremodules.BackgroundCheckOption
import com.drarivia.sdk.caremodules.UserSession
import app.base.BaseActivity
import com.drarivia.sdk.general.logger.EventLogger.Param
import com.drarivia.sdk.general.logger.EventLoggerService

import io.sentry.d3_2

import network.networkComponent

import resources.R

import app.core.util.DateUtil

import vm.BackgroundCheckRepository
import vm.BackgroundCheckViewModel

class BackgroundCheckFCRAActivity : BaseActivity() {
    lateinit var screenTitle: String
    /**
     * Assigned in onCreate. The viewModels factory reads it only when viewModel is first accessed,
     * so any access before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var requestService: BackgroundCheckRepository

    /**
     * Incoming arguments, saved under "BundleData" in onSaveInstanceState so a recreated activity
     * gets the same values back.
     */
    var argsBundle: Bundle? = null

    /**
     * Defaults to 0L when the bundle or the "provider_id" key is missing.
     */
    private var providerId: Long = 0L
    private var bgcOption: BackgroundCheckOption? = null

    /**
     * The viewModels delegate is lazy, so the factory runs on first access and captures whatever
     * requestService holds at that moment.
     */
    private val viewModel: BackgroundCheckViewModel by viewModels {
        viewModelFactory { initializer { BackgroundCheckViewModel(requestService) } }
    }
    /**
     * Controls the agree/cancel panel. It starts false so the first frame hides the panel, and
     * onCreate's LaunchedEffect then flips it to animate in.
     */
    private val agreeChecked = MutableTransitionState(false)
    /**
     * Controls the certification text panel, and is flipped together with agreeChecked.
     */
    private val dialogShown = MutableTransitionState(false)
    var pendingText = ""
    private var optionId: String = ""
    private var optionStatus: String = ""
    var providerName: String = ""

    /**
     * Registered as a field initializer, which satisfies the rule that registration happen before
     * the activity is started. It copies the child's result code and data unchanged and closes
     * this screen.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            setResult(result.resultCode, result.data)
            finish()
        }

    @Composable
    private fun renderContentSection() {
        AnimatedVisibility(visibleState = dialogShown) {
            renderContent()
        }
    }

    @Composable
    private fun renderBodySection() {
        AnimatedVisibility(visibleState = agreeChecked) {
            renderBody()
        }
    }

    @Composable
    private fun renderLoading() {
        // The spinner is drawn last inside the outer Box, so it overlays the rest of the screen
        // while the view model's loading state is visible.
        AnimatedVisibility(visibleState = viewModel.loadingState) {
            CircularProgressIndicator()
        }
    }

    @Composable
    private fun renderBody() {
        Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
            renderBanner()
            Column(
                Modifier.fillMaxSize().background(Neutral.Grey.CWhite.color)
            ) {
                renderDivider()
                renderAgreeText()
                Spacer(Modifier.height(24.dp))
                renderAgreeButton()
                Spacer(Modifier.height(12.dp))
                renderCancelButton()
                Spacer(Modifier.height(24.dp))
            }
        }
    }

    @Composable
    private fun renderAgreeButton() {
        // Agree returns RESULT_OK with status "agree" and a nested "BundleData" bundle whose
        // is_fcra_agree flag is true. The caller can read either value.
        MediumFlexButtonPrimaryFilled(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.i_agree),
            onClick = {
                val intent = Intent()
                val bundle = Bundle()
                bundle.putBoolean("is_fcra_agree", true)
                intent.putExtra("status", "agree")
                intent.putExtra("BundleData", bundle)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        )
    }

    @Composable
    private fun renderCancelButton() {
        // Cancel also returns RESULT_OK, so the caller must tell it apart from agree by the
        // "status" extra. No "BundleData" is attached.
        MediumFlexButtonSecondaryOutlined(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.cancel),
            onClick = {
                val intent = Intent()
                intent.putExtra("status", "cancel")
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        )
    }

    @Composable
    private fun renderAgreeText() {
        Text(
            text = stringResource(id = R.string.by_selecting_i_agree),
            color = Neutral.Grey.C700.color,
            style = CareTheme.typography.body3
        )
    }

    @Composable
    private fun renderDivider() {
        Image(
            painter = painterResource(id = R.drawable.divider),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
            contentScale = ContentScale.FillWidth
        )
    }

    @Composable
    private fun renderContent() {
        Box(Modifier.background(BrandPrimary.Navy.C900.color)) {
            Column(
                Modifier
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .fillMaxWidth()
                    .background(Neutral.Grey.CWhite.color)
                    .padding(horizontal = 24.dp)
            ) {
                // weight(1f) lets this Box take the Column's remaining height, so the scrolling
                // text fills the white card.
                Box(Modifier.weight(1f).fillMaxSize().padding(2.dp)) {
                    renderCertificationText()
                }
            }
        }
    }

    @Composable
    private fun renderCertificationText() {
        // The name is built from the session's first and last name with one space, so "Ana" and
        // "Lee" become "Ana Lee".
        val userName =
            (UserSession.getInstance() as UserSession).firstName + " " + (UserSession.getInstance() as UserSession).lastName

        // The certification text is an HTML asset with a placeholder for the seeker's name
        val certString = DateUtil.readAssetFile("EndUserCertification.html").replace("SEEKERNAME", userName)

        // The asset read and the placeholder replacement above are not remembered, so they run
        // again on every recomposition of this function.
        Box(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            // The factory runs when the view is created, so the HTML is parsed into the TextView
            // once, in legacy mode. Scrolling comes from the surrounding Compose Box, not from the
            // TextView.
            AndroidView(factory = {
                TextView(this@BackgroundCheckFCRAActivity).apply {
                    text = HtmlCompat.fromHtml(certString, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
            })
        }
    }

    @Composable
    private fun renderBanner() {
        // A 96dp band fading horizontally from transparent to white, drawn above the agree panel.
        val list = listOf(Color.Transparent, Color.White)
        Box(
            modifier = Modifier.height(96.dp).fillMaxWidth(1F)
                .background(Brush.horizontalGradient(list))
        )
    }

    @Composable
    private fun renderHeader() {
        // The background is applied before the paddings, so the navy colour also covers the 36dp
        // top and 24dp side insets.
        Column(modifier = Modifier
            .background(BrandPrimary.Navy.C900.color)
            .padding(top = 36.dp)
            .padding(horizontal = 24.dp)) {
            renderTitle()
            Spacer(modifier = Modifier.height(height = 24.dp))
            renderSubtitle()
            Spacer(modifier = Modifier.height(height = 24.dp))
        }
    }

    @Composable
    private fun renderTitle() {
        Text(
            text = screenTitle,
            color = Neutral.Grey.CWhite.color,
            style = CareTheme.typography.headline1
        )
    }

    @Composable
    private fun renderSubtitle() {
        Text(
            text = stringResource(id = R.string.just_one_more_thing),
            color = Neutral.Grey.CWhite.color,
            style = CareTheme.typography.body2
        )
    }

    /**
     * Back returns RESULT_CANCELED and hands the original arguments back unchanged. Unlike the
     * cancel button, it sends no "status" extra.
     */
    override fun onBackPressed() {
        val intent = Intent()
        argsBundle?.let {
            intent.putExtra("BundleData", it)
        }
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestService must be set here, before setContent composes renderLoading, because that
        // is the first read of viewModel.
        val componentBuilder = d3_2()
        componentBuilder.c = networkComponent
        requestService = componentBuilder.t().requestService.get()
        screenTitle = getString(R.string.legal_certification)
        AnalyticsTracker.getInstance().track("Screen Viewed", mapOf("screen_name" to screenTitle))
        // On a fresh launch the arguments come from the intent. After recreation they come from
        // the bundle saved in onSaveInstanceState.
        if (savedInstanceState == null) {
            argsBundle = intent?.getBundleExtra("BundleData")
        } else {
            argsBundle = savedInstanceState.getBundle("BundleData")
        }
        // The Elvis defaults cover a null argument bundle. A missing key already yields 0 or null
        // from the Bundle getters.
        providerId = argsBundle?.getLong("provider_id") ?: 0L
        optionId = argsBundle?.getString("option_id") ?: ""
        optionStatus = argsBundle?.getString("option_status") ?: ""
        providerName = argsBundle?.getString("provider_name") ?: ""
        // API 33 and above uses the typed getSerializable. Older versions cast with as?, which
        // yields null when the stored value is not a BackgroundCheckOption.
        bgcOption = argsBundle?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("bgc_option", BackgroundCheckOption::class.java)
            } else {
                it.getSerializable("bgc_option") as? BackgroundCheckOption
            }
        }

        setContent {
            // LaunchedEffect(Unit) runs once when the content first enters composition. Setting
            // the target states then starts both enter animations.
            LaunchedEffect(Unit) {
                dialogShown.targetState = true
                agreeChecked.targetState = true
            }
            Box(Modifier.fillMaxSize()) {
                Column(Modifier.fillMaxSize()) {
                    renderHeader()
                    // weight(1f) gives the certification section all height left between the
                    // header and the agree panel.
                    Box(Modifier.weight(1f)) {
                        renderContentSection()
                    }
                    renderBodySection()
                }
                renderLoading()
            }
        }

        val context = AppContextHolder.context
        // Session-level parameters and event-specific parameters go in two separate lists, and
        // logEvent takes them as separate arguments.
        val params = ArrayList<Param>()
        params.add(Param("session", (UserSession.getInstance() as UserSession).sessionId))
        params.add(Param("type", "event"))
        params.add(Param("eventType", "Action"))
        val eventParams = ArrayList<Param>()
        eventParams.add(Param("eventName", "SeekerCredentialingEUCPageView"))
        eventParams.add(Param("platform", "android"))
        eventParams.add(Param("SeekerCredentialingEUCPageView", "SeekerCredentialingEUCPageView"))
        EventLoggerService.logEvent(context, params, eventParams)

        // The provider id is read from the bundle again here, with the same 0L default as the
        // providerId field.
        NonBookingProvider.postNonBookingObserver(
            argsBundle?.getLong("provider_id") ?: 0L,
            backgroundCareRequestGroup(),
            "SeekerCredentialingEUCPageView"
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The arguments are stored before super runs, so onCreate can read them back from
        // savedInstanceState after recreation.
        argsBundle?.let {
            outState.putBundle("BundleData", it)
        }
        super.onSaveInstanceState(outState)
    }

    companion object
}
