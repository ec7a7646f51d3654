/*
 * Rows follow the list given at construction, one row per topic in list order.
 */
package app.core.community.feed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.community.shared.interaction.TopicInteraction
import com.drarivia.community.common.model.Topic

/** The topic list: one row a topic, its title; a tap asks to open it. */
class TopicsAdapter(private val topics: List<Topic>, private val listener: Listener) :
    RecyclerView.Adapter<TopicsAdapter.TopicHolder>() {

    interface Listener {
        fun onInteraction(interactionData: TopicInteraction)
    }

    class TopicHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    /**
     * simple_list_item_1 has a TextView as its root, so the cast holds and the holder's title is
     * the whole row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicHolder =
        TopicHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: TopicHolder, position: Int) {
        val topic = topics[position]
        holder.title.text = topic.title
        /**
         * The listener is set again on each bind, so a recycled row opens the topic it now shows.
         */
        holder.title.setOnClickListener { listener.onInteraction(TopicInteraction.Open(topic)) }
    }

    override fun getItemCount(): Int = topics.size
}
