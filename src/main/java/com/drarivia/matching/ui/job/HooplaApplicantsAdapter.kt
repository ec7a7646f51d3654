/*
 * Binds pages of applicant JSON objects to rows that show each name. DIFF decides which rows stay
 * in place when the pager swaps lists, and the listener receives taps together with serviceId.
 */
package com.drarivia.matching.ui.job

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.matching.R
import listeners.ItemListener
import org.json.JSONObject
import viewmodel.ApplicantsViewModel
import java.lang.ref.WeakReference

/** A job's applicants of one type, page by page, each by name; a tap hands the applicant to the listener. */
class HooplaApplicantsAdapter(
    val pageIndex: Int,
    val serviceId: String,
    val type: String,
    val recyclerView: RecyclerView,
    val viewModel: ApplicantsViewModel,
    val activityRef: WeakReference<out Activity>
) : PagedListAdapter<JSONObject, HooplaApplicantsAdapter.Holder>(DIFF) {
    var boostable = false
    /**
     * Set from outside after construction; while it is null, taps do nothing.
     */
    var listener: ItemListener? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.applicant_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.applicant_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // getItem returns null for a placeholder that is not loaded yet; that row shows no name
        // and ignores taps.
        val applicant = getItem(position)
        holder.name.text = applicant?.optString("name")
        // The listener is reassigned on every bind because holders are recycled, so each tap
        // carries the applicant at the current position.
        holder.itemView.setOnClickListener { applicant?.let { listener?.onItemClick(it, serviceId) } }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<JSONObject>() {
            // Identity is memberId. Two objects without one both read 0 and count as the same
            // item.
            override fun areItemsTheSame(oldItem: JSONObject, newItem: JSONObject) =
                oldItem.optLong("memberId") == newItem.optLong("memberId")

            // Contents are compared by their serialised JSON, so a change to any field rebinds the
            // row.
            override fun areContentsTheSame(oldItem: JSONObject, newItem: JSONObject) =
                oldItem.toString() == newItem.toString()
        }
    }
}
