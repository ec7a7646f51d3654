/*
 * Shows the safety card: a web view holding an HTML message from resources, and a call-to-action
 * that opens the safety center. When it is constructed, the presenter registers itself under the
 * SAFETY module and view type 70. getViewType and getLayoutId ignore their arguments and return 70
 * and safety_module. createViewHolder inflates that layout into SafetyViewHolder. Its bind adjusts
 * margins, loads the message and wires the button to the shared InteractionListener, reading the
 * safety-center id from the component graph on each tap.
 */
package com.drarivia.dashboard.presenter

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import c.ViewInflater
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.model.SafetyContent
import com.drarivia.patternlib.CareWebView
import com.drarivia.patternlib.CustomTextView
import dashboard.DimenIds
import dashboard.LayoutIds
import dashboard.StringIds
import dashboard.ViewIds
import interaction.InteractionListener
import interaction.ModuleClickEvent
import interaction.SafetyCenterEvent
import vq.FirebaseManagerImpl
import zp.Components

class SafetyModulePresenter(mInteractionListener: InteractionListener) : ModulePresenter {

    private val mInteractionListener: InteractionListener = mInteractionListener
    val VIEW_TYPE_SAFETY = 70

    init {
        ModulePresenterRegistry.registerPresenter(this).addModule("SAFETY")
                .addViewType(VIEW_TYPE_SAFETY)
    }

    override fun createViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): DashboardModuleViewHolder {
        return SafetyViewHolder(ViewInflater.inflate(parent, layoutId, parent, false, "inflate(...)"))
    }

    override fun getLayoutId(viewType: Int): Int {
        return LayoutIds.safety_module
    }

    override fun getViewType(dashboardModule: DashboardModule): Int {
        return VIEW_TYPE_SAFETY
    }

    internal inner class SafetyViewHolder(view: View) : DashboardModuleViewHolder(view) {

        /**
         * When the flag is true, the card goes full width with eight_dp side margins; when it is
         * false, the layout params are left unchanged.
         */
        override fun bind(module: DashboardModule, applyBottomMarginToContainer: Boolean) {
            if (applyBottomMarginToContainer) {
                val recyclerViewLayoutParams = mView.getLayoutParams() as RecyclerView.LayoutParams
                recyclerViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                recyclerViewLayoutParams.leftMargin = mView.getResources().getDimensionPixelSize(DimenIds.eight_dp)
                recyclerViewLayoutParams.rightMargin = mView.getResources().getDimensionPixelSize(DimenIds.eight_dp)
                mView.setLayoutParams(recyclerViewLayoutParams)
            }
            val content = module.getContent<SafetyContent>()
            val webview = mView.findViewById<CareWebView>(ViewIds.web_view)
            // Passing null removes any long-click listener on the web view.
            webview.setOnLongClickListener(null)
            val mimeType = "text/html; charset=utf-8"
            val encoding = "UTF-8"
            // The HTML comes from a string resource, not from the module, so every safety card
            // shows the same text.
            val data = webview.getContext().getString(StringIds.safety_comes_first_message)
            val baseUrl = "http://www.dashboard-host.example"
            // Relative links and the page's origin resolve against baseUrl; the last argument is
            // the history URL.
            webview.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, "")
            webview.getSettings().setJavaScriptEnabled(true)
            webview.setWebChromeClient(WebChromeClient())
            // 0x00000000 is fully transparent ARGB, so the card's own background shows through the
            // page.
            webview.setBackgroundColor(0x00000000)

            // The id is fetched on every tap, so it reflects the manager's value at that moment.
            // The cast throws if firebaseManager is some other implementation. getLayoutPosition()
            // gives the row as it is currently laid out.
            mView.findViewById<CustomTextView>(ViewIds.safety_module_cta).setOnClickListener { v ->
                val id = (Components.instance.component().firebaseManager as FirebaseManagerImpl).safetyCenter
                mInteractionListener.handle(ModuleClickEvent(module.mModuleType, getLayoutPosition()), SafetyCenterEvent(id))
            }
        }
    }
}
