/*
 * Shows one A/B test's cell ids as single-choice rows, checking the one the test manager currently
 * reports for the test. A tap passes the test and cell ids to the callback.
 */
package app.core.main.abtest

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import g.a.a.e0.AbTestManager

/** The cells of one A/B test, the current one checked; a tap hands the cell to the callback. */
class ABTestCellAdapter(
    private val testId: String,
    private val cellIds: List<String>,
    private val activity: Activity,
    private val callback: ABTestCellCallback,
) : RecyclerView.Adapter<ABTestCellAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The platform's simple_list_item_single_choice layout holds a CheckedTextView under
         * text1.
         */
        val cell: CheckedTextView = view.findViewById(android.R.id.text1)
    }

    override fun getItemCount() = cellIds.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_single_choice, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val cellId = cellIds[position]
        holder.cell.text = cellId
        // The check is set to true or false on every bind, so a recycled row never keeps a check
        // left from another cell.
        holder.cell.isChecked = cellId == AbTestManager.getInstance().getCell(testId)
        // The listener is replaced on each bind so a recycled holder reports the cell now at its
        // position.
        holder.itemView.setOnClickListener { callback.onCellSelected(testId, cellId) }
    }
}
