/*
 * Collects a one-off childcare request (date, a single time slot, an hourly budget range, the
 * children and the care address) and hands the search to LeadsRequestViewModel. onCreate first
 * binds the layout through LeadsRequestState and then wires the views to the view model's
 * LiveData. Its observers push values back into the date selector, the children list, the continue
 * button and a shared warning line. Every time-slot change runs updateMinimumTimeWarning, which
 * checks the duration bounds and then the lead time. The continue button calls startSearch, which
 * starts the search and then opens either a summary dialog or showDialogFragment, depending on
 * otcSource. Results from screens this activity starts are routed by request code in
 * onActivityResult, and onStop dismisses any open summary dialog.
 */
package com.drarivia.scheduling.lead.seeker

import address.AddressSelectionListener
import analytics.AnalyticsTracker
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.IntentCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import app.db.AppComponentHolder as AppGlobals
import bookingpreview.BookingAnalytics
import com.drarivia.scheduling.lead.data.AgeGroup
import com.drarivia.patternlib.hoopla.CareBottomSheetBehavior
import com.drarivia.patternlib.hoopla.calendar.TimeSlotSelectorLite
import com.drarivia.patternlib.hoopla.calendar.TwoInputView
import com.drarivia.patternlib.hoopla.slider.RangeSelector
import com.drarivia.scheduling.bookingCreate.children.editor.widget.BookingChildrenLayout
import com.drarivia.scheduling.bookingCreate.children.model.BookingChild
import com.drarivia.scheduling.lead.data.AddressChunk
import com.drarivia.sdk.caremodules.UserSession
import app.base.BaseActivity
import com.drarivia.sdk.experience.SchedulerInterface
import datepicker.DateRangePopOver as DatePickerPopover
import app.res.AdditionalPetType as ErrandsIconResources
import app.featureflags.FeatureFlag2 as FeatureFlag
import helpers.ChildrenHelper
import java.lang.ref.WeakReference
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import leads.LeadsDetailsDialog
import leads.LeadsRequestState
import leads.LeadsRequestTracker
import leads.LeadsRequestViewModel
import leads.ShortLeadTime
import leads.StandardLeadTime
import org.json.JSONObject
import app.ui.resources.ViewIds as PaymentViewIds
import com.drarivia.scheduling.R.string as SchedulingStrings
import com.drarivia.scheduling.R.id as SchedulingViewIds
import session.SessionComponent
import app.resources.StringResources as SharedStrings
import styles.ProfileComponentFactory as ThemeResolver
import timezone.TimeZoneResponse as ResolvedTimeZone
import tracking.TrackingUtils

/**
 * Address picks arrive through the AddressSelectionListener callback and are passed straight to
 * the view model.
 */
class LeadsRequestActivity : BaseActivity(), AddressSelectionListener {

    var childrenHelper: ChildrenHelper? = null
    /**
     * The children observer reaches this layout through a safe call, so updates are skipped while
     * it is null.
     */
    var childrenLayout: BookingChildrenLayout? = null

    /**
     * Bound to this activity at the start of onCreate, before any of the lazy view lookups below
     * are read.
     */
    val state: LeadsRequestState = LeadsRequestState()

    /**
     * Each lazy lookup resolves on first access and caches the view, so none of them may be read
     * before the layout is in place.
     */
    val backIcon: AppCompatImageView by lazy { findViewById(SchedulingViewIds.back) }
    val footerContainer: FrameLayout by lazy { findViewById(PaymentViewIds.overFooterContainer) }
    lateinit var tracker: LeadsRequestTracker

    /**
     * This view is resolved from the button_finish id and carries the duration and lead-time
     * warnings set by updateMinimumTimeWarning.
     */
    val errorMessageView: TextView by lazy { findViewById(SchedulingViewIds.button_finish) }
    val rangeSelector: RangeSelector by lazy { findViewById(SchedulingViewIds.seeker_budget) }

    private val hintView: TextView by lazy { findViewById(SchedulingViewIds.hint_text) }
    private val continueButton: Button by lazy { findViewById(SchedulingViewIds.continue_button) }
    private val toolbarTitle: TextView by lazy { findViewById(SchedulingViewIds.toolbar_title) }
    private val childFlowView: View by lazy { findViewById(SchedulingViewIds.child_flow) }

    /**
     * Several of the view model's fields are read directly by the companion helpers, so this
     * instance is the single source for the form values.
     */
    val viewModel: LeadsRequestViewModel by viewModels { defaultViewModelProviderFactory }

    var detailsDialog: LeadsDetailsDialog? = null

    /**
     * Both flags are read once, when the activity is constructed, so a flag change only applies to
     * a new instance.
     */
    val isEditCareLocationEnabled: Boolean =
        AppGlobals.featureFlagComponent.featureFlags().isEnabled(FeatureFlag.SKR_ANDROID_OTC_EDIT_CARE_LOCATIONSKR)
    val isPrimarySearchV2Enabled: Boolean =
        AppGlobals.featureFlagComponent.featureFlags().isEnabled(FeatureFlag.SKR_ANDROID_PRIMARY_SEARCH_V2)

    /**
     * Stays Normal unless the launching intent carries an otc_source extra; onCreate copies that
     * value here and into the view model.
     */
    var otcSource: SchedulerInterface.OTCSource = SchedulerInterface.OTCSource.Normal

    val userSessionLazy: Lazy<SessionComponent> = lazy { SessionComponent.getInstance() }

    /**
     * The tracker is built from the session's leads repository before super.onCreate runs.
     */
    override fun onCreate(bundle: Bundle?) {
        val session = userSessionLazy.value
        tracker = LeadsRequestTracker(session.appModule.leadsRepository())

        super.onCreate(bundle)
        setTheme(ThemeResolver.resolveTheme("HooplaTheme.FreshBackdrop.Otc"))

        AnalyticsTracker.getInstance().trackScreen("Let's find a sitter")

        // Lets the content draw behind the system bars, with a transparent status bar over it.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT

        state.bind(this)
        window.decorView.findViewById<ImageView>(PaymentViewIds.top_image_flowers).visibility = View.VISIBLE
        findViewById<View>(PaymentViewIds.overFooterContainer)
            .setBackgroundResource(ErrandsIconResources.footer_view_gradient)

        // If the extra is missing, both the activity and the view model keep the Normal source.
        IntentCompat.getParcelableExtra(intent, "otc_source", SchedulerInterface.OTCSource::class.java)?.let {
            otcSource = it
            viewModel.otcSource = it
        }

        // The rebook flag is sent as the string "true" or "false", depending on whether the source
        // is Rebook.
        BookingAnalytics.tracker.logEvent(
            "Booking Requested",
            mapOf(
                "screen_name" to "Let's find a sitter",
                "service_id" to "Childcare",
                "sub_service_id" to "Babysitter",
                "booking_step" to "care needs input",
                "final_step" to "false",
                "rebook" to (otcSource is SchedulerInterface.OTCSource.Rebook).toString()
            )
        )

        hintView.apply {
            visibility = View.GONE
        }

        // Restricts the budget slider to values from 1 to 25.
        rangeSelector.setLimits(1, 25)

        findViewById<ImageView>(SchedulingViewIds.back).apply {
            // A missing extras bundle or key counts as false, so the default back icon is kept.
            val shouldShowCloseIcon = intent.extras?.getBoolean("SHOW_CLOSE_ICON") ?: false
            if (shouldShowCloseIcon) {
                setImageResource(ErrandsIconResources.ic_close_small)
            }
            setOnClickListener {
                onBackPressed()
            }
        }

        val dateSelector = findViewById<TwoInputView>(SchedulingViewIds.date_selector)
            .apply {
                setIconHidden(false)
                setInputEnabled(true)
                // The control index is ignored, so tapping either half of the selector opens the
                // same date picker.
                setClickListener { controlIndex ->
                    showDatePicker(this@LeadsRequestActivity)
                }
            }

        // Each slot change re-runs the warning check and then asks the view model to recompute
        // whether continue is enabled.
        findViewById<TimeSlotSelectorLite>(SchedulingViewIds.one_time_selector)
            .apply {
                setSingleSlotMode(true)
                initialize()
                setTimeChangeListener { _ ->
                    updateMinimumTimeWarning(this@LeadsRequestActivity)
                    viewModel.updateContinue()
                }
            }

        errorMessageView.visibility = View.GONE

        // A new time-slot event or a new address clears the warning, while a changed timeSlot
        // value recomputes it.
        viewModel.timeSlotEvent.observe(this) {
            errorMessageView.visibility = View.GONE
        }
        viewModel.timeSlot.observe(this) {
            updateMinimumTimeWarning(this)
        }
        // The left half shows the full weekday name, such as Friday, and the right half shows the
        // abbreviated month and a two-digit day, such as Mar 07.
        viewModel.selectedDate.observe(this) { date ->
            dateSelector.setLeftValue(date.format(DateTimeFormatter.ofPattern("EEEE")))
            dateSelector.setRightValue(date.format(DateTimeFormatter.ofPattern("MMM dd")))
        }
        viewModel.address.observe(this) {
            errorMessageView.visibility = View.GONE
        }
        viewModel.children.observe(this) { selected ->
            childrenLayout?.setItems(selected)
        }
        viewModel.continueEnabled.observe(this) { enabled ->
            continueButton.isEnabled = enabled == true
        }
        // Request code 101 is the one onActivityResult matches to read back the edited children.
        viewModel.editChildrenEvent.observe(this) { editIntent ->
            startActivityForResult(editIntent, 101)
        }
        viewModel.show()

        // Only the Normal source gets the find-sitters label; every other source shows the shared
        // continue label.
        val buttonText = getString(
            if (viewModel.otcSource == SchedulerInterface.OTCSource.Normal) SchedulingStrings.find_sitters_cta
            else SharedStrings.continue_lbl
        )
        continueButton.text = buttonText
        continueButton.setOnClickListener {
            AnalyticsTracker.getInstance().trackEvent(
                "CTA Interacted", JSONObject()
                    .put("screen_name", "Let's find a sitter")
                    .put("cta_text", buttonText)
            )
            startSearch(this)
        }

        // For Rebook the budget group is hidden and no range listener is registered, so the slider
        // never calls setBudget.
        if (viewModel.otcSource !is SchedulerInterface.OTCSource.Rebook) {
            rangeSelector.setRangeListener(this) { min, max ->
                viewModel.setBudget(min, max)
            }
            rangeSelector.setOneTimeEditListener {
            }
        } else {
            findViewById<View>(SchedulingViewIds.groupWhatIsTheMostYoudPay).visibility = View.GONE
        }

        val scrollView = findViewById<View>(PaymentViewIds.nestedScrollView)
        val header = findViewById<TextView>(SchedulingViewIds.leads_request_toolbar_text)
        // Any source other than Normal replaces the header text and the textView2 text with the
        // share-a-few-details string.
        if (viewModel.otcSource !is SchedulerInterface.OTCSource.Normal) {
            val newText = getString(SchedulingStrings.share_a_few_details)
            header?.text = newText
            this@LeadsRequestActivity.findViewById<TextView>(SchedulingViewIds.textView2)?.apply {
                text = newText
            }
        }
        val underViewContainer =
            findViewById<ConstraintLayout>(SchedulingViewIds.under_view_container)

        // Both fade-ins make their view visible when the animation starts, while both fade-outs
        // set INVISIBLE when it ends; fillAfter keeps the final alpha.
        val startLoadingAnimation = createFadeAnimation {
            header?.visibility = View.VISIBLE
        }

        val showErrorMessageAnimation = createFadeAnimation {
            underViewContainer.visibility = View.VISIBLE
        }

        val endLoadingAnimation =
            AlphaAnimation(1.0f, 0.0f).apply {
                duration = 500
                fillAfter = true
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}

                    override fun onAnimationEnd(animation: Animation?) {
                        header?.visibility = View.INVISIBLE
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
            }

        val hideErrorMessageAnimation = AlphaAnimation(1.0f, 0.0f).apply {
            duration = 500
            fillAfter = true
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    underViewContainer.visibility = View.INVISIBLE
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }

        // These buffers are reused by getLocationOnScreen on every slide callback, so no new array
        // is allocated per frame.
        val location1 = intArrayOf(0, 0)
        val location2 = intArrayOf(0, 0)

        val scrollCallback = object : CareBottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {}

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Only the Y values (index 1) are compared. For example, with the sheet's top at
                // 300 and the container's top at 320, 300 <= 320, so the toolbar title shows and
                // the header hides.
                scrollView.getLocationOnScreen(location1)
                underViewContainer.getLocationOnScreen(location2)
                // Swap the large header for the toolbar title once the sheet slides over it
                val headerCovered = location1[1] <= location2[1]
                getToolbarTitle(this@LeadsRequestActivity).visibility =
                    if (headerCovered) View.VISIBLE else View.INVISIBLE
                header?.visibility = if (headerCovered) View.INVISIBLE else View.VISIBLE
            }
        }
        CareBottomSheetBehavior.from(scrollView).addBottomSheetCallback(scrollCallback)

        // Runs once the activity first reaches the resumed state. A visible header fades out while
        // the container fades in; otherwise the header fades in and the container fades out.
        lifecycleScope.launchWhenResumed {
            if (header?.visibility == View.VISIBLE) {
                header.startAnimation(endLoadingAnimation)
                underViewContainer.startAnimation(showErrorMessageAnimation)
            } else {
                header?.startAnimation(startLoadingAnimation)
                underViewContainer.startAnimation(hideErrorMessageAnimation)
            }
        }
    }

    override fun onAddressSelected(addressChunk: AddressChunk) {
        viewModel.updateAddress(addressChunk)
    }

    /**
     * The quit event is logged after super.onBackPressed, so it is sent even when that call
     * finishes the activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AnalyticsTracker.getInstance().trackEvent(
            "CTA Interacted", JSONObject()
                .put("screen_name", "Let's find a sitter")
                .put("cta_intent", "Quit flow")
                .put("cta_text", "Close")
                .put("user_flow", "BookNowTabBar")
                .put("user_subscription_status", TrackingUtils.subscriptionStatus())
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // 101 is the request code used for the edit-children screen
        // started above.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            val parcelableArrayListExtra: java.util.ArrayList<BookingChild>? =
                intent?.let { IntentCompat.getParcelableArrayListExtra(it, "result_all_children", BookingChild::class.java) }

            // A null extra or a missing intent leaves the view model's children unchanged.
            val list: List<BookingChild>? = parcelableArrayListExtra?.map { it }
            if (list != null) {
                viewModel.setAllChildren(list)
            }
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            viewModel.refresh()
        } else if (requestCode == 102) {
            if (resultCode == 1001) {
                setResult(1001)
                finish()
            } else if (resultCode == 6008) {
                setResult(RESULT_OK)
                finish()
            }
        } else if (requestCode == 103 && resultCode == RESULT_OK) {
            setResult(1001)
            finish()
        }
    }

    override fun onStop() {
        // dismissAllowingStateLoss avoids the exception that a normal dismiss can raise once the
        // instance state has been saved.
        detailsDialog?.dismissAllowingStateLoss()
        super.onStop()
    }

    /**
     * These helpers take the activity as an explicit parameter and reach its view model and views
     * through it.
     */
    companion object {
        /**
         * Gives the bottom-sheet callback access to the private toolbar title.
         */
        fun getToolbarTitle(activity: LeadsRequestActivity): TextView {
            return activity.toolbarTitle
        }

        /**
         * The picker opens on the currently selected date, with today passed as its starting date.
         * Each date it emits goes to selectDate, and the selectedDate observer in onCreate then
         * refreshes the selector labels.
         */
        fun showDatePicker(activity: LeadsRequestActivity) {
            val title = activity.getString(SchedulingStrings.select_date)

            val date = activity.viewModel.selectedDate.value

            val datePicker = DatePickerPopover(title, date, null, true, LocalDate.now(), 90L)
            datePicker.show(activity.supportFragmentManager, "dateSelectionPopover")
            datePicker.selectedDate.observe(activity) { newDate ->
                activity.viewModel.selectDate(newDate)
            }
        }

        /**
         * The search always starts first; the Normal source then gets the summary dialog, and
         * every other source gets showDialogFragment.
         */
        fun startSearch(activity: LeadsRequestActivity) {
            AnalyticsTracker.getInstance().trackScreen("SCREEN_NAME_FIND_BABYSITTERS_LOADING")
            activity.viewModel.searchForSitter()

            if (activity.viewModel.otcSource == SchedulerInterface.OTCSource.Normal) {
                val supportFragmentManager = activity.supportFragmentManager

                // With a min rate of 12 and a max rate of 20, this gives "$12–$20", using an en
                // dash.
                val hourlyRate = "$" + activity.viewModel.minRate.value + "\u2013$" + activity.viewModel.maxRate.value

                val viewModel = activity.viewModel
                // When no children are explicitly selected, the list falls back to every known
                // child whose id is in selectedChildIds.
                val selectedChildren = if (viewModel.selectedChildren.isEmpty()) {
                    viewModel.allChildren.filter { child -> viewModel.selectedChildIds.contains(child.childId) }
                } else {
                    viewModel.selectedChildren
                }
                // Ages are in months
                val ageGroups = selectedChildren
                    .sortedWith(compareBy<BookingChild> { it.ageInMonths() })
                    .map { child ->
                        val ageInMonths = child.ageInMonths()
                        // The children are sorted first, so the distinct groups come out youngest
                        // first. Ages of 0–11 months give NEWBORN, 12–47 TODDLER, 48–71
                        // EARLY_SCHOOL and 72–143 ELEMENTARY_SCHOOL; any value outside 0–143,
                        // including 144 and above, gives TEEN.
                        when {
                            ageInMonths in 0 until 12 -> AgeGroup.NEWBORN
                            ageInMonths in 12 until 48 -> AgeGroup.TODDLER
                            ageInMonths in 48 until 72 -> AgeGroup.EARLY_SCHOOL
                            ageInMonths in 72 until 144 -> AgeGroup.ELEMENTARY_SCHOOL
                            else -> AgeGroup.TEEN
                        }
                    }
                    .distinct()
                // The groups are joined into one phrase using the localized "and" string as the
                // final separator.
                val caresFor = AppGlobals.formatAgeGroups(
                    ageGroups,
                    WeakReference(activity),
                    activity.getString(SharedStrings.and_string)
                )
                val location = activity.viewModel.address.value?.city + ", " + activity.viewModel.address.value?.state
                val zip = activity.viewModel.address.value?.zipcode.toString()

                // The dialog reads its summary from these four string arguments.
                val dialog = LeadsDetailsDialog()
                dialog.arguments = Bundle().apply {
                    putString("arg_hourly_rate", hourlyRate)
                    putString("arg_cares_for", caresFor)
                    putString("arg_location", location)
                    putString("arg_zip", zip)
                }
                dialog.show(supportFragmentManager, LeadsDetailsDialog::class.simpleName)

                // The dialog is kept here so that onStop can dismiss it.
                activity.detailsDialog = dialog
            } else {
                activity.showDialogFragment()
            }
        }

        /**
         * Builds a 500 ms fade from transparent to opaque that calls onStart as soon as it begins
         * and keeps full opacity afterwards.
         */
        fun createFadeAnimation(onStart: () -> Unit): AlphaAnimation = AlphaAnimation(0.0f, 1.0f).apply {
            try {
                duration = 500
                fillAfter = true
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        onStart()
                    }

                    override fun onAnimationEnd(animation: Animation?) {}

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
            } catch (ignored: ClassCastException) {
            }
        }

        /**
         * The checks run in order: too long, then too short, then too little lead time. Only one
         * message shows, and it is cleared only when all three checks pass.
         */
        fun updateMinimumTimeWarning(activity: LeadsRequestActivity) {
            when {
                activity.viewModel.isLongerThanMaximum() -> activity.apply {
                    errorMessageView.visibility = View.VISIBLE
                    errorMessageView.text = getString(SchedulingStrings.error_more_than_12_hours)
                }

                activity.viewModel.isShorterThanMinimum() -> activity.apply {
                    errorMessageView.visibility = View.VISIBLE
                    errorMessageView.text = getString(SchedulingStrings.error_less_than_1_hour)
                }

                else -> {
                    // Only the start of the selected range matters for the lead-time check.
                    val startTime = activity.viewModel.selectedTimeRange().first

                    // Prefer the care location's time zone, then the user's, then the device's
                    val timeZoneId = when {
                        // When the location zone is preferred, an address with no time-zone
                        // response, or a response of another type, falls through to the user's
                        // session zone.
                        activity.viewModel.useLocationTimeZone -> {
                            (activity.viewModel.address.value?.timeZoneResponse as? ResolvedTimeZone)?.let {
                                ZoneId.of(it.timeZoneId)
                            } ?: UserSession.getInstance().timeZoneId?.let {
                                ZoneId.of(it)
                            }
                        }
                        else -> UserSession.getInstance().timeZoneId?.let {
                            ZoneId.of(it)
                        }
                    } ?: ZoneId.systemDefault()

                    // Now is taken as the current instant in timeZoneId, so the gap does not depend
                    // on the device's zone; a negative result means the start is already past.
                    val minutesUntilSitterNotVettedByCare =
                        Duration.between(ZonedDateTime.now(timeZoneId), startTime).toMinutes()

                    // ShortLeadTime requires 6 hours of notice, and every other variant requires
                    // 24. For example, under ShortLeadTime a start 330 minutes away is below 360,
                    // so the warning shows; a start 420 minutes away clears it.
                    val minimumHours = when (LeadsRequestViewModel.leadTimeVariant()) {
                        is ShortLeadTime -> 6
                        is StandardLeadTime -> 24
                        else -> 24
                    }

                    when {
                        minutesUntilSitterNotVettedByCare < minimumHours * 60 -> activity.apply {
                            errorMessageView.visibility = View.VISIBLE

                            // The same hour mapping is recomputed and passed into the message as
                            // its format argument, so the text names the limit that was applied.
                            val timeFrameLimit = when (LeadsRequestViewModel.leadTimeVariant()) {
                                is ShortLeadTime -> 6
                                is StandardLeadTime -> 24
                                else -> 24
                            }
                            errorMessageView.text =
                                getString(SchedulingStrings.minimum_start_time_vetted_or_unvetted, timeFrameLimit)
                        }
                        else -> activity.apply {
                            errorMessageView.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}
