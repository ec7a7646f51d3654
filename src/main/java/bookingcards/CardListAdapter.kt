/*
 * Binds each BookingCardModel in items to an inflated booking_card_row: the name, a call-to-action
 * button labelled from the booking status, and two tap callbacks. Callers fill items and set the
 * click lambdas.
 */
package bookingcards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.android.careview.R

/** The booking cards of one list: each shows the other party's name and its call to action. */
class CardListAdapter(val cardType: CardType) : RecyclerView.Adapter<CardListAdapter.CardHolder>() {
    var items: List<BookingCardModel> = emptyList()
    var onActionClick: ((BookingCardModel) -> Unit)? = null
    var onCardClick: ((BookingCardModel) -> Unit)? = null

    class CardHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardHolder(LayoutInflater.from(parent.context).inflate(R.layout.booking_card_row, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val card = items[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.booking_card_name).text = card.name
        view.findViewById<TextView>(R.id.booking_card_cta).apply {
            // A null status, or a status that toCtaInfo maps to null, falls back to the
            // view-details label. For example, REQUESTED shows the respond label, while
            // PENDING-style states show view details.
            setText(card.bookingStatus?.toCtaInfo()?.labelRes() ?: app.res.StringResources.booking_cta_view_details)
            // The lambda reads onActionClick at tap time, so a callback set after binding still
            // applies; while it is null, the tap does nothing.
            setOnClickListener { onActionClick?.invoke(card) }
        }
        view.setOnClickListener { onCardClick?.invoke(card) }
    }
}
