/*
 * Base holder for dashboard rows. Subclasses implement the two-argument bind, and the list
 * overload ignores its list and binds with the flag false.
 */
package com.drarivia.dashboard.presenter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.dashboard.model.DashboardModule

abstract class DashboardModuleViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {

    open fun bind(module: DashboardModule, list: List<Any>) {
        // Delegates to the two-argument bind
        bind(module, false)
    }

    abstract fun bind(dashboardModule: DashboardModule, horizontalModuleWithSolitaryChild: Boolean)
}
