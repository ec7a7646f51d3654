/*
 * Shows the "SAFETY" dashboard card, which holds an HTML message in a web view plus a
 * call-to-action button. Building the presenter registers it with ModulePresenterRegistry under
 * "SAFETY" and view type 70. Every module gets type 70, every type gets the hoopla_safety_module
 * layout, and createViewHolder inflates it into a SafetyViewHolder. bind widens a lone card, loads
 * the safety message from a string resource into the CareWebView, and turns a tap on the button
 * into a ModuleClickEvent paired with a SafetyCenterEvent.
 */
package com.drarivia.dashboard.presenter.hoopla

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.Button
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.model.SafetyContent
import com.drarivia.dashboard.presenter.DashboardModuleViewHolder
import com.drarivia.dashboard.presenter.ModulePresenter
import com.drarivia.dashboard.presenter.ModulePresenterRegistry
import com.drarivia.patternlib.CareWebView
import dashboard.DimenIds
import dashboard.InteractionHandler
import dashboard.LayoutIds
import dashboard.StringIds
import dashboard.ViewIds
import interaction.InteractionListener
import interaction.ModuleClickEvent
import interaction.SafetyCenterEvent

class HooplaSafetyModulePresenter(private val mInteractionListener: InteractionListener) : ModulePresenter {

    val VIEW_TYPE_SAFETY = 70

    init {
        // Registration is a side effect of construction; the chained calls tie the module name and
        // view type to this instance.
        ModulePresenterRegistry.registerPresenter(this)
            .addModule("SAFETY")
            .addViewType(VIEW_TYPE_SAFETY)
    }

    override fun createViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): DashboardModuleViewHolder =
        SafetyViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun getLayoutId(viewType: Int): Int {
        return LayoutIds.hoopla_safety_module
    }

    override fun getViewType(dashboardModule: DashboardModule): Int {
        return VIEW_TYPE_SAFETY
    }

    inner class SafetyViewHolder(view: View) : DashboardModuleViewHolder(view) {

        override fun bind(module: DashboardModule, isAloneInRow: Boolean) {
            if (isAloneInRow) {
                // Requires RecyclerView params, as in the other module cards; the params are set
                // back on the view so the new width and 8dp side margins are applied.
                val layoutParams = mView.layoutParams as RecyclerView.LayoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.leftMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                layoutParams.rightMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                mView.layoutParams = layoutParams
            }
            // The cast throws ClassCastException if a module of another content type is bound to
            // this holder.
            val safetyContent = module.content as SafetyContent
            val webView = mView.findViewById<CareWebView>(ViewIds.web_view)
            webView.setOnLongClickListener(null)

            // The HTML is read from a string resource and loaded against the given base URL, so
            // relative links in it resolve against that host.
            webView.loadDataWithBaseURL(
                "http://www.portal.example", webView.context.getString(StringIds.safety_comes_first_message),
                "text/html; charset=utf-8", "UTF-8", ""
            )
            webView.settings.javaScriptEnabled = true
            webView.webChromeClient = WebChromeClient()
            // Colour 0 is fully transparent ARGB, so the card's own background shows behind the
            // HTML.
            webView.setBackgroundColor(0)

            // layoutPosition is read when the button is tapped, so it reflects the card's current
            // place in the list.
            mView.findViewById<Button>(ViewIds.safety_module_cta).setOnClickListener { view ->
                (mInteractionListener as InteractionHandler).onInteraction(
                    ModuleClickEvent(
                        module.mModuleType,
                        layoutPosition
                    ), SafetyCenterEvent(StringIds.safety_center)
                )
            }
        }
    }
}
