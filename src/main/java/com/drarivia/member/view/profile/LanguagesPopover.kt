/*
 * Shows a language selection popover built on SelectionPopover, adding its own layout, title and
 * analytics. The content is inflated into a view binding, and setupViews then reads that binding,
 * so inflateContent must run before setupViews. One second after setup, focus moves to the
 * autocomplete field and the soft keyboard is requested.
 */
package com.drarivia.member.view.profile

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.drarivia.sdk.caremodules.provider.ServiceType
import app.base.BaseActivity
import databinding.LanguagesPopoverBinding
import sh.LayoutIds
import selection.SelectionPopover
import app.ui.resources.ChoiceItem as FilterChipItem

class LanguagesPopover internal constructor(private val title: String, subLabel: String, languagesHint: String,
                                            choices: List<FilterChipItem>, singleSelect: Boolean = false,
                                            private val serviceType: ServiceType) :
        SelectionPopover(title, subLabel, languagesHint, choices, singleSelect) {

    /**
     * Set only in inflateContent; because it is lateinit, any read before that throws.
     */
    private lateinit var binding: LanguagesPopoverBinding

    override fun inflateContent(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        val rootView = layoutInflater.inflate(LayoutIds.languages_popover, parent, false)
        binding = LanguagesPopoverBinding.bind(rootView)
        return rootView
    }

    /**
     * Only "Close" and "Save" are tracked, each tagged with this popover's service type; any other
     * type string logs nothing.
     */
    override fun logEvent(type: String) {
        type.let {
            if (it == "Close") {
                AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Languages",
                        serviceType.analyticsValue(), "Icon", "Exit")
            }else if (it == "Save") {
                AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Languages", serviceType.analyticsValue(),
                        "Button", "Save")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A recreated popover is dismissed instead of restored
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
        super.onCreate(savedInstanceState)
    }

    override fun setupViews(rootView: View) {
        super.setupViews(rootView)
        // The inherited sub label is blanked and the title is replaced with the one passed to this
        // popover.
        binding.label.text = ""
        binding.title.text = title
        // The task runs on the main thread after 1000 ms and holds this popover and its root view
        // until then.
        Handler(Looper.getMainLooper()).postDelayed({ showKeyboardAndFocus(this, rootView) }, 1000)

    }

    companion object {

        fun showKeyboardAndFocus(languagesPopover: LanguagesPopover, rootView: View) {
            // If the popover has no activity, or it is not a BaseActivity, imm is null, so focus
            // is still requested but no keyboard is shown.
            val activity = languagesPopover.activity as? BaseActivity
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            languagesPopover.binding.autoComplete.requestFocus()
            imm?.showSoftInput(languagesPopover.binding.autoComplete, 0)
        }
    }
}
