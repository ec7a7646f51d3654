/*
 * Shows a caregiver's bookings as RecyclerView cards. It can add one footer row that opens past
 * bookings, and it passes card taps, CTA taps and previous/next navigation to callbacks. setItems
 * stores the list, and getItemCount and getItemViewType work out the footer row from it. View
 * holders read the adapter's listeners at click time. In MHP_CARDS mode a BookingTimer on the main
 * looper gets the same list and calls notifyItemChanged with a payload; a "refresh_time" payload
 * rebinds only the countdown, and the timer starts on attach or setItems and is cancelled on
 * detach.
 */
package com.drarivia.dashboard.presenter.hoopla

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.graphql.type.BookingStatus
import bookingui.BookingStatusMapper
import bookingui.BookingStatusUi
import bookingui.BookingTimer
import bookingui.BookingUtils
import bookingui.displayName
import com.drarivia.patternlib.hoopla.Avatar
import app.res.DismissAnimationListener as CommonLayoutIds
import app.res.StringResources as CommonStrings
import no.ImageLoader
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlin.math.abs
import bookingcards.BookingCardModel
import org.apache.commons.lang3.time.DurationFormatUtils
import dashboard.LayoutIds
import dashboard.ViewIds

internal class HooplaCareGiverBookingListAdapter(
    private val presentationMode: BookingListPresentationMode = BookingListPresentationMode.BOOKING_LIST,
    val onNext: (pos: Int) -> Unit,
    val onBack: (pos: Int) -> Unit
) :
    RecyclerView.Adapter<HooplaCareGiverBookingListAdapter.BaseBookingCard>() {

    /**
     * Null until setItems is called; while null, every count and type lookup treats the list as
     * empty.
     */
    private var items: List<BookingCardModel>? = null

    /**
     * Records whether a RecyclerView holds this adapter, so setItems only starts the timer when
     * rows can be shown.
     */
    private var isAttached: Boolean = false

    private var onItemClickListener: ((BookingCardModel) -> Unit)? = null
    private var onActionCtaClicked: ((BookingCardModel) -> Unit)? = null
    private var onPastBookingCtaClicked: (() -> Unit)? = null

    /**
     * Adds a footer row only when the list is non-empty; setting it triggers no notify call.
     */
    var showPastBookingFooter: Boolean = false

    /**
     * The handler uses the main looper, so notifyItemChanged runs on the UI thread with the given
     * index as position and the event as bind payload.
     */
    private val bookingTimer: BookingTimer =
        BookingTimer(
            onUpdate = { index, event -> notifyItemChanged(index, event) },
            handler = Handler(Looper.getMainLooper())
        )

    /**
     * TYPE_UNKNOWN gets a bare View, which is used when the list is null or a position has no row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBookingCard {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_BOOKING -> BookingCardViewHolder(
                inflater.inflate(
                    LayoutIds.booking_list_item,
                    parent,
                    false
                )
            )
            TYPE_SHOW_PAST_FOOTER -> PastBookingFooterViewHolder(
                inflater.inflate(
                    CommonLayoutIds.li_past_booking_footer,
                    parent,
                    false
                )
            )
            else -> BaseBookingCard(View(parent.context))
        }

    }

    /**
     * Positions past the list, such as the footer, get no onBind call, so their booking stays
     * null.
     */
    override fun onBindViewHolder(holder: BaseBookingCard, position: Int) {
        items?.getOrNull(position)?.let { holder.onBind(it) }
    }

    override fun onBindViewHolder(
        holder: BaseBookingCard,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is checked. Any other payload, or none, falls through to the base
        // implementation, which performs the full onBind.
        if (payloads.isNotEmpty() && payloads[0] == "refresh_time") {
            items?.getOrNull(position)?.let { holder.updateEta(it) }
        } else {
            return super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun getItemCount(): Int {
        val size = items?.size ?: 0
        // Example: 3 bookings with the footer on gives 4 rows, while an empty list gives 0 even
        // with the footer on.
        return if (size > 0 && showPastBookingFooter) size + 1 else size
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 bookings, positions 0 to 2 are cards and position 3 is the footer only if the
        // flag is set; a null list makes every position unknown.
        val size = items?.size ?: return TYPE_UNKNOWN
        return when {
            (position in 0 until size) -> TYPE_BOOKING
            (size == position) && showPastBookingFooter -> TYPE_SHOW_PAST_FOOTER
            else -> return TYPE_UNKNOWN
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        isAttached = true
        // The timer only runs for MHP_CARDS lists with ETA enabled, and the same check on detach
        // keeps start and cancel paired.
        if (!BookingUtils.isEtaDisabled() && presentationMode == BookingListPresentationMode.MHP_CARDS) {
            bookingTimer.start()
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        isAttached = false
        if (!BookingUtils.isEtaDisabled() && presentationMode == BookingListPresentationMode.MHP_CARDS) {
            bookingTimer.timer.cancel()
        }
    }

    /**
     * Replaces the list without calling any notify method. In MHP_CARDS mode the timer gets the
     * same list, and it is started if the adapter is attached and ETA is enabled.
     */
    fun setItems(items: List<BookingCardModel>) {
        this.items = items
        if (presentationMode == BookingListPresentationMode.MHP_CARDS) {
            bookingTimer.update(items)
            if (isAttached && !BookingUtils.isEtaDisabled()) {
                bookingTimer.start()
            }
        }
    }

    fun setOnCtaClickedListener(onActionCtaClicked: ((BookingCardModel) -> Unit)?) {
        this.onActionCtaClicked = onActionCtaClicked
    }

    fun setOnItemClickListener(onItemClickListener: ((BookingCardModel) -> Unit)?) {
        this.onItemClickListener = onItemClickListener
    }

    fun setOnPastBookingCtaClicked(action: () -> Unit) {
        onPastBookingCtaClicked = action
    }

    open inner class BaseBookingCard(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * The listener reads booking at click time, so it sees the latest bound model, and a
         * holder that was never bound ignores taps.
         */
        init {
            itemView.setOnClickListener {
                val data = booking ?: return@setOnClickListener
                onItemClickListener?.invoke(data)
            }
        }

        var booking: BookingCardModel? = null

        open fun onBind(booking: BookingCardModel) {
            this.booking = booking
        }

        open fun updateEta(booking: BookingCardModel) {
            this.booking = booking
        }
    }

    internal inner class BookingCardViewHolder(itemView: View) : BaseBookingCard(itemView) {

        /**
         * Set once per holder; the lambda reads booking on each click rather than capturing one
         * bound value.
         */
        init {
            itemView.findViewById<TextView>(ViewIds.actionCta).setOnClickListener {
                val data = booking ?: return@setOnClickListener
                onActionCtaClicked?.invoke(data)
            }
        }

        override fun onBind(booking: BookingCardModel) {
            super.onBind(booking)

            itemView.findViewById<TextView>(ViewIds.nameLabel).text =
                booking.providerName

            itemView.findViewById<Avatar>(ViewIds.providerDp).setDisplayName(booking.providerName)

            ImageLoader.load(
                itemView.context,
                booking.providerImageUrl,
                itemView.findViewById<ImageView>(ViewIds.providerDp)
            )

            itemView.findViewById<TextView>(ViewIds.scheduleLabel).text =
                BookingUtils.scheduleText(booking)
            // A null status, or one the mapper turns into UNKNOWN, uses UNKNOWN styling; the label
            // is then replaced by the raw status name just below.
            val status = booking.status?.let { BookingStatusMapper.toUi(it) }
                ?: BookingStatusUi.UNKNOWN

            BookingUtils.applyStatusColor(
                itemView.findViewById<TextView>(ViewIds.bookingStatusLabel),
                status.statusColor()
            )
            itemView.findViewById<TextView>(ViewIds.bookingStatusLabel).text =
                status.statusLabel()

            itemView.findViewById<TextView>(ViewIds.actionCta).text =
                status.actionLabel()
            if (status == BookingStatusUi.UNKNOWN) {
                itemView.findViewById<TextView>(ViewIds.bookingStatusLabel).text =
                    booking.status?.displayName()
            }

            // Only MHP_CARDS cards show the countdown.
            if (presentationMode == BookingListPresentationMode.MHP_CARDS) {
                updateEta(booking)
            }

            val count = booking.childCount
            // A null count leaves the child label as an earlier bind of this recycled view left
            // it.
            count?.let {
                if (it > 0) {
                    itemView.findViewById<TextView>(ViewIds.childCCount).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(ViewIds.childCCount).text = "$it children"
                } else {
                    itemView.findViewById<TextView>(ViewIds.childCCount).visibility = View.GONE
                }
            }

            // itemCount includes the footer row when it is shown. Example with 3 bookings and no
            // footer: position 0 hides back and shows "1 of 3", and position 2 hides next and
            // shows "3 of 3".
            if (itemCount > 1) {
                itemView.findViewById<ConstraintLayout>(ViewIds.nextLayout).visibility =
                    View.VISIBLE
                if (adapterPosition == 0) {
                    itemView.findViewById<TextView>(ViewIds.backCta).visibility = View.GONE
                } else {
                    itemView.findViewById<TextView>(ViewIds.backCta).visibility = View.VISIBLE
                }
                if (adapterPosition == itemCount - 1) {
                    itemView.findViewById<TextView>(ViewIds.nextCta).visibility = View.GONE
                } else {
                    itemView.findViewById<TextView>(ViewIds.nextCta).visibility = View.VISIBLE
                }

                itemView.findViewById<TextView>(ViewIds.bookingPageTv).text =
                    adapterPosition.plus(1).toString() + " of " + itemCount
            } else {
                itemView.findViewById<ConstraintLayout>(ViewIds.nextLayout).visibility =
                    View.GONE
            }

            // adapterPosition is read when the button is tapped, not when the row is bound.
            itemView.findViewById<TextView>(ViewIds.nextCta)
                .setOnClickListener { onNext.invoke(adapterPosition + 1) }

            itemView.findViewById<TextView>(ViewIds.backCta)
                .setOnClickListener { onBack.invoke(adapterPosition - 1) }
        }

        override fun updateEta(booking: BookingCardModel) {
            super.updateEta(booking)
            if (!BookingUtils.isEtaDisabled()) {
                // The countdown shows only for REQUESTED bookings with an ETA, and the group is
                // hidden otherwise so a recycled card does not keep an old timer.
                val visible = booking.status == BookingStatus.REQUESTED && booking.etaTime != null
                itemView.findViewById<Group>(ViewIds.timerGroup)
                    .visibility = if (visible) View.VISIBLE else View.GONE

                // The formatted string is parsed as HTML in legacy mode, so markup in the string
                // resource is rendered.
                booking.etaTime?.takeIf { visible }?.also { eta ->
                    itemView.findViewById<TextView>(ViewIds.timerLabel).text =
                        HtmlCompat.fromHtml(
                            itemView.resources
                                .getString(CommonStrings.booking_respond_within_xx, eta.toEta()),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                }
            }
        }
    }

    internal inner class PastBookingFooterViewHolder(itemView: View) :
        BaseBookingCard(itemView) {
        init {
            // Replaces the item click listener set by BaseBookingCard's init, which runs first, so
            // the footer never invokes onItemClickListener.
            itemView.setOnClickListener { onPastBookingCtaClicked?.invoke() }
        }
    }

    companion object {
        const val TYPE_UNKNOWN = -1
        const val TYPE_BOOKING = 1
        const val TYPE_SHOW_PAST_FOOTER = 2
    }
}

/**
 * Formats the time left until this moment as HH:mm:ss, and past moments show zeros. Partial
 * seconds are dropped, so 90.7 s ahead becomes 90000 ms and "00:01:30". With no day field, a day
 * or more rolls into hours, e.g. "25:00:00".
 */
private fun LocalDateTime.toEta(): String {
    val now = LocalDateTime.now()
    return if (isBefore(now)) {
        "00:00:00"
    } else {
        val diffInMillis = ChronoUnit.SECONDS.between(now, this) * 1000
        DurationFormatUtils.formatDuration(abs(diffInMillis), "HH:mm:ss")
    }
}
