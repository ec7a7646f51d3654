/*
 * Binds the hub layout's root and its four navigation rows into one object; bind looks up each row
 * by id and fails at once when any row is absent.
 */
package app.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ui.ids.ViewIds
import com.drarivia.patternlib.NavigationItem

/**
 * View binding of the gallery's hub (activity_testharness_selector): one navigation row per part
 * of the gallery.
 */
class TestHarnessSelectorBinding(
    private val rootView: ConstraintLayout,
    @JvmField val attributeSelector: NavigationItem,
    @JvmField val hooplaAttribute: NavigationItem,
    @JvmField val hooplaTestHarness: NavigationItem,
    @JvmField val patternLib: NavigationItem
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): TestHarnessSelectorBinding {
            // Local helper so every row lookup shares one failure message carrying the resource
            // name of the missing id.
            fun item(id: Int): NavigationItem = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The root is cast to ConstraintLayout, so a root of any other type throws
            // ClassCastException; rows are looked up left to right in argument order.
            return TestHarnessSelectorBinding(
                view as ConstraintLayout,
                item(ViewIds.ni_attribute_testHarness),
                item(ViewIds.ni_hoopla_attribute_testHarness),
                item(ViewIds.ni_hoopla_testHarness),
                item(ViewIds.ni_patternLib_testHarness)
            )
        }
    }
}
