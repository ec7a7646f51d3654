/*
 * Groups are the holders' own care types and children their sub-types; both kinds of row inflate
 * the platform's checked list item and go through bind, which sets the name and the check mark
 * from each Vertical's isSelected. A tap only publishes an id through selection; nothing here
 * changes isSelected, so the check marks move only when the Vertical objects change and the rows
 * are bound again.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.drarivia.sdk.models.Vertical
import com.drarivia.search.model.VerticalHolder

/**
 * The care types as groups with their sub-types as children. A tap on a child, or on a group that has none, puts
 * that care type's service id in [selection]; the selected one shows checked.
 */
class SelectVerticalAdapter(
    private val context: Context,
    private val verticals: List<VerticalHolder>
) : BaseExpandableListAdapter() {

    /**
     * Holds no value until the first tap; each tap sets it again, so observers are told even when
     * the same id is picked twice.
     */
    val selection = MutableLiveData<String>()

    override fun getGroupCount(): Int = verticals.size

    /**
     * Zero sub-types makes the group a leaf, which getGroupView lets the member pick directly.
     */
    override fun getChildrenCount(groupPosition: Int): Int = verticals[groupPosition].subVerticals.size

    override fun getGroup(groupPosition: Int): Vertical = verticals[groupPosition].vertical

    override fun getChild(groupPosition: Int, childPosition: Int): Vertical =
        verticals[groupPosition].subVerticals[childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = true

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val holder = verticals[groupPosition]
        // A recycled row is reused only if it is a CheckedTextView; anything else is replaced by a
        // fresh inflation.
        val view = convertView as? CheckedTextView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_list_item_checked, parent, false) as CheckedTextView
        bind(view, holder.vertical)
        // Only group rows get the care type's icon, at the start edge.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(holder.vertical.resourceId, 0, 0, 0)
        // A group with sub-types opens them instead of being picked itself.
        if (holder.subVerticals.isEmpty()) {
            view.setOnClickListener { selection.value = holder.vertical.id }
        } else {
            view.setOnClickListener(null)
            // A null listener leaves a recycled row clickable, so it would still take the tap;
            // turning clickability off lets the expandable list get the tap and open or close the
            // group.
            view.isClickable = false
        }
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val vertical = getChild(groupPosition, childPosition)
        val view = convertView as? CheckedTextView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_list_item_checked, parent, false) as CheckedTextView
        bind(view, vertical)
        // Child rows are always leaves, so each one picks its own id.
        view.setOnClickListener { selection.value = vertical.id }
        return view
    }

    private fun bind(view: TextView, vertical: Vertical) {
        view.setText(vertical.name)
        (view as CheckedTextView).isChecked = vertical.isSelected
    }
}
