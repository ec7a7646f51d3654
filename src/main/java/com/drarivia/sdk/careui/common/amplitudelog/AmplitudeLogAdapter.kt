/*
 * Lists the event map's keys one per row, in the map's iteration order, and hands a tapped key to
 * the listener. The holder keeps the name view, each bind sets its text and a fresh click handler,
 * and the row count follows the map size.
 */
package com.drarivia.sdk.careui.common.amplitudelog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.ViewIds
import com.drarivia.sdk.core.analytics.AmplitudeLogger.AmplitudeEventLog

/**
 * The analytics event logger's list: one row per logged event, in the map's order, showing its key; a tap hands the
 * key to the listener.
 */
class AmplitudeLogAdapter(
    private val context: Context,
    private val eventMap: Map<String, AmplitudeEventLog>,
    private val listener: OnItemClickListener,
) : RecyclerView.Adapter<AmplitudeLogAdapter.LogHolder>() {

    interface OnItemClickListener {
        fun onItemClick(key: String)
    }

    class LogHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(ViewIds.tvEventName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LogHolder(LayoutInflater.from(context).inflate(LayoutIds.list_item_log_event, parent, false))

    override fun onBindViewHolder(holder: LogHolder, position: Int) {
        // elementAt walks the keys from the first one, so a bind at position n costs n steps.
        val key = eventMap.keys.elementAt(position)
        holder.name.text = key
        holder.itemView.setOnClickListener { listener.onItemClick(key) }
    }

    override fun getItemCount() = eventMap.size
}
