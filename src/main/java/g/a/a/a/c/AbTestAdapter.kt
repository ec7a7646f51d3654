/*
 * Lists every test held by the AbTestManager singleton as a two-line row, with the test id over
 * its current cell. Tapping a row opens that test's cell picker. The count and the rows read the
 * manager's list directly, so the adapter must be notified when that list changes.
 */
package g.a.a.a.c

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.sdk.careui.common.ABTestingDebugManagerActivity
import com.drarivia.sdk.general.ABTestCellDebugManagerActivity
import g.a.a.e0.AbTestManager

/** The A/B tests, each with its current cell; a tap opens the test's cells. */
class AbTestAdapter : RecyclerView.Adapter<AbTestAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)
        val cell: TextView = view.findViewById(android.R.id.text2)
    }

    override fun getItemCount() = AbTestManager.getInstance().tests.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val test = AbTestManager.getInstance().tests[position]
        holder.name.text = test.id
        // getCell prefers a forced cell over the server's. A test with neither shows an empty
        // second line.
        holder.cell.text = AbTestManager.getInstance().getCell(test.id).orEmpty()
        holder.itemView.setOnClickListener {
            val activity = it.context as Activity
            // Opened for a result under the reset-tests request code, and passed the test id and
            // its cell ids.
            activity.startActivityForResult(
                Intent(activity, ABTestCellDebugManagerActivity::class.java)
                    .putExtra("testId", test.id).putStringArrayListExtra("testCellIds", test.cellIds),
                ABTestingDebugManagerActivity.REQUEST_RESET_TESTS,
            )
        }
    }
}
