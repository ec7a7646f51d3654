/*
 * Inflates the tab page's layout without a parent and wraps its root together with its text view.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.ids.LayoutRes
import app.ui.ids.ViewIds

/**
 * View binding of the gallery's tab page (testharness_tab_fragment): its text.
 */
class TestHarnessTabBinding(private val rootView: View, @JvmField val textview: TextView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TestHarnessTabBinding {
            // With a null parent the view stays unattached and its root layout params are not
            // resolved against any parent.
            val view = inflater.inflate(LayoutRes.testharness_tab_fragment, null, false)
            // A missing text view fails here with its resource name rather than as a later null
            // access.
            val text: TextView = view.findViewById(ViewIds.textview)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.textview))
            return TestHarnessTabBinding(view, text)
        }
    }
}
