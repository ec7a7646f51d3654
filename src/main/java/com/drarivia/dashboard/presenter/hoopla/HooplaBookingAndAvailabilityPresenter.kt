/*
 * Presents the seeker and provider booking and availability cards on the dashboard, and converts
 * booking cards from the model into BookingCardModel items. For each card, getViewType picks a
 * view type from the module type and sub-type, getLayoutId maps that type to a layout, and
 * createViewHolder picks the holder from the layout it is given, so these calls run in that order.
 * The holders read module content at bind time and report clicks to the shared InteractionListener
 * as a ModuleClickEvent plus an action. Where a DashboardLogger call exists, it runs before the
 * event is sent. Book-a-sitter clicks and book-another clicks share showOneTimeSearch.
 */
package com.drarivia.dashboard.presenter.hoopla

import bookingcards.BookingCardCaregiver
import bookingcards.BookingCardModel
import com.drarivia.dashboard.model.CaregiverBookingCard
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import com.drarivia.graphql.type.BookingStatus


import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.t0_2

import com.drarivia.common.ui.widgets.CareGiverThumbnailsLayout
import com.drarivia.dashboard.model.BookingAndAvailabilityContent
import com.drarivia.dashboard.model.CareGiversContent
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.model.SeekerBookingContent
import com.drarivia.dashboard.presenter.DashboardModuleViewHolder
import com.drarivia.dashboard.presenter.ModulePresenter
import com.drarivia.dashboard.presenter.ModulePresenterRegistry
import com.drarivia.dashboard.presenter.booking.AvailabilityCardsViewHolder
import com.drarivia.sdk.caremodules.EnrollmentState

import app.ui.resources.Drawables as HooplaDrawableIds

import java.util.ArrayList

import dashboard.LayoutIds
import dashboard.StringIds
import dashboard.ViewIds

import interaction.InteractionListener
import interaction.InteractionData as InteractionEvent
import interaction.ModuleClickEvent
import interaction.SearchParams
import interaction.ContentIntegrationEvent
import interaction.CheckBookingsEvent
import interaction.AddAvailabilityEvent as ProviderAvailabilityEvent
import interaction.ShowBookingEvent as BookingEvent
import interaction.BookingWithDetailsEvent
import interaction.ReviewProviderEvent

import logging.DashboardLogger


import l60.ListUtils

import bookingpreview.BookingDetails

import app.res.StringResources as BookingCtaStrings

import display.DensityUtils as DimensionUtils

import dimens.Spacing as DimensionConstants

import bookingcards.FeatureFlags as JobModuleFlag
import bookingui.BookingStatusMapper
import bookingui.BookingStatusUi as MappedStatus

/**
 * Converts a booking card into the carousel's model. Times must match the pattern below, where Z
 * takes a numeric offset such as +0100. toLocalDateTime keeps the wall-clock time and drops the
 * offset, so nothing is converted to the device's zone. startTime must parse, or a
 * DateTimeParseException leaves this function.
 */
internal fun CaregiverBookingCard.toDomainModel(): BookingCardModel {
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
    val startTime = ZonedDateTime.parse(startTime, formatter).toLocalDateTime()
    // Only an empty end time becomes null; any other text must parse.
    val endTime = if (endTime.isNotEmpty()) {
        ZonedDateTime.parse(endTime, formatter).toLocalDateTime()
    } else null
    // A null, empty or blank expiry time becomes null.
    val expiryTime = expiryTime?.let {
        if (!it.isBlank()) {
            ZonedDateTime.parse(it, formatter).toLocalDateTime()
        } else null
    }

    // bookingId takes the contract id and id takes the booking id. The card itself goes into
    // customCard. The extra caregiver list always holds exactly one entry built from this card,
    // with an empty location and a null image URL turned into an empty string.
    return BookingCardModel (
        bookingId = bookingContractId,
        id = bookingId,
        isNanny = false,
        upcomingTime = startTime,
        caregiverName = displayName,
        caregiverImageUrl = this.imageURL,
        endTime = endTime,
        expiryTime = expiryTime,
        bookingStatus = BookingStatus.fromValue(status),
        customCard = this,
        extraCaregiversList = listOf(BookingCardCaregiver(
            location = "",
            name = displayName,
            imageURL = imageURL.orEmpty()
        ))
    )
}

class HooplaBookingAndAvailabilityPresenter(
    private val mInteractionListener: InteractionListener,
    private val dashboardLogger: DashboardLogger
) : ModulePresenter {
    val VIEW_TYPE_RTB_SEEKER = 12001
    val VIEW_TYPE_RTB_PROVIDER = 12002
    val VIEW_TYPE_BOOK_A_SITTER = 12003
    val VIEW_TYPE_CAREGIVER_AVAILABILITY = 12004
    val VIEW_TYPE_RTB_CAREGIVER_BOOKINGS_CAROUSEL = 12005

    /**
     * Registers both module type names and all five view types with the shared registry when the
     * presenter is built.
     */
    init {
        ModulePresenterRegistry.registerPresenter(this)
            .addModule(MODULE_RTB_SEEKER)
            .addViewType(VIEW_TYPE_RTB_SEEKER)
            .addViewType(VIEW_TYPE_BOOK_A_SITTER)
            .addModule(MODULE_RTB_PROVIDER)
            .addViewType(VIEW_TYPE_RTB_PROVIDER)
            .addViewType(VIEW_TYPE_CAREGIVER_AVAILABILITY)
            .addViewType(VIEW_TYPE_RTB_CAREGIVER_BOOKINGS_CAROUSEL)
    }

    /**
     * Chooses the holder by layout id. Each branch accepts both the plain and the hoopla layout,
     * though getLayoutId returns only the hoopla ones. The booking/availability module layout,
     * empty_layout and any other id fall through to BookingAndAvailabilityViewHolder.
     */
    override fun createViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): DashboardModuleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return if (layoutId == LayoutIds.card_caregiver_book_a_sitter || layoutId == LayoutIds.hoopla_card_caregiver_book_a_sitter) {
            BookASitterViewHolder(view)
        } else if (layoutId == LayoutIds.carousel_caregiver_bookings || layoutId == LayoutIds.hoopla_carousel_caregiver_bookings) {
            CareGiverBookingsListViewHolder(view)
        } else if (layoutId == LayoutIds.card_availability_no_booking || layoutId == LayoutIds.hoopla_card_availability_no_booking) {
            AvailabilityCardsViewHolder(view, mInteractionListener, dashboardLogger)
        } else {
            BookingAndAvailabilityViewHolder(view)
        }
    }

    /**
     * Example: VIEW_TYPE_CAREGIVER_AVAILABILITY (12004) gives hoopla_card_availability_no_booking,
     * which createViewHolder turns into AvailabilityCardsViewHolder. Any unknown type, including
     * -1 from getViewType, gives empty_layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return if ((viewType == VIEW_TYPE_RTB_PROVIDER) || (viewType == VIEW_TYPE_RTB_SEEKER)) {
            LayoutIds.hoopla_card_booking_availability_module
        } else if (viewType == VIEW_TYPE_BOOK_A_SITTER) {
            LayoutIds.hoopla_card_caregiver_book_a_sitter
        } else if (viewType == VIEW_TYPE_RTB_CAREGIVER_BOOKINGS_CAROUSEL) {
            LayoutIds.hoopla_carousel_caregiver_bookings
        } else if (viewType == VIEW_TYPE_CAREGIVER_AVAILABILITY) {
            LayoutIds.hoopla_card_availability_no_booking
        } else LayoutIds.empty_layout
    }

    /**
     * For seeker modules, BOOKING_LIST goes to the carousel, BOOK_SITTER goes to the book-a-sitter
     * card, and any other sub-type goes to the seeker card.
     */
    override fun getViewType(dashboardModule: DashboardModule): Int {
        if (MODULE_RTB_SEEKER == dashboardModule.mModuleType) {
            val mSubModuleType: String = dashboardModule.mSubModuleType
            return if ("BOOKING_LIST" == mSubModuleType) {
                VIEW_TYPE_RTB_CAREGIVER_BOOKINGS_CAROUSEL
            } else if ("BOOK_SITTER" == mSubModuleType) {
                VIEW_TYPE_BOOK_A_SITTER
            } else {
                VIEW_TYPE_RTB_SEEKER
            }
        }

        // For provider modules, BOOKING_LIST goes to the carousel, the five availability sub-types
        // go to the availability card, and anything else goes to the provider card. Any other
        // module type gets -1.
        return if (MODULE_RTB_PROVIDER == dashboardModule.mModuleType) {
            when (dashboardModule.mSubModuleType) {
                "BOOKING_LIST" -> VIEW_TYPE_RTB_CAREGIVER_BOOKINGS_CAROUSEL
                "ONE_TIME_SETUP", "FINISH_ONE_TIME_SETUP", "AVAILABILITY_HIDDEN",
                "AVAILABILITY_OUTDATED", "AVAILABILITY_SET" -> VIEW_TYPE_CAREGIVER_AVAILABILITY
                else -> VIEW_TYPE_RTB_PROVIDER
            }
        } else -1
    }


    // Opens a one-time childcare search
    private fun showOneTimeSearch(
        module: DashboardModule,
        position: Int
    ) {
        // The same one-time childcare criteria are sent whether the click came from the
        // book-a-sitter card or from a book-another CTA in the carousel.
        val searchParams = CareGiversContent.SearchCriteria("ONETIME", null, "CHILDCARE", null)
        mInteractionListener.handle(
            ModuleClickEvent(module.mModuleType, position),
            SearchParams(searchParams, 0)
        )
    }

    inner class BookASitterViewHolder(view: View) : DashboardModuleViewHolder(view) {
        /**
         * Thumbnail edge in dp, converted to pixels once per holder.
         */
        private val THUMBNAIL_SIZE = 45f

        /**
         * Thumbnail size and spacing are set once when the holder is created, because they do not
         * depend on the module. refreshLayout runs after both are set, so the layout uses the new
         * values.
         */
        init {
            val providerThumbs = itemView.findViewById<CareGiverThumbnailsLayout>(ViewIds.providerThumbs)
            val thumbSize = DimensionUtils.dpToPx(THUMBNAIL_SIZE)
            val thumbSpace: Int = DimensionConstants.value
            providerThumbs.setThumbnailSize(thumbSize)
            providerThumbs.spacing = thumbSpace
            providerThumbs.refreshLayout()
        }

        /**
         * The whole card and its CTA share one listener, so either click logs once and opens the
         * search. layoutPosition is read at click time.
         */
        override fun bind(module: DashboardModule, selected: Boolean) {
            val onClickListener = View.OnClickListener { view ->
                dashboardLogger.logBookSitterClicked()
                showOneTimeSearch(module, layoutPosition)
            }
            itemView.findViewById<TextView>(ViewIds.messageLabel).setText(StringIds.rtb_book_card_no_credits_message)
            itemView.findViewById<Button>(ViewIds.bookCta).setText(StringIds.rtb_book_card_book_sitter_cta)
            itemView.setOnClickListener(onClickListener)
            itemView.findViewById<Button>(ViewIds.bookCta).setOnClickListener(onClickListener)
        }
    }

    inner class CareGiverBookingsListViewHolder(view: View) : DashboardModuleViewHolder(view) {
        override fun bind(module: DashboardModule, selected: Boolean) {
            var bookings: List<CaregiverBookingCard>? = null
            // Either content type supplies the list. Any other content leaves it null, and then the
            // adapter is cleared.
            if (module.content is BookingAndAvailabilityContent) {
                bookings = (module.content as BookingAndAvailabilityContent).bookings
            } else if (module.content is SeekerBookingContent) {
                bookings = (module.content as SeekerBookingContent).bookings
            }
            setupAdapter(module, bookings)
        }

        private fun setupAdapter(module: DashboardModule, list: List<CaregiverBookingCard>?) {
            // With a null or empty list the adapter is cleared, so no cards from an earlier bind
            // remain.
            if (list != null && !list.isEmpty()) {
                // A fresh adapter is built on each bind. Both callbacks smooth-scroll the carousel
                // to the given position and ignore any position at or beyond the list size
                // captured here.
                val adapter = HooplaCareGiverBookingListAdapter(BookingListPresentationMode.MHP_CARDS, { pos: Int ->
                    if (pos < list.size) mView.findViewById<RecyclerView>(
                        ViewIds.bookingCardsRecycler
                    )
                        .smoothScrollToPosition(pos)
                }, { pos: Int ->
                    if (pos < list.size) mView.findViewById<RecyclerView>(
                        ViewIds.bookingCardsRecycler
                    )
                        .smoothScrollToPosition(pos)
                })

                // Cards are converted in list order, so adapter item n comes from list entry n.
                val items: MutableList<BookingCardModel> = ArrayList(ListUtils.sizeOf(list))
                for (card in list) {
                    items.add(card.toDomainModel())
                }

                adapter.setItems(items)
                // On a CTA click, the label comes from the mapped booking status, or is view
                // details when the status is null or maps to no label. That one label decides both
                // the logged action and the event that is sent.
                adapter.setOnCtaClickedListener() { cardModel ->
                    val analyticsModule: String =
                        if (JobModuleFlag.isJobModule()) "job module" else "Availability and booking module"
                    val mappedStatus: MappedStatus? =
                        cardModel.status?.let { BookingStatusMapper.map(it) }
                    val labelRes: Int =
                        mappedStatus?.labelRes ?: BookingCtaStrings.booking_cta_view_details
                    val ctaText: String = itemView.context.getString(labelRes)
                    // Example: a status that maps to booking_cta_book_another logs action Book and
                    // opens the one-time search. A null status logs View bookings details and
                    // shows the booking.
                    val action = when (labelRes) {
                        BookingCtaStrings.booking_cta_review -> "Review"
                        BookingCtaStrings.booking_cta_book_another -> "Book"
                        else -> "View bookings details"
                    }
                    dashboardLogger.logBookingCtaClicked(ctaText, action, analyticsModule)

                    if (BookingCtaStrings.booking_cta_book_another == labelRes) {
                        showOneTimeSearch(module, layoutPosition)
                    } else if (cardModel.source is CaregiverBookingCard &&
                        BookingCtaStrings.booking_cta_review == labelRes
                    ) {
                        val memberId = (cardModel.source as CaregiverBookingCard).memberId
                        if (memberId != null) {
                            reviewProvider(module, memberId.toLong())
                        }
                    } else {
                        showBooking(module, cardModel)
                    }
                }

                // Tapping the card body always shows the booking, whatever its status.
                adapter.setOnItemClickListener() { cardModel ->
                    showBooking(module, cardModel)
                }
                val bookingCardsRecycler = mView.findViewById<RecyclerView>(
                    ViewIds.bookingCardsRecycler
                )
                // The fling listener is cleared before t0_2 is handed the recycler, on each bind
                // that has cards.
                bookingCardsRecycler.onFlingListener = null
                val snapHelper = t0_2(0)
                snapHelper.a(
                    mView.findViewById<RecyclerView>(
                        ViewIds.bookingCardsRecycler
                    )
                )
                mView.findViewById<RecyclerView>(ViewIds.bookingCardsRecycler).setAdapter(adapter)
            } else {
                mView.findViewById<RecyclerView>(ViewIds.bookingCardsRecycler).setAdapter(null)
            }
        }

        @Suppress("unused")
        private fun setupHooplaAdapter(module: DashboardModule, list: List<CaregiverBookingCard>?) {
            if (!list.isNullOrEmpty()) {
                val adapter = HooplaSeekerBookingCardsAdapter()
                val items: MutableList<BookingCardModel> = ArrayList(ListUtils.sizeOf(list))
                for (card in list) {
                    items.add(card.toDomainModel())
                }
                adapter.setItems(items)
                adapter.setOnItemClickListener { booking ->
                    val bookingId: String = booking.bookingId
                    val details: BookingDetails? = booking.details
                    val event: InteractionEvent =
                        if (details != null) BookingWithDetailsEvent(
                            details,
                            bookingId
                        ) else if (booking.status != null) BookingEvent(
                            bookingId
                        ) else ContentIntegrationEvent
                    mInteractionListener.handle(
                        ModuleClickEvent(module.mModuleType, adapterPosition),
                        event
                    )
                }
                mView.findViewById<RecyclerView>(ViewIds.bookingCardsRecycler).setAdapter(adapter)
            }
        }

        /**
         * Sends only the booking id; the rest of the card model is not passed on.
         */
        private fun showBooking(module: DashboardModule, booking: BookingCardModel) {
            mInteractionListener.handle(
                ModuleClickEvent(module.mModuleType, adapterPosition),
                BookingEvent(booking.bookingId)
            )
        }

        /**
         * memberId arrives already converted to a Long by the CTA handler.
         */
        private fun reviewProvider(module: DashboardModule, memberId: Long) {
            mInteractionListener.handle(
                ModuleClickEvent(module.mModuleType, adapterPosition),
                ReviewProviderEvent(memberId)
            )
        }
    }

    inner class BookingAndAvailabilityViewHolder(view: View) : DashboardModuleViewHolder(view) {
        /**
         * The button's background and text, and the red dot's visibility, are captured from the
         * freshly inflated layout. bindProviderAvailability changes all three, so
         * bindCheckBookingsCard restores them when a holder is reused.
         */
        private val defaultCheckBookingsBackground = itemView.findViewById<Button>(ViewIds.check_booking_action).background
        private val defaultCheckBookingsText = itemView.findViewById<Button>(ViewIds.check_booking_action).text
        private val defaultRedDotVisibility = itemView.findViewById<ImageView>(ViewIds.img_red_dot).visibility

        /**
         * Only BOOKING_UPDATE and AVAILABILITY_SETUP are handled. Any other sub-type leaves the
         * views as the last bind set them.
         */
        override fun bind(module: DashboardModule, selected: Boolean) {
            when (module.mSubModuleType) {
                "BOOKING_UPDATE" -> bindCheckBookingsCard(module)
                "AVAILABILITY_SETUP" -> bindProviderAvailability(module)
            }
        }

        private fun bindCheckBookingsCard(module: DashboardModule) {
            // Providers see the bookings-and-availability heading and booking-request text; other
            // users see my-booking wording and sitter-update text. EnrollmentState is read again
            // on each bind.
            mView.findViewById<TextView>(ViewIds.my_booking).setText(
                if (EnrollmentState.current().isProvider()) StringIds.rtb_bookings_and_availability else StringIds.my_booking
            )
            mView.findViewById<TextView>(ViewIds.card_detail_title)
                .setText(if (EnrollmentState.current().isProvider()) StringIds.dont_miss_booking_req else StringIds.don_t_miss_update_from_the_sitter)
            mView.findViewById<ImageView>(ViewIds.img_red_dot).visibility = defaultRedDotVisibility
            mView.findViewById<Button>(ViewIds.check_booking_action).background = defaultCheckBookingsBackground
            mView.findViewById<Button>(ViewIds.check_booking_action).text = defaultCheckBookingsText
            mView.findViewById<Button>(ViewIds.check_booking_action).setOnClickListener(
                { view ->
                    onCheckBookingsClicked(this, module, view)
                })
        }

        /**
         * Logs, then hands CheckBookingsEvent to the listener along with the holder's layout
         * position at click time.
         */
        private fun onCheckBookingsClicked(
            holder: BookingAndAvailabilityViewHolder,
            module: DashboardModule,
            view: View?
        ) {
            dashboardLogger.logCheckBookingsClicked()
            mInteractionListener
                .handle(ModuleClickEvent(module.mModuleType, holder.layoutPosition),
                    CheckBookingsEvent
                )
        }

        private fun bindProviderAvailability(module: DashboardModule) {
            val cardTitle = mView.findViewById<TextView>(ViewIds.card_detail_title)
            val checkProviderAction = mView.findViewById<Button>(ViewIds.check_booking_action)
            val img_red_dot = mView.findViewById<ImageView>(ViewIds.img_red_dot)
            mView.findViewById<TextView>(ViewIds.my_booking).setText(mView.context.getString(StringIds.booking_and_availability))
            cardTitle.setText(mView.context.getString(StringIds.get_more_jobs))
            // Hides the red dot and greys the button; bindCheckBookingsCard later resets these
            // from the captured defaults.
            img_red_dot.visibility = View.GONE
            checkProviderAction.setBackgroundResource(HooplaDrawableIds.primary_button_grey)
            checkProviderAction.text = mView.context.getString(StringIds.add_availability)
            checkProviderAction.setOnClickListener(
                { view -> onProviderAvailabilityClicked(this, module, view) })
        }

        private fun onProviderAvailabilityClicked(
            holder: BookingAndAvailabilityViewHolder,
            module: DashboardModule,
            view: View?
        ) {
            dashboardLogger.logProviderAvailabilityClicked()
            mInteractionListener.handle(
                ModuleClickEvent(module.mModuleType, holder.position),
                ProviderAvailabilityEvent
            )
        }
    }

    companion object {
        /**
         * Compared with mModuleType in getViewType and registered in init.
         */
        const val MODULE_RTB_SEEKER = "SEEKER_BOOKING"
        const val MODULE_RTB_PROVIDER = "PROVIDER_BOOKING"
    }
}
