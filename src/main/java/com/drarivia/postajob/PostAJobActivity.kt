/*
 * Runs the job-posting steps in one Compose activity. PostAJobViewModel holds the current step,
 * and every step's screen gets callbacks that emit NEXT or call goToPrevious. The view model turns
 * each of those into the neighbouring PostAJobScreen step by enum order. Each step's own view
 * model is activity-scoped and supplies that screen's state. The upgrade step either starts a
 * payment upgrade under request code 8000 or goes home, and onActivityResult goes home when that
 * request returns. showDateRangePicker writes a picked date into the share-details model that the
 * SHARE step renders from.
 */
package com.drarivia.postajob

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import analytics.AnalyticsTracker as Analytics
import navigation.Navigator
import app.AppComponent
import caregiver.IdealCaregiverScreen
import caregiver.IdealCaregiverViewModel
import children.WhoNeedsCareScreen
import com.bumptech.glide.WhenDoYouNeedCareScreen
import com.drarivia.android.careview.ui.home.BottomBarHomeActivity
import com.drarivia.common.ui.composables.screens.solmenix.SolmeNixViewModel
import com.drarivia.common.ui.composables.screens.zipcode.WhereDoYouNeedCareViewModel
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.Theme
import com.drarivia.patternlib.compose.ui.components.alert.FloatingAlertModalBasic
import com.drarivia.payments.ui.compose.upgrade.HooplaSeekerUpgradeActivityCompose
import com.drarivia.postajob.anythingelse.AnythingElseViewModel
import com.drarivia.postajob.selectanything.SelectAnythingViewModel
import com.drarivia.sdk.caremodules.PaymentSdkModule
import com.drarivia.sdk.caremodules.UserSession
import common.StateFactory
import common.UpgradeLauncher
import datepicker.DateRangePopOver
import java.time.LocalDate
import java.time.OffsetTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import jobdetails.SelectAnythingState
import jobdetails.ShareDetailsMode
import jobdetails.ShareDetailsState
import jobdetails.ValueRange
import jobdetails.WhenDoYouNeedCare
import jobpost.AlertData
import app.base.BaseActivity
import jobpost.NavigationEvent
import jobpost.PostAJobScreen
import jobpost.PostAJobUiState
import jobscreens.AnythingElseScreen
import jobscreens.TypeOfCareScreen
import helpers.JsonUtils
import location.ZipCodeState
import selection.SelectAnythingScreen
import sharedetails.ShareDetailsViewModel
import analytics.AnalyticsTracker as EventTracker
import zipcode.WhereDoYouNeedCareScreen

class PostAJobActivity : BaseActivity() {
    /**
     * Reading either property before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var navigator: Navigator
    lateinit var analytics: Analytics

    /**
     * Each extra is read lazily on first access, by which time the intent is set. A string extra
     * that is missing reads as null.
     */
    private val jobId by lazy { intent.getStringExtra("jobId") }
    private val serviceType by lazy { intent.getStringExtra("serviceType") }
    private val featureOrigin by lazy { intent.getStringExtra("featureOrigin") }
    /**
     * A missing extra reads as 0, which the SHARE step treats as RECURRING.
     */
    private val whenDoYouNeedCareOption by lazy { intent.getIntExtra("whenDoYouNeedCare", 0) }
    /**
     * Only a true value makes the flow start on SHARE instead of ZIPCODE.
     */
    private val isShareEnabled by lazy { intent.getBooleanExtra("isShareEnabled", false) }
    /**
     * viewModels() scopes each step's model to this activity, so the state held there outlives
     * recomposition and configuration changes while the activity lives.
     */
    private val sharedModel: ShareDetailsViewModel by viewModels()
    private val whereDoYouNeedCareModel: WhereDoYouNeedCareViewModel by viewModels()
    private val solmeNixModel: SolmeNixViewModel by viewModels()
    private val selectAnythingModel: SelectAnythingViewModel by viewModels()
    private val anythingElseModel: AnythingElseViewModel by viewModels()
    private val caregiverPreferenceModel: IdealCaregiverViewModel by viewModels()

    /**
     * Renders whichever step uiStateFlow last produced, starting from SHARE or ZIPCODE. NEXT and
     * PREVIOUS move one constant along PostAJobScreen, so the declaration order of that enum is
     * the order the user walks through the steps. Any constant without a branch here renders
     * nothing.
     */
    @Composable
    fun PostAJobContent(model: PostAJobViewModel) {
        val initialScreen = if (isShareEnabled) {
            PostAJobScreen.SHARE
        } else {
            PostAJobScreen.ZIPCODE
        }
        // Seeds screenState so that the first NEXT or PREVIOUS is counted from the starting step
        // and not from the view model's ZIPCODE default. Keyed on isShareEnabled, it runs when
        // this content first composes.
        LaunchedEffect(isShareEnabled) {
            model.screenState.value = initialScreen
        }
        // Until the first event is collected the flow has emitted nothing, so this initial value
        // keeps the starting step on screen.
        val uiState = model.uiStateFlow.collectAsState(PostAJobUiState(initialScreen))
        when (uiState.value.initialScreen) {
            PostAJobScreen.SHARE -> {
                val shareDetailsFlow = sharedModel.state
                // 0, which is also what a missing extra reads as, maps to RECURRING. Any other
                // number, such as 1 or 2, maps to ONE_TIME.
                val whenDoYouNeedCare = if (whenDoYouNeedCareOption == 0) {
                    WhenDoYouNeedCare.RECURRING
                } else {
                    WhenDoYouNeedCare.ONE_TIME
                }
                // Start date defaults to tomorrow
                val startDate = DateTimeFormatter.ofPattern("MM/dd/yyyy").withZone(ZoneId.of("UTC"))
                    .format(LocalDate.now().plusDays(1L))
                // Placeholder state shown until sharedModel.state emits; times are 9:00 and 17:00
                // UTC offsets with fixed pay ranges.
                val shareState = shareDetailsFlow.collectAsState(
                    ShareDetailsState(
                        ShareDetailsMode.DEFAULT,
                        whenDoYouNeedCare,
                        startDate,
                        null,
                        OffsetTime.of(9, 0, 0, 0, ZoneOffset.UTC),
                        OffsetTime.of(17, 0, 0, 0, ZoneOffset.UTC),
                        false,
                        emptySet(),
                        false,
                        ValueRange(25, 40),
                        ValueRange(19, 100),
                        ValueRange(19, 24),
                        false
                    )
                )
                TrackScreenViewed("Post a Job Share More Details")
                // This call sits in the composable body, not in an effect, so it runs again on
                // every recomposition of this branch and not only when the step is entered.
                sharedModel.initialize(whenDoYouNeedCareOption)
                CareTheme(Theme.Theme1) {
                    ShareMoreDetailsScreen(shareState.value, this@PostAJobActivity, model)
                }
            }
            PostAJobScreen.SELECT_ANYTHING_THAT_APPLIES_TO_YOU -> {
                val selectAnythingState = selectAnythingModel.state.collectAsState(
                    SelectAnythingState(emptyList(), emptyList())
                )
                TrackScreenViewed("Post a Job Select Anything That Applies to You")
                SelectAnythingScreen(
                    selectAnythingState.value,
                    { selectAnythingModel.onOptionSelected(it) },
                    { selectAnythingModel.onOptionRemoved(it) },
                    { model.events.tryEmit(NavigationEvent.NEXT) },
                    { model.goToPrevious() }
                )
            }
            PostAJobScreen.YOUR_IDEAL_CAREGIVER_IS -> {
                val caregiverState = caregiverPreferenceModel.state.collectAsState(
                    StateFactory.idealCaregiverState(false, false, false, false, false, false, "", 0)
                )
                TrackScreenViewed("Post a Job Your Ideal Caregiver Is")
                IdealCaregiverScreen(
                    caregiverState.value,
                    { caregiverPreferenceModel.onOptionSelected(it) },
                    { caregiverPreferenceModel.onTextChanged(it) },
                    { model.events.tryEmit(NavigationEvent.NEXT) },
                    { model.goToPrevious() }
                )
            }
            PostAJobScreen.ANYTHING_ELSE -> {
                TrackScreenViewed("Post a Job Anything Else Your Caregiver Should Know")
                AnythingElseScreen(
                    anythingElseModel,
                    { model.goToPrevious() },
                    { model.events.tryEmit(NavigationEvent.NEXT) }
                )
            }
            // Runs once each time this step is entered. The pending flag is cleared before the
            // member check, so it ends false on both the upgrade path and the home path. Only
            // basic members are sent to an upgrade; everyone else goes straight home.
            PostAJobScreen.UPGRADE_SCREEN -> LaunchedEffect(Unit) {
                (UserSession.getInstance() as UserSession).setPostAJobPending(false)
                if ((UserSession.getInstance() as UserSession).isBasicMember()) {
                    val paymentModule = AppComponent.instance.get().paymentModule as PaymentSdkModule
                    if (paymentModule.isComposeUpgradeEnabled) {
                        val upgradeIntent = Intent(this@PostAJobActivity, HooplaSeekerUpgradeActivityCompose::class.java)
                        upgradeIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        upgradeIntent.putExtra("featureSelected", 8000)
                        upgradeIntent.putExtra("showUpsellScreen", true)
                        // Request code 8000 is the one onActivityResult checks before sending the
                        // user home.
                        startActivityForResult(upgradeIntent, 8000)
                    } else {
                        UpgradeLauncher.launch(this@PostAJobActivity, 8000)
                    }
                } else {
                    goHome()
                }
            }
            PostAJobScreen.ZIPCODE -> {
                val zipState = whereDoYouNeedCareModel.state.collectAsState(ZipCodeState())
                // The typed zip value replaces the model's state as a fresh ZipCodeState. The
                // screen gets finish and goHome as two separate exits.
                WhereDoYouNeedCareScreen(
                    zipState.value,
                    { whereDoYouNeedCareModel.state.value = ZipCodeState(it) },
                    { finish() },
                    { goHome() },
                    onNext = { model.events.tryEmit(NavigationEvent.NEXT) }
                )
            }
            PostAJobScreen.CHILD_DETAILS -> {
                // Child details and the next two steps keep their own state inside their screens
                // or models; this activity only wires their forward and back callbacks.
                WhoNeedsCareScreen(
                    solmeNixModel,
                    { model.events.tryEmit(NavigationEvent.NEXT) },
                    { model.goToPrevious() }
                )
            }
            PostAJobScreen.WHEN_DO_YOU_NEED_CARE -> {
                WhenDoYouNeedCareScreen({ model.events.tryEmit(NavigationEvent.NEXT) }, { model.goToPrevious() })
            }
            PostAJobScreen.TYPE_OF_CARE -> {
                TypeOfCareScreen(
                    { model.events.tryEmit(NavigationEvent.NEXT) },
                    { model.goToPrevious() }
                )
            }
            else -> {}
        }
        // System back on ZIPCODE closes the activity. On any other step it emits PREVIOUS, which
        // the view model clamps at the first enum constant, so back from ordinal 0 leaves the step
        // unchanged.
        BackHandler {
            if (uiState.value.initialScreen == PostAJobScreen.ZIPCODE) {
                finish()
            } else {
                model.goToPrevious()
            }
        }
        // alertState is Compose state, so setting it recomposes this content and shows the modal.
        // Dismissing sets it back to null, which removes the modal on the next composition.
        val alert = model.alertState.value
        if (alert != null) {
            AlertModal(alert) { model.alertState.value = null }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //Setting status bar color
        val statusBarColor = R.color.neutral_latte_100
        this.window.statusBarColor = ContextCompat.getColor(this, statusBarColor)
        // true asks for dark status bar icons, which stay readable on the light bar colour. When
        // no controller is returned, the icons are left unchanged.
        ViewCompat.getWindowInsetsController(window.decorView)?.run {
            isAppearanceLightStatusBars = true
        }
        super.onCreate(savedInstanceState)
        // The view model is activity-scoped, so the current step and the events wiring survive
        // rotation.
        val viewModel: PostAJobViewModel by viewModels()

        setContent {
            PostAJobContent(viewModel)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // 8000 is the request code of the upgrade flow
        if (8000 == requestCode && resultCode in listOf(
                100,
                Activity.RESULT_OK,
                Activity.RESULT_CANCELED
            )
        ) {
            goHome()
        }
    }

    /** Tracks a step's screen view once each time the step enters composition. */
    @Composable
    private fun TrackScreenViewed(screenName: String) {
        LaunchedEffect(Unit) {
            // Service type and feature origin are fixed values here, not taken from the
            // serviceType or featureOrigin extras.
            val properties = JsonUtils.jsonObjectOf("screen_name", screenName, "service_type", "Child Care")
            properties.put("feature_origin", "Enrollment")
            EventTracker.getInstance().track("Screen Viewed", properties)
        }
    }

    /**
     * Dismissing outside the modal and tapping its button both call onDismiss. remember keyed on
     * onDismiss reuses the wrapper lambdas until a different onDismiss instance arrives.
     */
    @Composable
    fun AlertModal(alert: AlertData, onDismiss: () -> Unit) {
        FloatingAlertModalBasic(
            title = alert.title,
            message = alert.description,
            modifier = Modifier.fillMaxWidth(),
            onDismissRequest = remember(onDismiss) { { onDismiss() } },
            onClick = remember(onDismiss) { { onDismiss() } }
        )
    }

    /**
     * Shared exit used by the ZIPCODE screen, the upgrade step for non-basic members and
     * onActivityResult. It passes 0 and "Home" to BottomBarHomeActivity.launch.
     */
    fun goHome() {
        BottomBarHomeActivity.launch(0, this, "Home")
    }

    /**
     * Request code 5000 picks the start-date title and updateStartDate; every other code is
     * treated as the end date. The observer is bound to this activity's lifecycle, and the picker
     * is dismissed as soon as a date is delivered.
     */
    fun showDateRangePicker(requestCode: Int, min: LocalDate, max: LocalDate?) {
        val title = getString(
            if (requestCode == 5000) {
                R.string.share_a_few_more_details_estimated_start_date
            } else R.string.share_a_few_more_details_estimated_end_date_title
        )
        val picker = DateRangePopOver(title, max, null, true, min)
        picker.show(supportFragmentManager, "HooplaDateRangePopOver")

        picker.selectedDate.observe(
            this
        ) {
            if (requestCode == 5000) {
                sharedModel.updateStartDate(it)
            } else {
                sharedModel.updateEndDate(it)
            }
            picker.dismiss()
        }
    }

    companion object {
        const val NO_STATE = 0

        /** Opens the steps for a job of the vertical (its service type) for a result under the request code; every job here is of the category given. */
        fun launch(activity: Activity, vertical: String, @Suppress("UNUSED_PARAMETER") category: com.drarivia.sdk.models.JobCategory, requestCode: Int) {
            // Only serviceType is put here, so jobId and featureOrigin read null, isShareEnabled
            // reads false and whenDoYouNeedCare reads 0. A flow started this way therefore always
            // begins on ZIPCODE.
            activity.startActivityForResult(Intent(activity, PostAJobActivity::class.java).putExtra("serviceType", vertical), requestCode)
        }
    }
}
