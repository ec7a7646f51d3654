/*
 * Shows a Compose disclosure screen full screen and logs a screen-viewed event whose attributes
 * come from the Region and launchedFrom extras, each read as an empty string when absent. Before
 * content is set, onCreate gives the view model's two agency flags values chosen from the region
 * and the launch source. The content collects the view model's uiState and shows either a loader
 * or the disclosure screen, adding an error alert whenever the error message is non-empty. The
 * back key is ignored.
 */
package com.drarivia.safety.continuousmonitoring.ui

import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.drarivia.patternlib.compose.ui.components.alert.FloatingAlertModalBasic
import com.drarivia.patternlib.compose.ui.components.progress.LoaderAnimation
import com.drarivia.safety.continuousmonitoring.viewmodel.CMDisclosureViewModel
import com.drarivia.sdk.caremodules.CareSdkClient

import gg.DisclosureUiState

import gm.BaseComposeActivity
import gm.DisclosureScreen

import u8.CareCheckLaunchedFromScreens

import app.resources.StringResources as ServiceStringIds

open class CMDisclosureActivity: BaseComposeActivity() {

    /**
     * Assigned in onCreate before setContent, and the composables read it, so it is always set by
     * the time it is used.
     */
    lateinit var session: CareSdkClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        session = CareSdkClient.singleton()

        // The attribute values are read from the intent at this point in onCreate.
        setOnScreenLoadAmplitudeEventWithAttributes(
            "Screen Viewed",
            mapOf(
                "screen_name" to "sitter.enroll.cmDisclosures",
                "sitter_state" to getRegion(),
                "launched_from" to getLaunchedFrom()
            )
        )

        // Window features have to be requested before content is set, which is why this comes
        // before setContent.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // The view model is scoped to the activity and survives configuration changes, but
        // onCreate overwrites both flags each time it runs.
        val disclosureViewModel by viewModels<CMDisclosureViewModel> { defaultViewModelProviderFactory }

        // Federal launched from the continue-screening flow sets isDisclosureSuccessForNewAgency
        // only; Federal from anywhere else sets federalAgency only; any other region, including an
        // empty one, clears both.
        if (getRegion() == "Federal") {
            if (getLaunchedFrom() == CareCheckLaunchedFromScreens.CONTINUE_SCREENING_FLOW.screenName) {
                disclosureViewModel.isDisclosureSuccessForNewAgency.value = true
                disclosureViewModel.federalAgency.value = false
            } else {
                disclosureViewModel.federalAgency.value = true
                disclosureViewModel.isDisclosureSuccessForNewAgency.value = false
            }
        } else {
            disclosureViewModel.isDisclosureSuccessForNewAgency.value = false
            disclosureViewModel.federalAgency.value = false
        }

        setContent {
            // Each new uiState emission recomposes this block.
            val uiState by disclosureViewModel.uiState.collectAsState()
            if (uiState.isLoading) {
                LoadingView()
            } else {
                DisclosureView(disclosureViewModel, uiState)
            }
            // The alert is drawn on top of whichever of the loader or the screen is showing, not
            // in place of it.
            if (uiState.errorMessage.isNotEmpty()) {
                ErrorAlert(disclosureViewModel, uiState)
            }
        }
    }

    @Composable
    fun LoadingView() {
        Box(modifier = Modifier.fillMaxSize().wrapContentSize(Alignment.Center)) {
            LoaderAnimation(size = 100.dp)
        }
    }

    @Composable
    fun DisclosureView(viewModel: CMDisclosureViewModel, uiState: DisclosureUiState) {
        // The continue action passes the uiState captured in this composition to onContinue.
        DisclosureScreen(uiState, getRegion(), session) {
            viewModel.onContinue(this@CMDisclosureActivity, uiState)
        }
    }

    @Composable
    fun ErrorAlert(viewModel: CMDisclosureViewModel, uiState: DisclosureUiState) {
        // Clicking the alert retries, and dismissing it by other means clears the error instead.
        FloatingAlertModalBasic(
            title = stringResource(ServiceStringIds.error),
            message = uiState.errorMessage,
            onClick = { viewModel.retry() },
            onDismissRequest = { viewModel.dismissError() }
        )
    }

    /**
     * The empty override keeps the default back handling from running.
     */
    override fun onBackPressed() {}

    fun getRegion(): String {
        return intent?.getStringExtra("Region") ?: ""
    }

    fun getLaunchedFrom(): String {
        return intent?.getStringExtra("launchedFrom") ?: ""
    }


    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
