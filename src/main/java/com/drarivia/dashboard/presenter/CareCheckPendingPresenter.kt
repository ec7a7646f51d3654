/*
 * Shows a care check pending banner for the PROVIDER_CARE_CHECK_PENDING module, with one fixed
 * layout and one view type. createViewHolder inflates the banner and sets its HTML-formatted title
 * once, when the holder is created, and bind only attaches the learn-more click listener. A click
 * reads the delay flag from CareCheckPendingContent when the content has that type and passes it,
 * with the holder's layout position, to the interaction listener.
 */
package com.drarivia.dashboard.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.drarivia.dashboard.model.CareCheckPendingContent
import com.drarivia.dashboard.model.DashboardModule
import dashboard.LayoutIds
import dashboard.StringIds
import dashboard.ViewIds
import dashboard.InteractionHandler
import interaction.CareCheckPendingActionEvent
import interaction.InteractionListener
import interaction.ModuleClickEvent

class CareCheckPendingPresenter(private val interactionListener: InteractionListener) :
    ModulePresenter {
    override fun createViewHolder(parent: ViewGroup, layoutId: Int): DashboardModuleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflates card_carecheck_pending whatever layoutId is passed; the title is set here
        // rather than in bind because it never depends on the module.
        val view = inflater.inflate(LayoutIds.card_carecheck_pending, parent, false)

        val title = view.findViewById<TextView>(ViewIds.titleLabel)
        val careCheckPendingTitle = view.resources.getString(StringIds.mhp_carecheck_pending_approval)
        // Legacy HTML mode turns markup in the string resource into styled text.
        title.text = HtmlCompat.fromHtml(careCheckPendingTitle, HtmlCompat.FROM_HTML_MODE_LEGACY)

        return CareCheckPendingViewHolder(view)
    }

    override fun getLayoutId(viewType: Int): Int {
        return LayoutIds.card_carecheck_pending
    }

    override fun getViewType(dashboardModule: DashboardModule): Int {
        return VIEW_TYPE_PENDING_CARE_CHECK_BANNER
    }

    companion object {
        private const val VIEW_TYPE_PENDING_CARE_CHECK_BANNER = 6008
        private const val MODULE_CARE_CHECK_PENDING_BANNER = "PROVIDER_CARE_CHECK_PENDING"
    }

    init {
        // Registers under the pending-banner module name and its only view type.
        ModulePresenterRegistry.registerPresenter(this)
            .addModule(MODULE_CARE_CHECK_PENDING_BANNER)
            .addViewType(VIEW_TYPE_PENDING_CARE_CHECK_BANNER)
    }

    inner class CareCheckPendingViewHolder(view: View) : DashboardModuleViewHolder(view) {
        private val view: View = view

        override fun bind(module: DashboardModule, withPeekEffect: Boolean) {
            // The result is used without a null check, so the banner layout must contain this id.
            val learnMore = view.findViewById<TextView>(ViewIds.learnMoreCta)
            learnMore.setOnClickListener { v ->
                handleActionClick(module, this@CareCheckPendingPresenter, this, v)
            }
        }

        /**
         * Uses layoutPosition, whereas the other presenters here use position; the listener cast
         * throws if it is not an InteractionHandler.
         */
        private fun handleActionClick(module: DashboardModule, presenter: CareCheckPendingPresenter, viewHolder: CareCheckPendingViewHolder, v: View) {
            // Stays false when the content is null or of any other type.
            var showBGCDelayMsg = false

            if (module.content is CareCheckPendingContent) {
                val careCheckPendingContent = module.content as CareCheckPendingContent
                showBGCDelayMsg = careCheckPendingContent.showBGCDelayMsg
            }

            (presenter.interactionListener as InteractionHandler).onInteraction(ModuleClickEvent(module.mModuleType, viewHolder.layoutPosition),
                    CareCheckPendingActionEvent(showBGCDelayMsg))
        }
    }
}
