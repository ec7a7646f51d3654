/*
 * Shows one booking's detail screen and switches the layout between the seeker view and the
 * caregiver view using session and app flags. onCreate injects dependencies, reads the booking id
 * extra, subscribes to the view model's LiveData streams and then starts the loads. Each booking
 * emission re-runs renderBookingDetail, which fills the line items, payment summary, status,
 * cancellation message and a freshly built stack of action buttons. Those buttons carry string
 * tags that ctaClickListener maps to view-model calls or navigation, while dialogState events
 * drive progress dialogs, errors and screen changes. An embedded MapView gets each lifecycle
 * callback forwarded by hand, and the activity owns a countdown timer.
 */
package com.drarivia.scheduling.bookingDetail

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.text.method.LinkMovementMethod
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import com.drarivia.android.careview.ui.home.BottomBarHomeActivity
import com.drarivia.booking.common.BookingStatusMapping
import com.drarivia.booking.common.BookingUiHelper
import com.drarivia.patternlib.Corner
import com.drarivia.patternlib.CustomTextView
import com.drarivia.scheduling.BookingPaymentProfileQuery
import com.drarivia.scheduling.PaymentMethodQuery
import com.drarivia.scheduling.R
import com.drarivia.scheduling.bookingDetail.di.BookingDetailModule
import com.drarivia.scheduling.bookingDetail.viewmodel.BookingDetailEvent
import com.drarivia.scheduling.bookingDetail.viewmodel.BookingDetailViewModel
import com.drarivia.scheduling.bookingDetail.viewmodel.BookingDetailViewModelFactory
import com.drarivia.scheduling.bookingDetail.viewmodel.ProviderBookingActions
import com.drarivia.scheduling.bookingDetail.viewmodel.SeekerBookingActions
import com.drarivia.scheduling.common.DialogCloseListener
import app.shared.scheduling.common.di.DaggerSchedulingComponent
import com.drarivia.scheduling.data.BookingDetail
import com.drarivia.scheduling.shared.booking.format.BookingTextUtil
import com.drarivia.graphql.type.ActorRole
import com.drarivia.graphql.type.BookingStatus
import app.resources.CareBaseApplication as CareSDKApplication
import com.drarivia.sdk.datetime.util.DateTimeUtil
import app.db.AppComponentHolder as NetworkInjector
import com.drarivia.sdk.model.ReviewFlow
import com.drarivia.sdk.caremodules.UserSession as Session
import app.model.CardType
import app.base.BaseActivity
import careapp.core.main.platform.FeatureKey
import app.main.common.geo.MapLocationHelper
import com.drarivia.sdk.utils.RequestGroupManager
import analytics.AnalyticsTracker
import app.care.widgets.CareAlertDialog
import com.drarivia.uikit.CareMenuDialog
import com.drarivia.patternlib.TooltipFragment
import dimens.Spacing
import com.drarivia.views.ViewUtil
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.RuntimeRemoteException
import kotlinx.android.synthetic.main.activity_booking_detail.*
import org.json.JSONObject
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import unnamed.ProviderClickListener
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

/**
 * Implements OnMapReadyCallback so that getMapAsync(this) in the caregiver branch of
 * renderBookingDetail arrives in onMapReady, where the map is frozen and the seeker's location is
 * drawn.
 */
class CaregiverBookingDetailActivity : BaseActivity(), OnMapReadyCallback {

    /**
     * Set by componentGraph.inject in onCreate. The viewModels delegate reads it only on the first
     * access of bookingDetailViewModel, so injection must happen before any view-model use.
     */
    @Inject lateinit var bookingDetailViewModelFactory: BookingDetailViewModelFactory
    /**
     * Captured in onCreateOptionsMenu and passed to super in onPrepareOptionsMenu. Because it is
     * lateinit, reading it before the menu exists throws.
     */
    lateinit var activityMenu: Menu
    /**
     * At most one timer is kept. renderBookingDetail cancels the previous one before starting
     * another, and onDestroy cancels whatever is left so ticks stop once the activity is gone.
     */
    private var countdownTimer: BookingRequestCountdownTimer? = null

    /**
     * Built once on first access from the shared network component plus a BookingDetailModule
     * subcomponent. The inject call in onCreate is its first use.
     */
    private val componentGraph by lazy {
        DaggerSchedulingComponent.builder()
            .networkComponent(NetworkInjector.networkComponent)
            .build()
            .plus(BookingDetailModule())
    }
    private val bookingDetailViewModel: BookingDetailViewModel by viewModels { bookingDetailViewModelFactory }

    /**
     * Runs at construction, before onCreate, so DateTimeUtil conversions already use the session's
     * time zone id, or the device zone when the session has none. An id that ZoneId.of cannot
     * parse throws here. renderBookingDetail repeats the same assignment before building the
     * schedule label.
     */
    init {
        DateTimeUtil.zone = Session.getInstance().timeZoneId?.let { ZoneId.of(it) } ?: ZoneId.systemDefault()
    }

    /**
     * Shared by every action button that renderBookingDetail builds, each tagged from its action.
     * The tag alone picks the behaviour, and any tag not listed falls into the empty else and does
     * nothing.
     */
    private val ctaClickListener: View.OnClickListener = View.OnClickListener {
        when (it.tag) {
            "seeker_cancelRequest", "seeker_cancelBooking",
            "provider_cancelRequest", "provider_cancelBooking" -> {
                // All four cancel tags, for either side and for a request or a booking, go through
                // the same request-group lookup in cancelRequest.
                cancelRequest()
            }
            "seeker_review" -> {
                // The provider's member id arrives asynchronously. The review screen opens when
                // this LiveData emits, with the id converted to Long.
                bookingDetailViewModel.loadProviderMemberId().observe(this, Observer { memberId ->
                    CareSDKApplication.singleton().experience.reviewNavigator().startReview(
                        this, memberId.toLong(), null, -1f, -1L, 11,
                        ReviewFlow.Source.BOOKING_DETAIL, ReviewFlow.Destination.PROVIDER_PROFILE
                    )
                })
            }
            "seeker_bookAnotherSitter" -> {
                // Opens the home screen with the session's zip code to start a new search.
                BottomBarHomeActivity.start(this, 0, "CHILDCARE_ONETIME", Session.getInstance().zipCode)
            }
            "provider_accept" -> bookingDetailViewModel.acceptBooking()
            "provider_message", "seeker_message" -> bookingDetailViewModel.openConversation()
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the first touch of bookingDetailViewModel, because its factory is the
        // injected lateinit field.
        componentGraph.inject(this)

        // Synthetic view references such as mapView and booking_safety_faq resolve only after this
        // layout is set.
        setContentView(R.layout.activity_booking_detail)
        setTitle(R.string.booking_detail)

        // MapView needs the saved state here. onResume, onPause, onLowMemory and onDestroy below
        // forward the rest of its lifecycle.
        mapView.onCreate(savedInstanceState)

        // Without a bookingId extra, setBookingId is never called, and loadBooking runs with
        // whatever id the view model already holds.
        this.intent.getStringExtra("bookingId")?.let { bookingDetailViewModel.setBookingId(it) }

        // Fires on every new booking value, so everything in renderBookingDetail has to tolerate
        // running more than once. In the caregiver app it also requests a map callback for the
        // seeker's coordinates on each emission.
        bookingDetailViewModel.bookingDetail.observe(this, Observer {
            this.renderBookingDetail(it)
            if (BookingUiHelper.isProviderApp()) {
                mapView?.let { mapView ->
                    it.seekerData.seeker.member.geoCoords.let { geoCoords ->
                        mapView.getMapAsync(SeekerLocationMapCallback(geoCoords, mapView))
                    }
                }
            }
        })

        bookingDetailViewModel.paymentMethod.observe(this, Observer {
            this.renderPaymentMethod(it)
        })

        // The add-card prompt is observed only in the caregiver app. The payment-profile load that
        // feeds it starts only outside the seeker app.
        if (BookingUiHelper.isProviderApp()) {
            bookingDetailViewModel.addCard.observe(this, Observer {
                this.showAddCardPrompt(it)
            })
        }

        bookingDetailViewModel.dialogState.observe(this, Observer {
            when (it) {
                is BookingDetailEvent.Loading -> {
                    // A true isLoading shows the progress dialog fragment; a false one removes it.
                    if (it.isLoading) showDialogFragment() else resetDialogFragment()
                }
                is BookingDetailEvent.Error -> {
                    val dialog = CareAlertDialog(this)
                    dialog.message = it.message
                    dialog.positiveText = getString(R.string.ok)
                    // The error alert closes through DialogCloseListener, which is given true and
                    // this activity.
                    dialog.positiveListener = DialogCloseListener(true, this)
                    dialog.present()
                }
                is BookingDetailEvent.BookingAccepted -> {
                    // Hands the seeker name and id to the confirmation screen. The finish below
                    // then removes this screen, so Back does not return to it.
                    Intent(this, AcceptBookingConfirmationActivity::class.java).apply {
                        putExtra("seekerName", it.seekerName)
                        putExtra("seekerId", it.seekerId)
                    }.also { intent ->
                        startActivity(intent)
                    }
                    finish()
                }
                is BookingDetailEvent.OpenConversation -> {
                    (application as CareSDKApplication).experience.messageNavigator()
                        .openConversation(this, it.memberId, false)
                }
                is BookingDetailEvent.ReportAbuse -> {
                    (application as CareSDKApplication).experience.reportNavigator().reportAbuse(
                        this,
                        it.report.reportedMemberId,
                        it.report.reportedMemberName,
                        it.report.bookingId,
                        it.report.reportType,
                        -1
                    )
                }
            }
        })

        bookingDetailViewModel.loadBooking()

        // The seeker app fetches the payer's payment method for renderPaymentMethod. Any other app
        // fetches payment profiles, which reach showAddCardPrompt through the addCard stream.
        if (BookingUiHelper.isSeekerApp()) {
            bookingDetailViewModel.loadPaymentMethod()
        } else {
            bookingDetailViewModel.loadPaymentProfiles()
        }

        booking_safety_faq.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                // Records the click before opening the FAQ URL from string resources with
                // ACTION_VIEW.
                AnalyticsTracker.getInstance().trackClick("View booking safety FAQs",
                    "Link", "", "Body", "Booking safety FAQs")
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.booking_faq_url)))
                startActivity(intent)
            }
        })
    }

    /**
     * The two role branches first fill role-specific views. After that, the note, care-for,
     * location, dates, cancel policy, action buttons, status and cancellation message are filled
     * for both roles.
     */
    fun renderBookingDetail(booking: BookingDetail) {
        val properties = JSONObject()
        properties.put("booking_id", booking.id)
        // This lookup uses !!, so a status with no entry in the chosen mapping throws before any
        // view is updated. The later status lookup tolerates a missing entry.
        val statusText = getString((if (BookingUiHelper.isSeekerApp()) BookingStatusMapping.seekerStatuses
            else BookingStatusMapping.providerStatuses)[booking.status]!!.statusText)
        // For example, a status text of "REQUESTED" becomes "requested" and then "Requested".
        properties.put("booking_status", statusText.toLowerCase().capitalize())
        AnalyticsTracker.getInstance().trackEvent("Screen Viewed", properties)

        // Session.isSeeker picks the branch here, while several other checks in this method use
        // the BookingUiHelper app flags.
        if (Session.getInstance().isSeeker) {
            providerGroup.visibility = View.GONE
            providerRequestGroup.visibility = View.GONE
            providerConfirmedGroup.visibility = if (booking.status == BookingStatus.ACCEPTED) {
                providerConfirmedTip.text = getString(R.string.seeker_confirmed_booking_tip,
                    booking.request.caregiver.member.displayName)
                View.VISIBLE
            } else {
                View.GONE
            }
            booking_name.text = booking.request.caregiver.member.displayName
            booking_profile_image.setImageBitmap(null)
            booking_profile_image.setName(booking.request.caregiver.member.displayName)
            booking.request.caregiver.member.imageUrl?.let {
                booking_profile_image.setImageUrl(it.toString())
            }
            if (booking.status == BookingStatus.REQUESTED) {
                booking_brief.visibility = View.VISIBLE
                booking_brief.setCompoundDrawables(null, null, null, null)
                // The response time passes through its string form and a Double, then truncates:
                // "4.7" is shown as 4. A null response time hides the brief.
                val responseHours = booking.request.caregiver.responseTime?.toString()?.toDouble()?.toInt()
                if (responseHours != null) {
                    booking_brief.text = getString(R.string.usually_reponds_time, responseHours.toString())
                } else {
                    booking_brief.visibility = View.GONE
                }
            } else {
                booking_brief.visibility = View.GONE
            }

            paymentSummaryLayout.visibility = View.VISIBLE
            // Each amount is read by parsing its string form as a Double. A non-numeric string
            // throws NumberFormatException.
            val transactionFee = booking.payment.transactionFee.amount.toString().toDouble()
            val credits = booking.payment.credits.amount.toString().toDouble()
            val payment = booking.payment
            val rewardsCount = payment.rewardsCount
            val total = payment.total.amount.toString().toDouble()
            val hours = booking.payment.hours
            val hourlyRate = payment.hourlyRate.amount.toString().toDouble()
            // For example, hourlyRate 20.0 and hours 3.5 give the label "$20 x 3.5 hours", and the
            // line value becomes formatCurrency(70.0) = "$70.00". That value is rate times hours,
            // not the payment total.
            val feeLabel = String.format("\$${formatHours(hourlyRate)} x ${formatHours(hours)} hours")
            paymentSummaryLayout.findViewById<CustomTextView>(R.id.orderSummaryTitle).text =
                getString(R.string.payment_summary)

            p2pFeeItem.apply {
                label = feeLabel
                value = formatCurrency(hours * hourlyRate)
                textAppearance = R.style.pl_body_1
                updateViews()
            }
            transactionFeeItem.apply {
                label = getString(R.string.rtb_pay_transaction_fee)
                value = formatCurrency(transactionFee)
                textAppearance = R.style.pl_body_1
                showIcon = true
                // The info icon gets FeeInfoClickListener with the fee amount and a fixed
                // explanation text.
                iconClickListener = FeeInfoClickListener(this@CaregiverBookingDetailActivity, transactionFee,
                    "We charge a small transaction fee to cover credit card processing costs.")
                updateViews()
            }
            // Credits appear only when they are non-zero, as a negative green line. For example,
            // 5.0 with rewardsCount 1 shows "-$5.00" with the singular plural form.
            if (credits != 0.0) {
                creditsItem.visibility = View.VISIBLE
                creditsItem.apply {
                    label = resources.getQuantityString(R.plurals.xx_care_rewards_applied, rewardsCount, rewardsCount)
                    value = "-" + formatCurrency(credits)
                    textAppearance = R.style.NavigationItemText_Green
                    updateViews()
                }
            } else {
                creditsItem.visibility = View.GONE
            }
            totalAmountItem.apply {
                label = getString(R.string.rtb_pay_total)
                value = formatCurrency(total)
                textAppearance = R.style.pl_body_1_bold
                valueTextAppearance = R.style.pl_header_2_bold
                updateViews()
            }
            bookingDetailViewModel.favoriteState.observe(this, FavoriteStateObserver(this))
            if (booking.status == BookingStatus.REQUESTED) {
                setTitle(R.string.booking_req_details)
            }
            // Runs after the REQUESTED block. For EXPIRED, the brief is shown again with the
            // expired message naming the caregiver.
            if (booking.status == BookingStatus.EXPIRED) {
                booking_brief.visibility = View.VISIBLE
                val expiredMessage = getString(R.string.booking_expired_message,
                    booking.request.caregiver.member.displayName)
                booking_brief.text = expiredMessage
                booking_brief.setCompoundDrawables(null, null, null, null)
            }
        } else {
            // Caregiver side: shows the seeker's profile, a premium badge only when isPremium is
            // true, the payout, and the seeker's location map.
            seekerGroup.visibility = View.GONE
            providerGroup.visibility = View.VISIBLE
            booking_profile_image.setImageBitmap(null)
            booking_profile_image.setName(booking.seekerData.seeker.member.displayName)
            booking.seekerData.seeker.member.imageUrl?.let {
                booking_profile_image.setImageUrl(it.toString())
            }
            booking_name.text = booking.seekerData.seeker.member.displayName
            ViewUtil.showIf(premium_badge, booking.seekerData.seeker.member.isPremium)

            // For example, a rate of 20.0, hours of 3.5 and a payout of 61.25 give "Total ($20 x
            // 3.5 hours)" with the value "$61.25". The payout is shown as received, not
            // recomputed.
            val rate = formatAmount(booking.payment.hourlyRate.amount.toString().toDouble())
            val hours = formatHours(booking.payment.hours)
            val payout = formatAmount(booking.payment.payout.amount.toString().toDouble())
            providerTotal.apply {
                visibility = View.VISIBLE
                label = "Total (\$$rate x $hours hours)"
                value = "\$$payout"
                textAppearance = R.style.pl_header_3
                valueTextAppearance = R.style.pl_body_1
                updateViews()
            }
            providerPaymentMethod.apply {
                visibility = View.VISIBLE
                label = getString(R.string.payment_method_sentence_case)
                value = "Online payment"
                textAppearance = R.style.pl_header_3
                valueTextAppearance = R.style.pl_body_1
                updateViews()
            }
            providerPaymentMethodInfo.visibility = View.VISIBLE
            providerPaymentMethodInfo.setOnClickListener(ProviderClickListener(0, this))

            // The map view is resumed and initialized before getMapAsync(this), whose result
            // arrives in onMapReady. Clicks on the map view are turned off.
            mapView.onResume()
            MapsInitializer.initialize(applicationContext)
            mapView.isClickable = false
            mapView.getMapAsync(this)

            providerCancelPolicyLabel.setLineSpacing(0f, 1.2f)
            providerCancelPolicyLabel.setLinkColor(resources.getColor(R.color.pl_link_color))
            // The three listed strings are the phrases inside the content that become links.
            // ProviderPolicyLinkListener handles taps, and LinkMovementMethod makes the spans
            // clickable.
            providerCancelPolicyLabel.setTextWithLinks(
                getString(R.string.provider_cancellation_content, booking.seekerData.seeker.member.displayName),
                listOf(getString(R.string.terms_of_use), getString(R.string.request_booking),
                    getString(R.string.connected_account_agreement))
            )
            providerCancelPolicyLabel.setOnTextLinkClickListener(ProviderPolicyLinkListener(this))
            providerCancelPolicyLabel.movementMethod = LinkMovementMethod.getInstance()

            providerConfirmedGroup.visibility =
                if (booking.status == BookingStatus.ACCEPTED) View.VISIBLE else View.GONE
            provider_message_cta.setOnClickListener(ProviderClickListener(1, this))

            // Only a pending request gives the caregiver the respond prompt, the elapsed time, the
            // checklist and a countdown.
            if (booking.status == BookingStatus.REQUESTED) {
                providerRequestGroup.visibility = View.VISIBLE
                booking_brief.text = getString(R.string.respond_message, booking.seekerData.seeker.member.displayName)
                provider_elapsedTime.text = booking.elapsedTime.toString()
                setTitle(getString(R.string.respond_to_booking_req))
                bookingChecklistProvider.apply {
                    visibility = View.VISIBLE
                    setTextStyle(R.style.pl_body_2)
                    setBulletResource(R.drawable.ic_tick_lt_green)
                    setDrawablePadding(Spacing.bulletPadding)
                }
                // The card-on-file line is always first. Member-since and hires lines are added
                // only when the data supports them.
                val checklist = mutableListOf(getString(R.string.seeker_has_card_on_file))
                if (booking.seekerData.seeker.memberSince.toString().length > 0) {
                    // Expects a string that begins with yyyy-MM-dd. For example, "2019-03-14"
                    // shows as "Mar 2019" in the default locale, and a string of another shape
                    // makes parse throw ParseException.
                    val memberSince = SimpleDateFormat("yyyy-MM-dd").parse(booking.seekerData.seeker.memberSince.toString())
                    checklist.add(getString(R.string.member_since_xx, SimpleDateFormat("MMM yyyy").format(memberSince)))
                }
                val hiresCount = booking.seekerData.seeker.hiresCount
                // A hires count of zero or less adds no line.
                if (hiresCount > 0) {
                    checklist.add(getString(R.string.seeker_hired_count, hiresCount.toString()))
                }
                bookingChecklistProvider.setListItems(checklist)
                // The remaining Duration is passed both as a Duration and in milliseconds, with a
                // tick every 1000 ms. The old timer is cancelled first, so a re-render never
                // leaves two running.
                val remaining = BookingDetailViewModel.timeRemaining(booking)
                countdownTimer?.cancel()
                countdownTimer = BookingRequestCountdownTimer(this, remaining, remaining.toMillis(), 1000L)
                countdownTimer?.start()
            } else {
                booking_brief.visibility = View.GONE
                bookingChecklistProvider.visibility = View.GONE
                // Any status other than REQUESTED stops a timer left over from an earlier render.
                countdownTimer?.cancel()
            }
            providerPaymentMethodInfo.setOnClickListener(ProviderClickListener(2, this))
        }

        message_content.text = booking.note.content
        careForLineItem.apply {
            label = getString(R.string.care_for)
            value = BookingTextUtil.careForDescription(booking)
            textAppearance = R.style.pl_header_3
            valueTextAppearance = R.style.pl_body_1
            updateViews()
        }

        val address = booking.request.address
        locationLineItem.label = getString(R.string.care_location)
        // A null address leaves the location value as it was, either empty or from an earlier
        // render.
        if (address != null) {
            locationLineItem.value =
                "${address.addressLine1.trim()}\n${address.city} ${address.state}, ${address.zipCode}"
        }
        locationLineItem.textAppearance = R.style.pl_header_3
        locationLineItem.valueTextAppearance = R.style.pl_body_1
        locationLineItem.updateViews()

        val schedule = booking.request.schedule
        // Conversion uses DateTimeUtil's zone, and these formatters use the device's default
        // locale. For example, a 9:00 to 13:00 booking gives "Mon, Jan 05\n9:00 AM-1:00 PM".
        val startDateTimeLocal = DateTimeUtil.toLocalDateTime(schedule.startDateTime)
        val endDateTimeLocal = DateTimeUtil.toLocalDateTime(schedule.endDateTime)
        val dateFormatter = DateTimeFormatter.ofPattern("EEE, MMM dd")
        val timeFormatter = DateTimeFormatter.ofPattern("h:mm a")
        val dateText = dateFormatter.format(startDateTimeLocal)
        val startTime = timeFormatter.format(startDateTimeLocal).toUpperCase()
        val endTime = timeFormatter.format(endDateTimeLocal).toUpperCase()
        val dateAndTime = dateText + "\n" + startTime + "-" + endTime
        dateTimeLineItem.apply {
            label = getString(R.string.date_and_time)
            value = dateAndTime
            textAppearance = R.style.pl_header_3
            valueTextAppearance = R.style.pl_body_1
            updateViews()
        }

        // One-line schedule summary in the booking's time zone
        DateTimeUtil.zone = Session.getInstance().timeZoneId?.let { ZoneId.of(it) } ?: ZoneId.systemDefault()
        // These formatters are fixed to English. For example, the label reads "Mon · Jan 05 · 9:00
        // AM–1:00 PM", with an en dash before the end time.
        val scheduleStart = DateTimeUtil.toLocalDateTime(booking.request.schedule.startDateTime)
        val scheduleEnd = DateTimeUtil.toLocalDateTime(booking.request.schedule.endDateTime)
        booking_schedule_label.text =
            scheduleStart.format(DateTimeFormatter.ofPattern("eee \u00b7 MMM dd \u00b7 h:mm a").withLocale(Locale.ENGLISH)) +
                "\u2013" + scheduleEnd.format(DateTimeFormatter.ofPattern("h:mm a").withLocale(Locale.ENGLISH))

        // The cancel policy always shows and names the caregiver. Only the learn-more phrase is
        // linked and underlined.
        val providerName = booking.request.caregiver.member.displayName
        cancelPolicyLabel.visibility = View.VISIBLE
        val cancellationContent = getString(R.string.rtb_pay_cancellation_content, providerName)
        cancelPolicyLabel.setUnderlineFlag(true)
        cancelPolicyLabel.setLineSpacing(0f, 1.2f)
        cancelPolicyLabel.setLinkColor(resources.getColor(R.color.pl_link_color))
        cancelPolicyLabel.setTextWithLinks(cancellationContent,
            listOf(getString(R.string.rtb_pay_cancellation_learn_more_link)))
        cancelPolicyLabel.setOnTextLinkClickListener(CancelPolicyLinkListener(this))
        cancelPolicyLabel.movementMethod = LinkMovementMethod.getInstance()

        val status = booking.status
        // Old buttons are removed first because this method runs on every booking emission.
        cta_stack.removeAllViews()
        // A seeker gets the fulfilled list when the view model says so, otherwise the list for the
        // status. A caregiver gets the list for the status, and a status with no list produces no
        // buttons.
        val actions = if (Session.getInstance().isSeeker) {
            if (bookingDetailViewModel.showFulfilledActions()) {
                SeekerBookingActions.fulfilledActions
            } else {
                SeekerBookingActions.actionsByStatus[status]
            }
        } else {
            ProviderBookingActions.actionsByStatus[status]
        }
        actions?.forEach { action ->
            val themedContext = ContextThemeWrapper(this, action.style)
            val button = CustomTextView(themedContext)
            button.gravity = Gravity.CENTER
            button.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            button.setText(action.text)
            button.tag = action.tag
            button.setOnClickListener(ctaClickListener)
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Buttons are full width, with a fixed height from md_button_height and a top margin
            // from margin_normal.
            params.height = resources.getDimension(R.dimen.md_button_height).toInt()
            params.topMargin = resources.getDimension(R.dimen.margin_normal).toInt()
            cta_stack.addView(button, params)
            button.setTextAppearance(action.style)
        }

        val statusDisplay = (if (BookingUiHelper.isSeekerApp()) BookingStatusMapping.seekerStatuses
            else BookingStatusMapping.providerStatuses)[booking.status]
        // A status with no mapping entry leaves the status view unchanged.
        if (statusDisplay != null) {
            BookingUiHelper.setStatusColor(booking_status, statusDisplay.statusColor)
            booking_status.setText(statusDisplay.statusText)
        }

        val currentStatus = booking.status
        // The message appears only for CANCELED or DECLINED, and only when both a reason and the
        // canceling role are present.
        if (currentStatus == BookingStatus.CANCELED || currentStatus == BookingStatus.DECLINED) {
            val reason = booking.cancellation?.reason
            val canceledBy = booking.cancellation?.canceledByRole
            if (reason != null && canceledBy != null) {
                // The SEEKER role names the seeker, and any other role starts with the caregiver's
                // name.
                var actorName = if (canceledBy == ActorRole.SEEKER) booking.seekerData.seeker.member.displayName
                    else booking.request.caregiver.member.displayName
                // For CSR or SYSTEM, the name becomes "You" when canceledById equals the session's
                // member id. Otherwise it is the seeker's name in the seeker app and the
                // caregiver's name elsewhere.
                if (canceledBy == ActorRole.CSR || canceledBy == ActorRole.SYSTEM) {
                    val canceledById = booking.cancellation?.canceledById
                    actorName = if (canceledById == Session.getInstance().memberId) "You"
                        else if (BookingUiHelper.isSeekerApp()) booking.seekerData.seeker.member.displayName
                        else booking.request.caregiver.member.displayName
                }
                // For example, in the seeker app a caregiver canceling with the reason "Sick"
                // shows the caregiver's name followed by said: and "Sick". A seeker canceling
                // shows "You said:" instead.
                val speaker = if ((BookingUiHelper.isSeekerApp() && canceledBy == ActorRole.SEEKER) ||
                    (Session.getInstance().isCaregiver && canceledBy == ActorRole.CAREGIVER)) "You" else actorName
                val cancelMessage = "$speaker said:\n\"$reason\""
                booking_message_one.text = cancelMessage
                booking_message_one.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The prompt shows only in the caregiver app, only for REQUESTED, FULFILLED, ACCEPTED or
     * COMPLETED, and only when the first profile whose __typename is "StripePaymentProfile" is
     * missing or not verified. A null verified flag counts as not verified.
     */
    fun showAddCardPrompt(booking: BookingPaymentProfileQuery.Booking?) {
        val showPrompt = if (BookingUiHelper.isProviderApp() && booking != null && listOf(
                BookingStatus.REQUESTED, BookingStatus.FULFILLED,
                BookingStatus.ACCEPTED, BookingStatus.COMPLETED
            ).contains(booking.status)) {
            val stripeProfile = booking.payer.account.paymentProfiles
                ?.firstOrNull { it.__typename == "StripePaymentProfile" }
            stripeProfile?.paymentAccount?.status?.verified != true
        } else {
            false
        }
        if (showPrompt) {
            addCardGroup.visibility = View.VISIBLE
            // showPrompt is true only when booking was non-null, which the !! relies on. The
            // payee's first name is put into the hint, and the hint is rendered as HTML.
            val name = booking!!.payee.account.profile.firstName
            val hint = getString(R.string.rtb_pay_setup_card_hint, name)
            addCardLabel.text = HtmlCompat.fromHtml(hint, HtmlCompat.FROM_HTML_MODE_LEGACY)
            addCardCta.setOnClickListener(AddCardClickListener(this))
        } else {
            addCardGroup.visibility = View.GONE
        }
    }

    /**
     * Null data leaves the payment item untouched. Data without a card makes the item visible but
     * refreshes it with whatever label and value it already held.
     */
    fun renderPaymentMethod(data: PaymentMethodQuery.Data?) {
        if (data != null) {
            paymentMethodItem.visibility = View.VISIBLE
            val item = paymentMethodItem
            data.viewer.paymentMethod?.card?.let { card ->
                item.label = getString(R.string.payment_method_sentence_case)
                item.value = "\u2022\u2022\u2022\u2022 " + card.last4
                val brand = card.brand
                // The icon is picked by the brand enum's ordinal, so it depends on the declaration
                // order of the brand constants. Ordinals 0 to 3 map to the four named card types
                // and any later ordinal maps to UNKNOWN, so reordering that enum changes the
                // icons.
                item.valueDrawable = when (brand.ordinal) {
                    0 -> CardType.AMERICAN_EXPRESS
                    1 -> CardType.DISCOVER
                    2 -> CardType.MASTER
                    3 -> CardType.VISA
                    else -> CardType.UNKNOWN
                }.iconRes
                item.textAppearance = R.style.pl_body_1
                item.showIcon = false
            }
            item.updateViews()
        }
    }

    /**
     * Shows the text at the anchor's BOTTOM_LEFT corner with zero margin, through the support
     * fragment manager.
     */
    fun showTooltip(text: String, anchor: View) {
        val tooltip = TooltipFragment()
        val config = TooltipFragment.Config()
        config.margin = 0
        tooltip.text = text
        val fragmentManager = supportFragmentManager
        val position = Corner.BOTTOM_LEFT
        tooltip.config = config
        tooltip.showAt(fragmentManager, anchor, position)
    }

    /**
     * Looks up the request group for HOOPLA_RTB, with defaultCareRequestGroup as the fallback.
     * CancelRequestObserver reacts when the LiveData emits, so the cancel flow runs
     * asynchronously.
     */
    fun cancelRequest() {
        RequestGroupManager.getInstance()
            .getRequestGroup(FeatureKey.HOOPLA_RTB, defaultCareRequestGroup())
            .observe(this, CancelRequestObserver(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_favorite -> {
                // The label reflects the state before the toggle: not favorited tracks "favorite",
                // and favorited tracks "remove favorite".
                with (bookingDetailViewModel.isFavorited) {
                    val actionString = if (!this) "favorite" else "remove favorite"
                    AnalyticsTracker.getInstance().trackClick(actionString,
                        "Icon", "",
                        "Header", "")
                }
                bookingDetailViewModel.toggleFavorite()
                true
            }
            R.id.action_more -> {
                // The overflow dialog holds a single Report item with its icon.
                // ReportMenuClickListener receives both this activity and the dialog.
                CareMenuDialog(this).apply {
                    this.items = arrayOf(this@CaregiverBookingDetailActivity.getString(R.string.report))
                    this.icons = arrayOf(R.drawable.ic_report).toList()
                    AnalyticsTracker.getInstance().trackClick("overflow menu",
                        "", "icon",
                        "Header", "")
                    this.itemClickListener = ReportMenuClickListener(this@CaregiverBookingDetailActivity, this@apply)
                    show()
                }
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    /**
     * Freezes the map by turning off all gestures, the zoom controls, the compass and the map
     * toolbar. A RemoteException is rethrown as the Maps library's unchecked
     * RuntimeRemoteException.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        with (googleMap) {
            uiSettings?.setAllGesturesEnabled(false)

            uiSettings?.let {
                try {
                    it.setZoomControlsEnabled(false)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }

            uiSettings?.let {
                try {
                    it.setCompassEnabled(false)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }

            uiSettings?.let {
                try {
                    it.setMapToolbarEnabled(false)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }

            // Reads the booking value current at callback time. If no booking has loaded yet or it
            // has no coordinates, no location is shown.
            bookingDetailViewModel
                .bookingDetail.value?.seekerData?.seeker?.member?.geoCoords
                    ?.let { geoCoords ->
                        bookingDetailViewModel.showSeekerLocation(
                            MapLocationHelper(this@CaregiverBookingDetailActivity, googleMap),
                            geoCoords,
                            googleMap
                        )
                    }
        }
    }

    /**
     * Always two decimals with a dollar sign: 12.3 gives "$12.30".
     */
    fun formatCurrency(value: Double): String {
        return String.format("\$%.2f", value)
    }

    /**
     * Whole values drop the decimals and other values keep two: 25.0 gives "25", and 12.5 gives
     * "12.50".
     */
    fun formatAmount(value: Double): String {
        val intVal = value.toInt()
        return if (intVal.toDouble() == value) intVal.toString() else String.format("%.2f", value)
    }

    /**
     * Whole values lose the ".0", and other values use Double's own text: 3.0 gives "3", and 3.5
     * gives "3.5".
     */
    fun formatHours(value: Double): String {
        val intVal = value.toInt()
        return if (intVal.toDouble() == value) intVal.toString() else value.toString()
    }

    override fun getScreenName(): String {
        return "Booking Details"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK counts. Code 101 hides the add-card group, and code 102 reloads the
        // booking, which re-renders through the bookingDetail observer. Any other code or result
        // is ignored.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            addCardGroup.visibility = View.GONE
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            bookingDetailViewModel.loadBooking()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Stored for onPrepareOptionsMenu, and returning true makes the inflated menu show.
        this.activityMenu = menu
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.caregiver_booking_detail_activity, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled so no tick reaches a destroyed activity, and the map view gets
        // its matching destroy call.
        countdownTimer?.cancel()
        mapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The favorite action shows only in the seeker app, and the overflow action always shows.
        menu.findItem(R.id.action_favorite).isVisible = BookingUiHelper.isSeekerApp()

        menu.findItem(R.id.action_more).isVisible = true

        return super.onPrepareOptionsMenu(activityMenu)
    }

    override fun onResume() {
        super.onResume()
        // Matches mapView.onPause in onPause. In the caregiver app, renderBookingDetail also
        // resumes the map.
        mapView.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    companion object
}
