/*
 * Holds a mutable copy of the dashboard modules and asks ModulePresenterRegistry, first by module
 * type and then by view type, which layout and holder each row gets. Updates arrive through
 * addModule, dataChanged and dataChangeSet, which match rows by mModuleType and then merge,
 * replace or append them before redrawing.
 */
package com.drarivia.dashboard.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.dashboard.model.DashboardModule
import dashboard.LayoutIds

/**
 * An adapter extending [RecyclerView.Adapter].
 *
 */
class DashboardModuleViewAdapter : RecyclerView.Adapter<DashboardModuleViewHolder> {

    var values: List<DashboardModule>
    /**
     * values keeps the list as it was given; every read and edit in this adapter goes through the
     * mValues copy instead.
     */
    var mValues: MutableList<DashboardModule>
    val horizontalOrientation: Boolean

    constructor(values: List<DashboardModule>, horizontalOrientation: Boolean) {
        this.values = values
        this.mValues = ArrayList(this.values)
        this.horizontalOrientation = horizontalOrientation
    }

    override fun onBindViewHolder(holder: DashboardModuleViewHolder, position: Int) {
        val item = mValues[position]
        // The flag is true for a vertical list and for a horizontal one that holds exactly one
        // module.
        item?.let {
            // Set maximum margin if its a recycler list view
            holder.bind(item, !horizontalOrientation || (horizontalOrientation && mValues.size == 1))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardModuleViewHolder {
        val presenter = ModulePresenterRegistry.getPresenterForViewType(viewType)
        val viewHolder = presenter?.let {
            val layoutId = it.getLayoutId(viewType)
            it.createViewHolder(parent, layoutId)
        }
        // When the registry has no presenter for the view type, the row falls back to an
        // EmptyViewHolder on the empty layout.
        if (viewHolder != null)
            return viewHolder
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.empty_layout, parent, false)
        return EmptyViewHolder(view)
    }

    fun dataChangeSet(dashboardModule: DashboardModule) {
        // Does nothing on an empty list, so the first modules have to come in through dataChanged
        // or addModule.
        if (mValues.isEmpty()) {
            return
        }
        val oldItem = mValues.find { it.mModuleType == dashboardModule.mModuleType }
        val index = mValues.indexOf(oldItem)
        if (index != -1) {
            // PROVIDERS rows keep their existing object: non-null content replaces the old
            // content, otherwise the new extras are merged into the old ones. Other types are
            // swapped in at the same index, and a type with no match is appended at the end.
            if (dashboardModule.mModuleType == "PROVIDERS") {
                val dashboardModuleData = mValues[index]
                if (dashboardModule.content != null) {
                    //update content only
                    dashboardModuleData.content = dashboardModule.content
                } else {
                    //update existing extras only
                    dashboardModuleData.extras.putAll(dashboardModule.extras)
                }
            } else {
                mValues.removeAt(index)
                mValues.add(index, dashboardModule)
            }
        } else
            mValues.add(dashboardModule)

        notifyDataSetChanged()
    }

    fun dataChanged(contents: List<DashboardModule>) {
        if (mValues.isEmpty()) {
            mValues.addAll(contents)
        } else {
            // Each module triggers its own full redraw inside dataChangeSet, followed by one more
            // below.
            contents.forEach {
                dataChangeSet(it)
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mValues.size

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        val content = mValues[position]
        // Returns -1 when no presenter is registered for the module type.
        return content?.let { ModulePresenterRegistry.getPresenterForModuleType(it.mModuleType)?.getViewType(it) }
                ?: -1
    }

    /** A module the dashboard was given: the first fills the list, a later one updates or joins it (dataChangeSet). */
    fun addModule(module: DashboardModule) {
        // The first module is added without a notify call, unlike in dataChanged.
        if (mValues.isEmpty()) {
            mValues.add(module)
        } else {
            dataChangeSet(module)
        }
    }
}
