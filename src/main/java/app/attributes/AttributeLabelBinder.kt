/*
 * Adds one styled text view for a label attribute to the page's linear layout, but only in EDIT or
 * VIEW mode. It returns a running view count that starts from the fragment's viewCount. Other
 * modes add nothing and return that starting count unchanged.
 */
package app.attributes

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.attribute2.AttributeItem
import app.attribute2.AttributeLocation
import app.attribute2.AttributeMode
import app.attribute2.AttributePageEvent
import app.attribute2.AttributePageFragment
import app.core.FontUtils
import app.res.DismissAnimationListener as Layout2
import com.drarivia.patternlib.DimenIds
import com.drarivia.sdk.models.Attribute
import com.drarivia.sdk.models.AttributeSectionGroup
import com.drarivia.sdk.models.AttributeValueLabel

class AttributeLabelBinder(attribute: Attribute) : AttributeItem(attribute) {

    override fun addToLayout(
        fragment: AttributePageFragment,
        attribute: Attribute,
        mode: AttributeMode,
        attributeSectionGroup: AttributeSectionGroup?,
        layout: LinearLayout,
        location: AttributeLocation
    ): Int {
        // The cast throws ClassCastException for any attribute that is not an AttributeValueLabel,
        // so callers must send only label attributes here.
        val label = attribute as AttributeValueLabel
        // count restarts from the fragment's total, so adding the label returns viewCount + 1 (for
        // example 4 becomes 5).
        count = fragment.viewCount
        when (mode) {
            AttributeMode.EDIT, AttributeMode.VIEW -> {
                val labelParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                val padding = fragment.resources.getDimensionPixelSize(DimenIds.navigation_item_padding)
                labelParams.leftMargin = padding
                labelParams.rightMargin = padding
                // The theme wrapper applies the text style chosen for the presentation's pattern
                // type to the inflated view.
                val wrapper = ContextThemeWrapper(
                    fragment.context,
                    FontUtils.getTextStyleResId(label.mPresentation.mPatternLibType.value)
                )
                // attachToRoot is false, so the view is added below with labelParams and its side
                // margins instead of inflater-generated params.
                val labelView: View =
                    LayoutInflater.from(wrapper).inflate(Layout2.attribute_label, layout, false)
                val textView = labelView as TextView
                textView.text = label.mValue
                // The tag keeps the label model on the view, so later code can get back from the
                // view to its attribute.
                textView.tag = label
                bindView(textView)
                layout.addView(textView, labelParams)
                fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, mode)
                count++
                return count
            }
            else -> return count
        }
    }
}
