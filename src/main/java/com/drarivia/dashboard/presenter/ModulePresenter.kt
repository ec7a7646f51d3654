/*
 * Contract for a dashboard card presenter: choose a view type for a module, a layout for that
 * type, and build its view holder.
 */
package com.drarivia.dashboard.presenter

import android.view.ViewGroup
import androidx.annotation.IdRes
import com.drarivia.dashboard.model.DashboardModule

internal interface ModulePresenter {
    fun getLayoutId(viewType: Int): Int
    fun getViewType(dashboardModule: DashboardModule): Int
    fun createViewHolder(parent: ViewGroup, @IdRes layoutId: Int): DashboardModuleViewHolder
}
