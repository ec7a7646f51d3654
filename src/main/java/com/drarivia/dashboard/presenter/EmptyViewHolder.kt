/*
 * Holder whose bind does nothing, giving unmatched view types a blank row.
 */
package com.drarivia.dashboard.presenter

import android.view.View
import com.drarivia.dashboard.model.DashboardModule

class EmptyViewHolder(view: View) : DashboardModuleViewHolder(view) {

    override fun bind(module: DashboardModule, horizontalWithWidth: Boolean) {

    }
}
