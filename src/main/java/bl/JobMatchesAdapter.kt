package bl

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.android.careview.R
import com.drarivia.patternlib.SingleLiveEvent
import com.drarivia.prematch.common.model.JobMatchesItem

/**
 * The job matches list: a row per match (the family's name, the city, distance and rate, the children); a tapped row's
 * position comes in selectedEvents.
 */
class JobMatchesAdapter(items: List<JobMatchesItem>) : RecyclerView.Adapter<JobMatchesAdapter.Row>() {
    val items = ArrayList(items)
    val selectedEvents = SingleLiveEvent<Int>()

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.job_match_name)
        val details: TextView = view.findViewById(R.id.job_match_details)
        val children: TextView = view.findViewById(R.id.job_match_children)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.job_match_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        holder.name.text = item.displayName
        holder.details.text = context.getString(R.string.job_match_item_details, item.city, item.distance, item.rate)
        holder.children.text = context.getString(R.string.job_match_item_children, item.childrenCount, item.childrenAgeRange)
        holder.itemView.setOnClickListener { selectedEvents.value = holder.bindingAdapterPosition }
    }

    /** Shows the matches given in place of those shown. */
    fun updateItems(matches: List<JobMatchesItem>) {
        items.clear()
        items.addAll(matches)
        notifyDataSetChanged()
    }

    /** Takes the row at [position] out; a position outside the list (none selected) changes nothing. */
    fun removeItem(position: Int) {
        if (position in items.indices) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }
}
