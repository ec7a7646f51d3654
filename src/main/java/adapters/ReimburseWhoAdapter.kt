package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.domain.models.EnterpriseChildObject
import com.drarivia.enterprisebenefits.features.reimburse.who.viewmodel.ReimburseWhoViewModel

/**
 * The member's children on the "who received care" screen, one row each (enterprise_reimburse_who_item): the name
 * and a check box; checking one marks the child and tells the view model whether any child is chosen.
 */
class ReimburseWhoAdapter(
    private val children: List<EnterpriseChildObject>,
    private val viewModel: ReimburseWhoViewModel,
) : RecyclerView.Adapter<ReimburseWhoAdapter.Row>() {

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.who_item_name)
        val check: CheckBox = view.findViewById(R.id.who_item_check)

        /** Shows the child's name and check box; checking it marks the child, then [onChanged] runs. */
        fun bind(child: EnterpriseChildObject, onChanged: () -> Unit) {
            name.text = child.name.ifBlank { "${child.firstName} ${child.lastName}" }
            check.setOnCheckedChangeListener(null)
            check.isChecked = child.isSelected
            check.setOnCheckedChangeListener { _, checked ->
                child.isSelected = checked
                onChanged()
            }
        }
    }

    /** The children checked now. */
    fun selected(): List<EnterpriseChildObject> = children.filter { it.isSelected }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.enterprise_reimburse_who_item, parent, false))

    override fun getItemCount() = children.size

    override fun onBindViewHolder(holder: Row, position: Int) =
        holder.bind(children[position]) { viewModel.mutableSelected.value = children.any { it.isSelected } }
}
