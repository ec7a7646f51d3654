/*
 * Adapts a list of BookingCardModel items into cards, each showing a participant name, a time
 * slot, a face pile, a status tag and an ETA line. setItems and setOnItemClickListener store the
 * data and the tap callback. Each holder keeps the last bound item, so a tap reports that item.
 * onBindViewHolder tells the holder whether it is the only card, and bind then switches between a
 * full-width card and one sized to its content. The top-level etaWithMins extension turns a future
 * LocalDateTime into an hours-and-minutes string used by the ETA label.
 */
package com.drarivia.dashboard.presenter.hoopla

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.getDrawableOrThrow
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import bookingcards.BookingCardModel
import bookingstatus.BookingStatusMapper
import bookingstatus.BookingStatusTags
import app.res.StringResources as BookingStrings
import app.core.data.profile.ProfileInfo as FaceItem
import com.drarivia.common.ui.HooplaFacePile2
import com.drarivia.sdk.caremodules.UserSession
import dashboard.LayoutIds
import dashboard.StringIds
import dashboard.ViewIds
import datetime.DateTimeParser
import dimens.CardDimens
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import android.view.ContextThemeWrapper

private fun LocalDateTime.etaWithMins(context: Context): CharSequence {
    val duration = java.time.Duration.between(LocalDateTime.now(), this)
    val hours = duration.toHours()
    // Whole hours first, then minutes rounded up if seconds are left over. For example, 1h 29m 30s
    // from now gives hours 1 and mins 30 (29 plus 1, because 30 s remain). For a time already
    // past, the values come out negative and no rounding applies.
    val mins = duration.minusHours(hours).toMinutes().let {
        duration.minusHours(hours).minusMinutes(it).seconds.takeIf { sec -> sec > 0 }?.run { it + 1 } ?: it
    }
    return context.getString(StringIds.rtb_eta_h_m, hours, mins)
}


class HooplaSeekerBookingCardsAdapter : RecyclerView.Adapter<HooplaSeekerBookingCardsAdapter.BookingCardViewHolder>() {
    private var items: List<BookingCardModel> = emptyList()
    private var itemClickListener: ((BookingCardModel) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingCardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_hoopla_seeker_booking_card, parent, false)
        return BookingCardViewHolder(view)
    }

    override fun onBindViewHolder(holder: BookingCardViewHolder, position: Int) {
        // The third argument is true only when the list holds exactly one item, which gives that
        // card the full width.
        holder.bind(position, items[position], items.size == 1)
    }

    override fun getItemCount(): Int = items.size

    fun setItems(_items: List<BookingCardModel>) {
        items = _items
    }

    fun setOnItemClickListener(_listener: (BookingCardModel) -> Unit) {
        itemClickListener = _listener
    }

    inner class BookingCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var item: BookingCardModel? = null

        /**
         * Captured once from the inflated layout, so cards that are not alone can return to this
         * margin after the holder was bound as a lone card with a 24dp end margin.
         */
        private val defaultMarginEnd = (view.layoutParams as ViewGroup.MarginLayoutParams).marginEnd

        init {
            // The listener is set once per holder and reads item at tap time. It therefore reports
            // whatever was last bound, and it does nothing before the first bind.
            itemView.setOnClickListener {
                item?.let {
                    itemClickListener?.invoke(it)
                }
            }
        }

        fun bind(position: Int, item: BookingCardModel, isOnlyDisplayed: Boolean = false) {
            this.item = item
            // Both branches set the width and both margins, so a recycled holder keeps no sizing
            // from an earlier binding. The first card gets a 24dp start margin and later cards get
            // CardDimens.edgeMargin.
            itemView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                if (isOnlyDisplayed) {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    marginStart = CardDimens.converter.dpToPx(24f)
                    marginEnd = CardDimens.converter.dpToPx(24f)
                } else {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    marginStart = if (position == 0) CardDimens.converter.dpToPx(24f) else CardDimens.edgeMargin
                    marginEnd = defaultMarginEnd
                }
            }
            with(itemView) {
                // Name label
                findViewById<AppCompatTextView>(ViewIds.nameLabel).run {
                    isVisible = item.bookingStatus != null
                    if (item.bookingStatus != null) {
                        // Shows the first participant's name; if there are no participants, the
                        // text is null.
                        this.text = item.participants?.firstOrNull()?.name
                    }
                }

                // Use the account's time zone, falling back to the device's
                val zoneName = (UserSession.current() as UserSession).timeZoneId
                // This writes the shared DateTimeParser.zoneId on every bind, so other readers of
                // it see the change. ZoneId.of throws DateTimeException for an id it cannot parse.
                DateTimeParser.zoneId = zoneName?.let { ZoneId.of(it) } ?: ZoneId.systemDefault()

                findViewById<TextView>(ViewIds.bookingSlotLabel).apply {
                    // The text is the start as "MMM dd, h:mm a" and the end as "h:mm a", joined by
                    // an en dash, for example "Mar 05, 3:00 PM–5:00 PM".
                    text = "${
                        item.startTime?.format(DateTimeFormatter.ofPattern("MMM dd, h:mm a").withLocale(Locale.ENGLISH))
                    }–${
                        item.endTime?.format(DateTimeFormatter.ofPattern("h:mm a").withLocale(Locale.ENGLISH))
                    }"
                }
                findViewById<HooplaFacePile2>(ViewIds.facePile).setFaces(
                    item.participants?.map { p -> FaceItem(p.photoUrl, p.name) } ?: emptyList()
                )
                // Status tag
                val status = if (item.bookingStatus != null) BookingStatusMapper.map(item.bookingStatus)
                else item.requestStatus?.let { BookingStatusTags.tags[it] }
                // bookingStatus takes priority through BookingStatusMapper. Otherwise
                // requestStatus is looked up in BookingStatusTags.tags, and a missing key yields
                // null, which hides the tag.
                findViewById<AppCompatTextView>(ViewIds.statusTagLabel).isVisible = status != null
                status?.let {
                    findViewById<AppCompatTextView>(ViewIds.statusTagLabel).apply {
                        text = it.label()
                        val style = it.styleRes()
                        TextViewCompat.setTextAppearance(this, style)
                        // Reads android:background from the tag style by wrapping the context in
                        // that style. If no drawable resolves, the exception is swallowed and the
                        // null drawable clears the background. recycle in finally releases the
                        // TypedArray either way.
                        val typedValue = ContextThemeWrapper(context, style)
                            .obtainStyledAttributes(intArrayOf(android.R.attr.background))
                        var drawable: Drawable? = null
                        try {
                            drawable = typedValue.getDrawableOrThrow(0)
                        } catch (e: Exception) {
                        } finally {
                            typedValue.recycle()
                        }
                        background = drawable
                    }
                }
                // ETA group
                findViewById<Group>(ViewIds.etaGroup).run {
                    // The whole ETA group is hidden when there is no etaTime.
                    isVisible = item.etaTime != null
                    if (item.etaTime != null) {
                        // this@with is the item view; inside run, this is the Group, which is not
                        // searched for the label.
                        this@with.findViewById<AppCompatTextView>(ViewIds.etaLabel).apply {
                            // The formatted ETA is placed into booking_confirm_within_xx and then
                            // parsed as HTML, so markup in that string resource is rendered.
                            text = HtmlCompat.fromHtml(
                                context.getString(
                                    BookingStrings.booking_confirm_within_xx,
                                    item.etaTime.etaWithMins(context)
                                ), HtmlCompat.FROM_HTML_MODE_LEGACY
                            )
                        }

                    }
                }
            }
        }


    }
}
