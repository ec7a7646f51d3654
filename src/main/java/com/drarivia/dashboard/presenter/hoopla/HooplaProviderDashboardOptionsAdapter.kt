/*
 * Shows a list of Option objects as tiles, one inflated item view per option. On each bind, the
 * item view's tag is set to its index in data, and the shared click listener from the presenter is
 * attached. The listener reads that tag back to find which Option was tapped.
 */
package com.drarivia.dashboard.presenter.hoopla

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dashboard.LayoutIds
import dashboard.ViewIds

class HooplaProviderDashboardOptionsAdapter constructor(val data: ArrayList<HooplaProviderDashboardOptions.Option>,
                                                        val clickListener: View.OnClickListener
): RecyclerView.Adapter<HooplaProviderDashboardOptionsAdapter.OptionsViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup, view_type: Int
    ): HooplaProviderDashboardOptionsAdapter.OptionsViewHolder {
        val view: View = LayoutInflater.from(
            parent.context
        ).inflate(LayoutIds.provider_dashboard_option_item, parent, false)
        return OptionsViewHolder(view)
    }

    override fun onBindViewHolder(holder: OptionsViewHolder, position: Int) {
        // The position is passed on so the tile's tag matches its index in data.
        holder.bind(data[position], position)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class OptionsViewHolder constructor(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(
            option: HooplaProviderDashboardOptions.Option, position: Int
        ) {
            // This tag must be set on every bind, because a recycled view still holds the index
            // from its last bind until it is overwritten.
            view.tag = position
            view.findViewById<ImageView>(ViewIds.optionImage).setImageResource(option.icon)
            view.findViewById<TextView>(ViewIds.optionName).text = option.name
            view.setOnClickListener(clickListener)
        }
    }
}
