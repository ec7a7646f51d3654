package jd

import adapters.ReimburseWhoAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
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
) : RecyclerView.Adapter<ReimburseWhoAdapter.Row>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ReimburseWhoAdapter.Row(LayoutInflater.from(context).inflate(R.layout.enterprise_reimburse_who_item, parent, false))

    override fun getItemCount() = children.size

    override fun onBindViewHolder(holder: ReimburseWhoAdapter.Row, position: Int) = holder.bind(children[position]) {}
}
