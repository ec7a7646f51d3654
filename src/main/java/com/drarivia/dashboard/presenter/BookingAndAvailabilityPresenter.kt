package com.drarivia.dashboard.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.common.ui.widgets.CareGiverThumbnailsLayout
import com.drarivia.dashboard.model.BookingAndAvailabilityContent
import com.drarivia.dashboard.model.CareGiversContent
import com.drarivia.dashboard.model.CaregiverBookingCard
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.model.SeekerBookingContent
import com.drarivia.dashboard.presenter.booking.AvailabilityCardsViewHolder
import com.drarivia.patternlib.CustomTextView
import com.drarivia.sdk.caremodules.UserSession
import app.ui.resources.Drawables as HooplaDrawableIds
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import com.drarivia.graphql.type.BookingStatus
import dashboard.InteractionHandler
import dashboard.LayoutIds
import dashboard.StringIds
import dashboard.ViewIds
import interaction.AddAvailabilityEvent
import interaction.CheckBookingsEvent
import interaction.InteractionListener
import interaction.ModuleClickEvent
import interaction.ReviewProviderEvent
import interaction.SearchParams
import interaction.ShowBookingEvent
import logging.DashboardLogger
import display.DensityUtils
import dimens.Spacing
import bookingcards.CardListAdapter
import bookingcards.CardType
import bookingcards.FeatureFlags
import bookingcards.toCtaInfo
import bookingcards.BookingCardModel
import app.res.StringResources as BookingStringIds

/**
 * Inner view holders read mInteractionListener, dashboardLogger and showOneTimeSearch from this
 * instance, so each holder is tied to the presenter that created it.
 */
class BookingAndAvailabilityPresenter(
    private val mInteractionListener: InteractionListener,
    val dashboardLogger: DashboardLogger
) : ModulePresenter {
    /**
     * These strings are compared with DashboardModule.mModuleType in getViewType, so a module only
     * reaches this presenter's view types if its type matches one of them exactly.
     */
    val MODULE_RTB_SEEKER = "SEEKER_BOOKING"
    val MODULE_RTB_PROVIDER = "PROVIDER_BOOKING"
    /**
     * The five view type numbers are returned by getViewType and matched in getLayoutId; they are
     * also registered in init, so a number changed here changes both.
     */
    val VIEW_TYPE_RTB_SEEKER = 12001
    val VIEW_TYPE_RTB_PROVIDER = 12002
    val VIEW_TYPE_BOOK_A_SITTER = 12003
    val VIEW_TYPE_CAREGIVER_AVAILABILITY = 12004
    val VIEW_TYPE_RTB_CAREGIVER_BOOKINGS_CAROUSEL = 12005


    /**
     * Registration happens when the presenter is constructed, naming both modules and all five
     * view types before any getViewType call.
     */
    init {
        ModulePresenterRegistry
            .registerPresenter(this)
            .addModule(MODULE_RTB_SEEKER)
            .addViewType(VIEW_TYPE_RTB_SEEKER)
            .addViewType(VIEW_TYPE_BOOK_A_SITTER)
            .addModule(MODULE_RTB_PROVIDER)
            .addViewType(VIEW_TYPE_RTB_PROVIDER)
            .addViewType(VIEW_TYPE_CAREGIVER_AVAILABILITY)
            .addViewType(VIEW_TYPE_RTB_CAREGIVER_BOOKINGS_CAROUSEL)
    }

    /**
     * Search criteria are fixed ("ONETIME", "CHILDCARE", two nulls) and SearchParams gets 0; the
     * book-a-sitter card and the book-another CTA both land here. The listener must be an
     * InteractionHandler or the cast throws ClassCastException.
     */
    fun showOneTimeSearch(module: DashboardModule, position: Int) {
        val criteria = CareGiversContent.SearchCriteria("ONETIME", null, "CHILDCARE", null)
        (mInteractionListener as InteractionHandler).handle(
            ModuleClickEvent(module.mModuleType, position),
            SearchParams(criteria, 0)
        )
    }

    override fun createViewHolder(
        parent: ViewGroup,
        @LayoutRes layoutId: Int
    ): DashboardModuleViewHolder {
        // Dispatch is by layout id, not view type. Any layout not listed, including
        // card_booking_availability_module and empty_layout, gets a
        // BookingAndAvailabilityViewHolder. Only AvailabilityCardsViewHolder is not an inner
        // class, so it is passed the listener and logger explicitly.
        return if (layoutId == LayoutIds.card_caregiver_book_a_sitter) BookASitterViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(
                layoutId, parent, false
            )
        ) else if (layoutId == LayoutIds.carousel_caregiver_bookings) CareGiverBookingsListViewHolder(
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        ) else if (layoutId == LayoutIds.card_availability_no_booking) AvailabilityCardsViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(
                layoutId, parent, false
            ),
            mInteractionListener,
            dashboardLogger
        ) else BookingAndAvailabilityViewHolder(
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        )
    }

    override fun getLayoutId(viewType: Int): Int {
        // Seeker and provider RTB types share one layout, so the holder's bind tells them apart by
        // sub-module. Any other number, such as the -1 from getViewType, gets empty_layout.
        return if (viewType == VIEW_TYPE_RTB_PROVIDER || viewType == VIEW_TYPE_RTB_SEEKER) LayoutIds.card_booking_availability_module else if (viewType == VIEW_TYPE_BOOK_A_SITTER) LayoutIds.card_caregiver_book_a_sitter else if (viewType == VIEW_TYPE_RTB_CAREGIVER_BOOKINGS_CAROUSEL) LayoutIds.carousel_caregiver_bookings else if (viewType == VIEW_TYPE_CAREGIVER_AVAILABILITY) LayoutIds.card_availability_no_booking else LayoutIds.empty_layout
    }


    override fun getViewType(dashboardModule: DashboardModule): Int {
        // Stays -1 when the module type is neither seeker nor provider booking.
        var viewType = -1
        if (dashboardModule.mModuleType == MODULE_RTB_SEEKER) {
            val sub_module = dashboardModule.mSubModuleType
            // For seeker modules, "BOOKING_LIST" gives 12005, "BOOK_SITTER" gives 12003, and any
            // other sub-module, including null, gives 12001. A seeker module never reaches the
            // availability card.
            viewType =
                if (sub_module == "BOOKING_LIST") VIEW_TYPE_RTB_CAREGIVER_BOOKINGS_CAROUSEL else if (sub_module == "BOOK_SITTER") VIEW_TYPE_BOOK_A_SITTER else VIEW_TYPE_RTB_SEEKER
        } else if (dashboardModule.mModuleType == MODULE_RTB_PROVIDER) {
            val subModuleType = dashboardModule.mSubModuleType
            // For provider modules, any of the five availability sub-modules gives 12004. For
            // example, "AVAILABILITY_HIDDEN" gives 12004, then card_availability_no_booking, then
            // AvailabilityCardsViewHolder. "BOOKING_LIST" shares the carousel with seekers.
            viewType = when (subModuleType) {
                "AVAILABILITY_SET", "AVAILABILITY_OUTDATED", "ONE_TIME_SETUP", "FINISH_ONE_TIME_SETUP", "AVAILABILITY_HIDDEN" -> VIEW_TYPE_CAREGIVER_AVAILABILITY
                "BOOKING_LIST" -> VIEW_TYPE_RTB_CAREGIVER_BOOKINGS_CAROUSEL
                else -> VIEW_TYPE_RTB_PROVIDER
            }
        }
        return viewType
    }

    inner class BookASitterViewHolder(view: View) : DashboardModuleViewHolder(view) {
        /**
         * In dp; converted to pixels once in init.
         */
        private val THUMBNAIL_SIZE = 45f

        init {
            // The thumbnail row is set up once per holder at creation, not on each bind.
            // refreshLayout runs after size and spacing are set so it lays out with both.
            itemView.findViewById<CareGiverThumbnailsLayout>(ViewIds.providerThumbs).apply {
                setThumbnailSize(
                    DensityUtils.dpToPx(
                        THUMBNAIL_SIZE
                    )
                )
                spacing = Spacing.value
                refreshLayout()
            }
        }

        override fun bind(module: DashboardModule, isRefresh: Boolean) {
            // The same handler serves the whole card and the CTA, so both log the same event.
            // layoutPosition is read when the click happens, not at bind time.
            val handler = View.OnClickListener {
                dashboardLogger.logBookSitterClicked()
                showOneTimeSearch(module, layoutPosition)
            }
            // Both texts are fixed resources; nothing is taken from the module's content.
            itemView.findViewById<CustomTextView>(ViewIds.messageLabel)
                .setText(StringIds.rtb_book_card_no_credits_message)
            itemView.findViewById<CustomTextView>(ViewIds.bookCta)
                .setText(StringIds.rtb_book_card_book_sitter_cta)
            itemView.let {
                it.setOnClickListener(
                    handler
                )
            }
            itemView.let {
                it.findViewById<CustomTextView>(ViewIds.bookCta)
                    .setOnClickListener(handler)
            }
        }
    }

    inner class BookingAndAvailabilityViewHolder(view: View) : DashboardModuleViewHolder(view) {
        /**
         * These three defaults are captured from the freshly inflated layout.
         * bindCheckBookingsCard restores them because bindProviderAvailability changes the button
         * background and text and hides the red dot, and a recycled holder would otherwise keep
         * those changes.
         */
        private val defaultCheckBookingsBackground = itemView.findViewById<CustomTextView>(ViewIds.check_booking_action).background
        private val defaultCheckBookingsText = itemView.findViewById<CustomTextView>(ViewIds.check_booking_action).text
        private val defaultRedDotVisibility = itemView.findViewById<ImageView>(ViewIds.img_red_dot).visibility

        /**
         * A sub-module other than these two leaves the views as the previous bind set them.
         */
        override fun bind(module: DashboardModule, isRefresh: Boolean) {
            val sub_module = module.mSubModuleType
            if (sub_module == "AVAILABILITY_SETUP") {
                bindProviderAvailability(module)
            } else if (sub_module == "BOOKING_UPDATE") {
                bindCheckBookingsCard(module)
            }
        }

        private fun bindCheckBookingsCard(module: DashboardModule) {
            mView.findViewById<CustomTextView>(ViewIds.my_booking).setText(
                if ((UserSession.current() as UserSession).isCaregiver) StringIds.rtb_bookings_and_availability else StringIds.my_booking
            )
            mView.findViewById<CustomTextView>(ViewIds.card_detail_title).setText(
                if ((UserSession.current() as UserSession).isCaregiver) StringIds.dont_miss_booking_req else StringIds.don_t_miss_update_from_the_sitter
            )
            val handler = View.OnClickListener {
                dashboardLogger.logCheckBookingsClicked()
                (mInteractionListener as InteractionHandler).handle(
                    ModuleClickEvent(
                        module.mModuleType,
                        layoutPosition
                    ), CheckBookingsEvent
                )
            }
            // Resetting visibility, background and text before the listener is attached undoes any
            // provider-availability state from an earlier bind.
            mView.findViewById<ImageView>(ViewIds.img_red_dot).visibility = defaultRedDotVisibility
            val viewById = mView.findViewById<CustomTextView>(ViewIds.check_booking_action)
            viewById.background = defaultCheckBookingsBackground
            viewById.text = defaultCheckBookingsText
            viewById.setOnClickListener(handler)
        }

        private fun bindProviderAvailability(module: DashboardModule) {
            val contextTitle: TextView =
                mView.findViewById<CustomTextView>(ViewIds.card_detail_title)
            val contextMessage: CustomTextView = mView.findViewById(ViewIds.check_booking_action)
            val contextImage: ImageView = mView.findViewById(ViewIds.img_red_dot)
            mView.findViewById<CustomTextView>(ViewIds.my_booking)
                .setText(mView.context.getString(StringIds.booking_and_availability))
            contextTitle.setText(mView.context.getString(StringIds.get_more_jobs))
            contextImage.setVisibility(View.GONE)
            // The grey background replaces the default one captured at creation, which is why the
            // check-bookings path restores it.
            contextMessage.setBackgroundResource(HooplaDrawableIds.primary_button_grey)
            contextMessage.setText(mView.context.getString(StringIds.add_availability))
            val listener = View.OnClickListener {
                dashboardLogger.logProviderAvailabilityClicked()
                (mInteractionListener as InteractionHandler).handle(
                    ModuleClickEvent(module.mModuleType, position),
                    AddAvailabilityEvent
                )
            }
            contextMessage.setOnClickListener(listener)
        }
    }

    inner class CareGiverBookingsListViewHolder(view: View) : DashboardModuleViewHolder(view) {

        /**
         * adapterPosition is read when the review is triggered, then sent with the module type.
         */
        fun reviewProvider(module: DashboardModule, memberId: Long) {
            (mInteractionListener as InteractionHandler).handle(
                ModuleClickEvent(
                    module.mModuleType,
                    adapterPosition
                ),
                ReviewProviderEvent(memberId.toLong())
            )
        }


        private fun setupAdapter(module: DashboardModule, bookings: List<CaregiverBookingCard>?) {
            // A null or empty list detaches the recycler's previous adapter, so a rebind with no
            // bookings clears old cards.
            if (bookings?.isNotEmpty() == true) {
                val bookingAdapter = CardListAdapter(CardType.MHP_CARDS).apply {
                    items = bookings.map { it.toDomainModel() }
                    onActionClick = {
                        val moduleLabel =
                            if (FeatureFlags.isJobModule()) "job module" else "Availability and booking module"
                        val bookingStatus: Int =
                            it.bookingStatus?.toCtaInfo()?.labelRes() ?: BookingStringIds.booking_cta_view_details
                        val ctaLabel = itemView.context.getString(bookingStatus)
                        val ctaAction = when (bookingStatus) {
                            BookingStringIds.booking_cta_review -> "Review"
                            BookingStringIds.booking_cta_book_another -> "Book"
                            else -> "View bookings details"
                        }
                        dashboardLogger.logBookingCtaClicked(ctaLabel, ctaAction, moduleLabel)
                        when (bookingStatus) {
                            BookingStringIds.booking_cta_book_another -> showOneTimeSearch(
                                module,
                                layoutPosition
                            )
                            BookingStringIds.booking_cta_review -> {
                                val source = it.source
                                if (source is CaregiverBookingCard) {
                                    source.memberId?.let { memberId ->
                                        reviewProvider(module, memberId.toLong())
                                    }
                                } else {
                                    showBooking(module, it)
                                }
                            }
                            else -> showBooking(module, it)
                        }
                    }

                    // Tapping the card body always opens the booking, whatever its status.
                    onCardClick = {
                        showBooking(module, it)
                    }
                }
                mView.findViewById<RecyclerView>(ViewIds.bookingCardsRecycler)
                    .adapter = bookingAdapter
            } else {
                mView.findViewById<RecyclerView>(ViewIds.bookingCardsRecycler).adapter = null
            }
        }


        fun showBooking(module: DashboardModule, card: BookingCardModel) {
            (mInteractionListener as InteractionHandler).handle(
                ModuleClickEvent(
                    module.mModuleType,
                    adapterPosition
                ),
                ShowBookingEvent(card.reservationId)
            )
        }

        override fun bind(module: DashboardModule, isRefresh: Boolean) {
            // Content of any other type gives null, which detaches the adapter in setupAdapter.
            val content = module.getContent<Any>()
            val bookingsContent =
                if (content is BookingAndAvailabilityContent) content.bookings else if (content is SeekerBookingContent) content.bookings else null
            setupAdapter(module, bookingsContent)
        }
    }

}

private fun CaregiverBookingCard.toDomainModel(): BookingCardModel {
    // "Z" accepts a numeric offset such as +0000 or -0700. An offset written with a colon, or a
    // missing millisecond part, makes parse throw DateTimeParseException.
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
    // toLocalDateTime drops the offset and keeps the wall-clock time as written, without
    // converting to the device's zone.
    val startTime = ZonedDateTime.parse(this.startTime, formatter).toLocalDateTime()
    val endTime = ZonedDateTime.parse(this.endTime, formatter).toLocalDateTime()
    // Only expiry is optional: null or blank gives null. Start and end times have no such check.
    val expiryTime: LocalDateTime? = if (!this.expiryTime.isNullOrBlank()) {
        ZonedDateTime.parse(this.expiryTime, formatter).toLocalDateTime()
    } else {
        null
    }
    // Fields the card does not supply are passed as null, and source keeps the original card so
    // the review CTA can read memberId.
    return BookingCardModel(
        bookingOptionID = bookingContractId,
        reservationId = this.bookingId,
        name = displayName,
        profilePic = imageURL,
        bookingStatus = BookingStatus.parse(status),
        startTime = startTime,
        endTime = endTime,
        expiryTime = expiryTime,
        bookingDate = null,
        bookingTime = null,
        source = this,
        isPendingRTBRecurring = null,
        isDeclinedRecurring = null,
        recurringDays = null,
        rate = null,
        totalAmount = null,
        address = null,
        seekerId = null,
        jobId = null,
        note = null,
        cancellationReason = null,
    )
}
