/*
 * Shows the screen where a seeker reviews and sends a lead request to providers. It binds views
 * from an inflated layout into a LeadsDetailsDialog and fills them from LeadPreviewViewModel.
 * onCreate builds the presenter from the SchedulingComponent's repositories. That presenter is the
 * view model's factory, so viewModel must not be read before it is assigned. LiveData observers
 * push view-model state into the views, while clicks, note edits, address picks and activity
 * results write back into the view model. Once the view model reports the request as sent,
 * navigateAfterSend broadcasts a list refresh, opens a confirmation screen chosen by the SMS
 * opt-in flag, and finishes with RESULT_OK.
 */
package com.drarivia.scheduling.lead.seeker.create

import address.AddressSelectionListener
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.MetricAffectingSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.viewModelScope
import app.AppComponent
import booking.BookingFeatureDecisions
import booking.LeadRemoteDataSource
import util.HashUtil as BroadcastsUtils
import com.drarivia.common.ui.widgets.CareCreditsSegment
import com.drarivia.patternlib.hoopla.HooplaDivider
import com.drarivia.scheduling.R
import com.drarivia.scheduling.lead.common.sms.SMSCommonModel.NotificationsSMSOptInState
import com.drarivia.scheduling.lead.data.AddressChunk
import com.drarivia.scheduling.lead.seeker.HooplaLeadRequestSentActivity
import com.drarivia.scheduling.lead.seeker.HooplaLeadRequestSentSMSOptInActivity
import com.drarivia.scheduling.lead.segments.ProviderDp
import com.drarivia.scheduling.lead.segments.ProviderDpHeader
import com.drarivia.scheduling.segments.BookingMetaPreviewSegment
import com.drarivia.scheduling.segments.BookingPreviewTOULabel
import com.drarivia.scheduling.segments.OrderSummaryChunk
import com.drarivia.scheduling.segments.OrderSummarySegment
import com.drarivia.scheduling.segments.SeekerCancellationPolicyLabel
import com.drarivia.scheduling.widgets.PaymentMethodLayout
import com.drarivia.sdk.caremodules.UserSession
import app.base.BaseActivity
import com.drarivia.sdk.experience.SchedulerInterface
import com.google.android.material.textfield.TextInputEditText
import databinding.LeadsDetailsDialog
import ro.DependencyProvider
import un.SchedulingComponent
import com.drarivia.common.ui.ErrorPopupDialog
import ii.LiveDataEvent
import broadcast.CareBroadcastAction as BroadcastAction
import app.featureflags.FeatureFlag2 as FeatureFlag
import app.db.AppComponentHolder as FeatureFlagHolder
import kotlinx.coroutines.launch
import leadpreview.BillingType
import leadpreview.LeadPreviewPresenter
import leadpreview.LeadPreviewViewModel
import leadpreview.RequestProgress
import leadpreview.ViewUtils
import messaging.MessageListener
import modules.SdkProviders
import repository.SchedulingLeadRepository
import text.SpanUtils
import go.EventTracker
import styles.ProfileComponentFactory as CoreUiHelper
import app.util.compose.ComposeUtils

/**
 * Implements MessageListener and AddressSelectionListener, so other components can reload booking
 * details or set the chosen address through onMessageSubmitted and onAddressSelected.
 */
class LeadPreviewActivity : BaseActivity(), MessageListener, AddressSelectionListener {

    lateinit var binding: LeadsDetailsDialog
    lateinit var bookingFeatureDecisions: BookingFeatureDecisions
    lateinit var presenter: LeadPreviewPresenter
    lateinit var redeemLabelText: TextView
    /**
     * Holds the latest value from viewModel.enrollmentState, which is observed only when
     * smsOptInEnabled is true; otherwise it stays null. It is passed to navigateAfterSend.
     */
    var smsOptInState: NotificationsSMSOptInState? = null
    val component: SchedulingComponent by lazy {
        DependencyProvider.instance
    }
    /**
     * Read from the launching intent's "otc_source" extra on first access, and the !! makes that
     * access throw if the extra is absent. It sets the "rebook" tracking value and is forwarded to
     * both confirmation screens.
     */
    val otcSource: SchedulerInterface.OTCSource by lazy {
        intent.getParcelableExtra<SchedulerInterface.OTCSource>("otc_source")!!
    }
    val lazyContent: BillingType by lazy { BillingType(this) }
    /**
     * presenter acts as the ViewModelProvider factory, so the first access must come after
     * onCreate assigns presenter; the write to viewModel.message below is that first access.
     */
    val viewModel: LeadPreviewViewModel by viewModels { presenter }
    /**
     * Read once when the activity instance is constructed, so a flag change while this activity
     * lives is not picked up.
     */
    val smsOptInEnabled = FeatureFlagHolder.featureFlagComponent.featureFlagClient()
            .isEnabled(FeatureFlag.SEEKER_SMS_OPT_IN)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dependencies = component
        val coreComponent = dependencies.coreComponent
        val schedulingRepository = coreComponent.schedulingRepository()
        val apiService = coreComponent.networkComponent.apiService()
        val sdkModule = coreComponent.sdkModule
        // The lead data source and the SchedulingLeadRepository built below each receive a client
        // obtained from the same sdkModule.
        val leadDataSource = LeadRemoteDataSource(apiService, SdkProviders.provideCareSdkClient(sdkModule))
        presenter = LeadPreviewPresenter(
            schedulingRepository,
            SchedulingLeadRepository(leadDataSource, SdkProviders.provideCareSdkClient(sdkModule)),
            dependencies.featureDecisions(),
        )
        bookingFeatureDecisions = dependencies.featureDecisions()
        // Inflated without a parent so that every view can be looked up and bound before
        // setContentView attaches the tree.
        val rootView = layoutInflater.inflate(R.layout.activity_lead_preview, null, false)

        // Throws when the inflated layout lacks one of the views the binding needs
        @Suppress("UNCHECKED_CAST")
        fun <T : View> findRequiredView(id: Int): T =
            ComposeUtils.findViewByIdRecursive(id, rootView) as T?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // Arguments are positional and follow LeadsDetailsDialog's parameter order, as the
        // trailing comments show. A missing id throws from findRequiredView, and a view of another
        // class fails its cast when it is passed in.
        binding = LeadsDetailsDialog(
            rootView as FrameLayout,//root
            findRequiredView<BookingMetaPreviewSegment>(R.id.bookingMetaLayout),//bookingMetaLayout
            findRequiredView<SeekerCancellationPolicyLabel>(R.id.cancelPolicyLabel),//cancelPolicyLabel
            findRequiredView<CareCreditsSegment>(R.id.careCreditLayout),//careCreditLayout
            findRequiredView<ComposeView>(R.id.composeDialog),//composeDialog
            findRequiredView<ComposeView>(R.id.composeUpgradeBanner),//composeUpgradeBanner
            findRequiredView<ComposeView>(R.id.compose_view),//composeView
            findRequiredView<ProviderDpHeader>(R.id.dpHeader),//dpHeader
            findRequiredView<TextInputEditText>(R.id.notesEntry),//notesEntry
            findRequiredView<TextView>(R.id.notesHeader),//notesHeader
            findRequiredView<HooplaDivider>(R.id.optional_divider),//optionalDivider
            findRequiredView<ComposeView>(R.id.orderSummaryLayout),//orderSummaryLayout
            findRequiredView<OrderSummarySegment>(R.id.orderSummaryLayoutLegacy),//orderSummaryLayoutLegacy
            findRequiredView<PaymentMethodLayout>(R.id.paymentLayout),//paymentLayout
            findRequiredView<Button>(R.id.requestCta),//requestCta
            findRequiredView<LinearLayout>(R.id.rootView),//rootView
            findRequiredView<ScrollView>(R.id.scrollViewLeadsPreview),//scrollViewLeadsPreview
            findRequiredView<TextView>(R.id.see_sitters),//seeMoreSitters
            findRequiredView<BookingPreviewTOULabel>(R.id.touLabel),//touLabel
        )
        setContentView(rootView)
        hideActionBar()
        setTheme(CoreUiHelper.resolveTheme("HooplaTheme.FreshBackdrop.Otc"))
        window.statusBarColor = resources.getColor(R.color.neutral_latte_100, theme)

        // Both branches set the status bar icon appearance against the latte colour set above. API
        // 30 and later go through the window's insets controller. Earlier versions use the
        // deprecated flag, and that assignment replaces any other systemUiVisibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.let {
                androidx.core.view.i_2.setLightStatusBarIcons(it)
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // captionLabelTwo is not part of the binding, so it is looked up on the content view
        // directly.
        findViewById<TextView>(R.id.captionLabelTwo).visibility = View.GONE
        showHooplaTitle(true)
        setHooplaTitle(R.string.send_request)
        setHooplaTitleBackgroundColor(resources.getColor(R.color.neutral_latte_100, theme))
        setTitleColor(resources.getColor(R.color.text_title_lead_preview, theme))
        showHooplaBackButtonColor(resources.getColor(R.color.brand_navy_800, theme))
        setHooplaBackPressListener { onBackPressedDispatcher.onBackPressed() }

        redeemLabelText = findViewById(R.id.redeemLabel)
        // The address section is shown read-only here: it is not editable and has no click
        // listener.
        binding.bookingMetaLayout.setEditable(false)
        binding.bookingMetaLayout.setAddressClickListener(null)
        val cancelPolicyLabel = binding.cancelPolicyLabel
        cancelPolicyLabel.updatePolicyText(isLead = true)
        binding.touLabel.setTermsLabel(false)
        val messagePlaceholder = resources.getString(R.string.lead_creation_message_placeholder_to_sitter)
        // The message starts empty, and the notes field's TextWatcher keeps it in sync afterwards.
        viewModel.message = ""
        viewModel.messagePlaceholder = messagePlaceholder
        // On API 28 and later the header uses the bundled ProximaNova fonts through SpanUtils.
        // Earlier versions fall back to a bold or normal StyleSpan on the current font. The !!
        // throws if a font resource can't be loaded.
        val boldSpan: MetricAffectingSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val proximaNovaBold = ResourcesCompat.getFont(this, R.font.proximanova_bold)!!
            SpanUtils.typefaceSpan(proximaNovaBold)
        } else {
            StyleSpan(Typeface.BOLD)
        }
        val lightSpan: MetricAffectingSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val proximaNova = ResourcesCompat.getFont(this, R.font.proximanova)!!
            SpanUtils.typefaceSpan(proximaNova)
        } else {
            StyleSpan(Typeface.NORMAL)
        }
        // Builds the header as "<share more details> <optional>", with start marking where each
        // span begins. For example, if the first string is 20 characters, the bold span covers 0
        // to 20, the space sits at 20, and the light span runs from 21 to the end.
        val builder = SpannableStringBuilder()
        var start = builder.length
        builder.append(getString(R.string.share_more_details_with_sitter))
        builder.setSpan(boldSpan, start, builder.length, 0x11)
        builder.append(" ")
        start = builder.length
        builder.append(getString(R.string.lead_creation_message_optional))
        builder.setSpan(lightSpan, start, builder.length, 0x11)
        // Takes an immutable copy of the builder's text and spans for the header.
        val spanned = SpannedString(builder)
        binding.notesHeader.text = spanned

        redeemLabelText.text = com.bumptech.glide.f_2.styledText(
            this,
            viewModel.redeemText,
        )

        binding.careCreditLayout.setOnClickListener {
            viewModel.toggleCareCredits()
        }
        // Clears the loading flag before navigating. requestSent below also leads to
        // navigateAfterSend, so either signal ends the screen.
        viewModel.messageSent.observe(this) {
            viewModel.loading.value = false
            this.navigateAfterSend(smsOptInState, viewModel.providers)
        }
        binding.requestCta.setOnClickListener {
            this.onSendRequestClicked()
        }
        binding.paymentLayout.actionClickListener = {
            viewModel.onPaymentActionClicked()
        }
        // The hint is cleared while the field has focus and restored when it loses focus.
        val messagePlaceholderText = binding.notesEntry.context.getString(R.string.lead_creation_message_placeholder_to_sitter)
        binding.notesEntry.onFocusChangeListener = View.OnFocusChangeListener {
                v: View?,
                hasFocus: Boolean,
            -> (v as TextView).hint = if (hasFocus) null else messagePlaceholderText
        }

        binding.notesEntry.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Text that equals the placeholder string is stored as empty, so typing or pasting the
            // placeholder does not count as a message.
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty()
                viewModel.message = if (text == messagePlaceholderText) "" else text
            }
        })
        binding.seeSitters.setOnClickListener {
            viewModel.toggleShowAllSitters()
        }
        // This screen event fires every time onCreate runs, including recreation after a
        // configuration change.
        val eventTracker = EventTracker.tracker
        val otcSource1 = otcSource
        eventTracker.track(
            "Booking Requested",
            mutableMapOf(
                "screen_name" to "Send Request",
                "service_id" to "Childcare",
                "sub_service_id" to "Babysitter",
                "booking_step" to "request details",
                "final_step" to "false",
                "booking_type" to "lead",
                "rebook" to if (otcSource1 is SchedulerInterface.OTCSource.Rebook) "true" else "false",
            ),
        )
        // Only a true value navigates; false is ignored.
        viewModel.requestSent.observe(this) { sent ->
            if (sent) this.navigateAfterSend(smsOptInState, viewModel.providers)
        }
        viewModel.requestFailed.observe(this) { errorMessage ->
            this.showErrorPopup(errorMessage, false)
        }
        // The flag chooses between the Compose order summary (orderSummaryLayout with
        // composeDialog) and the legacy OrderSummarySegment. The other one is hidden, and only the
        // chosen path's observers are registered.
        if (bookingFeatureDecisions.isNewOrderSummaryEnabled()) {
            binding.orderSummaryLayoutLegacy.visibility = View.GONE
            viewModel.bookingSummary.observe(this) { summary ->
                binding.orderSummaryLayout.visibility = if (summary != null) View.VISIBLE else View.GONE
            }
            // composeDialog is hidden only when the state is the ViewUtils object; any other
            // value, including null, shows it.
            viewModel.premiumSummaryEvents.observe(this) { state ->
                binding.composeDialog.visibility = if (state == ViewUtils) View.GONE else View.VISIBLE
            }
            viewModel.errorEvents.observe(this) { errorMessage ->
                this.showErrorPopup(errorMessage, false)
            }
        } else {
            binding.orderSummaryLayout.visibility = View.GONE
            viewModel.mainStatus.observe(this) { chunk ->
                binding.orderSummaryLayoutLegacy.setOrderSummary(chunk)
            }
        }
        viewModel.providersLoaded.observe(this) { providers ->
            binding.dpHeader.bindProviders(providers, true)
        }
        viewModel.timeSlots.observe(this) { slots ->
            binding.bookingMetaLayout.bind(slots)
        }
        viewModel.paymentState.observe(this) { paymentMethod ->
            binding.paymentLayout.setPaymentMethod(paymentMethod)
        }
        // Errors from viewModel.errors close the screen once the popup is dismissed. Dialog
        // messages and request failures leave it open.
        viewModel.errors.observe(this) {
            this.showErrorPopup(it, true)
        }
        viewModel.dialogs.observe(this) {
            this.showErrorPopup(it, false)
        }
        // Opt-in state is tracked only when the flag is on, so navigateAfterSend receives null
        // otherwise.
        if (smsOptInEnabled == true) {
            viewModel.enrollmentState.observe(this) { state ->
                smsOptInState = state
            }
        }
        viewModel.banners.observe(this) { visible ->
            binding.composeUpgradeBanner.visibility = if (visible) View.VISIBLE else View.GONE
        }
        // Runs on every onCreate while the flag is on, unlike the booking-details fetch below.
        if (smsOptInEnabled == true) viewModel.fetchSmsOptInState(null)
        // The view model outlives configuration changes, so booking details are fetched only while
        // it reports itself uninitialized. The loading flag is set first so the UI shows progress
        // during the coroutine.
        if (viewModel.initialized.not()) {
            viewModel.loading.value = true
            viewModel.viewModelScope.launch {
                viewModel.fetchBookingDetails()
            }
        }
        // The upgrade banner content is set only when all three hold: the banner is enabled, the
        // user is a basic member, and the new order summary is on.
        if (viewModel.isUpgradeBannerEnabled() && UserSession.getInstance().isBasicMember) {
            if (bookingFeatureDecisions.isNewOrderSummaryEnabled()) {
                findViewById<HooplaDivider>(R.id.optional_divider).visibility = View.VISIBLE
                findViewById<ComposeView>(R.id.compose_view).setContent {
                    lazyContent.UpgradeBannerContent()
                }
            }
        }
    }

    /**
     * The LiveDataEvent is handed to the dialog and observed here, and when it emits the activity
     * finishes if closeOnDismiss is set. With closeOnDismiss the dialog is made non-cancelable, so
     * back or an outside tap cannot dismiss it. It is shown under the "error-popup" tag.
     */
    fun showErrorPopup(message: String, closeOnDismiss: Boolean) {
        LiveDataEvent<Any>().let {
            ErrorPopupDialog(
                "",
                R.string.error,
                message,
                -1,
                Gravity.CENTER,
                "",
                R.string.ok,
                it,
            ).apply {
                isCancelable = !closeOnDismiss
            }.show(supportFragmentManager, "error-popup")
            it.observe(this) {
                if (closeOnDismiss) finish()
            }
        }
    }

    /**
     * The submitted text is not read here. The callback reloads booking details with the loading
     * flag raised first, the same way onCreate does.
     */
    override fun onMessageSubmitted(message: String) {
        viewModel.loading.value = true
        viewModel.viewModelScope.launch {
            viewModel.fetchBookingDetails()
        }
    }

    /**
     * The chosen address goes straight into the view model's selectedAddress LiveData.
     */
    override fun onAddressSelected(addressChunk: AddressChunk) {
        viewModel.selectedAddress.value = addressChunk
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request and result code pair is handled; other results reach super only. The
        // summary is rebuilt from the loaded providers and nothing is rebuilt while providers is
        // null. The banner divider and compose_view are hidden in either case.
        if (requestCode == 6000 && resultCode == 100) {
            viewModel.providers?.let { providers ->
                val summary = viewModel.buildSummary(providers)
                val orderSummary: OrderSummaryChunk = viewModel.buildOrderSummary(providers)
                // With the new order summary, premiumSummary gets the rebuilt summary and
                // upgradeState becomes ViewUtils. Otherwise the legacy orderSummary gets the
                // OrderSummaryChunk.
                if (viewModel.featureDecisions.isNewOrderSummaryEnabled()) {
                    viewModel.premiumSummary.value = summary
                    viewModel.upgradeState.value = ViewUtils
                } else {
                    viewModel.orderSummary.value = orderSummary
                }
            }
            findViewById<HooplaDivider>(R.id.optional_divider).visibility = View.GONE
            findViewById<ComposeView>(R.id.compose_view).visibility = View.GONE
        }
    }

    /**
     * The CTA event is tracked on every tap. Submission starts only when messageText is non-empty
     * and providers are loaded; otherwise the tap does nothing more. sendRequestStatus is set
     * before the coroutine is launched.
     */
    fun onSendRequestClicked() {
        val eventTracker = EventTracker.tracker
        val otcSource1 = otcSource
        eventTracker.track(
            "CTA Interacted",
            mutableMapOf(
                "screen_name" to "Send Request",
                "cta_intent" to "Send Request",
                "cta_link_type" to "Button",
                "cta_location" to "Bottom",
                "cta_text" to "Send request",
                "rebook" to if (otcSource1 is SchedulerInterface.OTCSource.Rebook) "true" else "false",
            ),
        )
        if (viewModel.messageText.isNotEmpty() && viewModel.providers != null) {
            viewModel.sendRequestStatus.value = RequestProgress(true)
            viewModel.viewModelScope.launch {
                viewModel.submitBooking()
            }
        }
    }

    /**
     * A refresh broadcast for the seeker booking list goes out first. It carries an empty
     * action-data list and an empty payload Intent under the two signature keys and is sent with
     * AppComponent.instance as context. With SMS opt-in on, the confirmation screen also receives
     * the opt-in state and the provider list.
     */
    fun navigateAfterSend(state: NotificationsSMSOptInState?, providers: List<ProviderDp>?) {
        val actionData = ArrayList<Any>()
        val actionType = BroadcastAction.REFRESH_SEEKER_BOOKING_LIST
        val payload = Intent()
        val broadcastIntent = Intent(actionType.action)
        broadcastIntent.putExtra("CareBroadcastActionDataSignature", actionData)
        broadcastIntent.putExtra("CareBroadcastPayloadSignature", payload)
        BroadcastsUtils.sendLocalBroadcast(AppComponent.instance, broadcastIntent)
        if (smsOptInEnabled) {
            @Suppress("UNCHECKED_CAST")
            val providerList = providers as ArrayList<ProviderDp>
            val sentIntent = Intent(this, HooplaLeadRequestSentSMSOptInActivity::class.java)
            sentIntent.putExtra("KEY_TYPE_SMS_OPT_IN", state)
            sentIntent.putParcelableArrayListExtra("providers", providerList)
            sentIntent.putExtra("otc_source", this.otcSource)
            startActivity(sentIntent)
        } else {
            val sentIntent = Intent(this, HooplaLeadRequestSentActivity::class.java)
            sentIntent.putExtra("otc_source", this.otcSource)
            startActivity(sentIntent)
        }
        // The result is set before finish so the caller receives RESULT_OK.
        this.setResult(Activity.RESULT_OK)
        finish()
    }
}
