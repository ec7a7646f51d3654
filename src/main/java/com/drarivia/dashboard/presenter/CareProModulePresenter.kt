/*
 * Presents the CarePro dashboard card with one module name, one view type and one layout, plus a
 * learn-more button that forwards a CARE_PRO action. getLayoutId answers every view type with
 * module_care_pro, and createViewHolder inflates whatever layout id it receives. Each bind applies
 * optional peek margins and then attaches the click listener, so the listener always holds the
 * module most recently bound to that holder.
 */
package com.drarivia.dashboard.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.patternlib.CustomTextView
import dashboard.DimenIds
import dashboard.InteractionHandler
import dashboard.LayoutIds
import dashboard.ViewIds
import interaction.InteractionListener
import interaction.ModuleClickEvent
import interaction.WelcomeActionEvent

class CareProModulePresenter(private val mInteractionListener: InteractionListener) :
    ModulePresenter {

    private val MODULE_CAREPRO = "CAREPRO"
    val VIEW_TYPE_CAREPRO = 200

    init {
        // Registers this presenter under the CAREPRO module name and its single view type.
        ModulePresenterRegistry.registerPresenter(this)
            .addModule(MODULE_CAREPRO)
            .addViewType(VIEW_TYPE_CAREPRO)
    }

    override fun createViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): DashboardModuleViewHolder {
        // Inflates the layoutId exactly as passed, so the inflated layout must contain
        // care_pro_learn_more_action for bind to work.
        return ContentIntegrationViewHolder(
            LayoutInflater.from(parent.context).inflate(
                layoutId,
                parent,
                false
            )
        )
    }

    @LayoutRes
    override fun getLayoutId(viewType: Int): Int {
        return LayoutIds.module_care_pro
    }

    override fun getViewType(dashboardModule: DashboardModule): Int {
        return VIEW_TYPE_CAREPRO
    }

    inner class ContentIntegrationViewHolder(
        view: View
    ) : DashboardModuleViewHolder(view) {

        override fun bind(module: DashboardModule, withPeekEffect: Boolean) {
            // Peek mode stretches the card to full width with the eight_dp dimension on both
            // sides; the cast throws if the params are not RecyclerView.LayoutParams.
            if (withPeekEffect) {
                val recyclerLayoutParmas = mView.layoutParams as RecyclerView.LayoutParams
                recyclerLayoutParmas.width =
                    RecyclerView.LayoutParams.MATCH_PARENT
                recyclerLayoutParmas.leftMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                recyclerLayoutParmas.rightMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                mView.layoutParams = recyclerLayoutParmas
            }

            // Rebinding replaces the previous listener, so a recycled holder reports the newly
            // bound module.
            mView.findViewById<CustomTextView>(
                ViewIds.care_pro_learn_more_action
            ).setOnClickListener { v ->
                handleActionClick(this@CareProModulePresenter, module, this, v)
            }
        }

        /**
         * Casts the listener to InteractionHandler, throwing ClassCastException otherwise, and
         * reports the module type with the holder's position.
         */
        private fun handleActionClick(
            presenter: CareProModulePresenter,
            module: DashboardModule,
            vh: ContentIntegrationViewHolder,
            v: View
        ) {
            (presenter.mInteractionListener as InteractionHandler).onInteraction(
                ModuleClickEvent(
                    module.mModuleType,
                    vh.position
                ), WelcomeActionEvent.CARE_PRO
            )
        }
    }
}
