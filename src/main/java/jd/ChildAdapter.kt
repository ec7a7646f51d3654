package jd

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.domain.models.EnterpriseChildObject

/**
 * The member's children on the backup-care children screen, one row each (the enterprise child row): the name and a
 * check box that marks the child as one who needs care.
 */
class ChildAdapter(
    private val context: Context,
    private val children: MutableList<EnterpriseChildObject>,
) : RecyclerView.Adapter<ChildAdapter.Row>() {

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.who_item_name)
        val check: CheckBox = view.findViewById(R.id.who_item_check)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(context).inflate(R.layout.enterprise_reimburse_who_item, parent, false))

    override fun getItemCount() = children.size

    override fun onBindViewHolder(holder: Row, position: Int) {
        val child = children[position]
        holder.name.text = child.name.ifBlank { "${child.firstName} ${child.lastName}" }
        holder.check.setOnCheckedChangeListener(null)
        holder.check.isChecked = child.isSelected
        holder.check.setOnCheckedChangeListener { _, checked -> child.isSelected = checked }
    }
}
