package app.util.compose

import android.view.View
import app.attribute2.AttributeMode
import app.attribute2.AttributePageEvent
import app.attribute2.AttributePageFragment
import app.ui.resources.ChoiceItem
import com.drarivia.sdk.models.AttributeValueList

/**
 * Choice listener of a list attribute's pills on an attribute page, its kind picking the pills'
 * source: kind 2 a pill layout added for the list, kind 3 the list's own pill layout, whose full
 * item list (the visible ones and those past the cutoff) is [items]. A tapped pill sets its list
 * item's value (and, for kind 3, its choice item's selection), and the page re-checks its
 * enabled state.
 */
class PillChoiceListener(
    private val list: AttributeValueList,
    private val items: Any?,
    private val fragment: AttributePageFragment,
    private val mode: AttributeMode,
    private val kind: Int,
) : (String, Boolean, View) -> Unit {
    override fun invoke(id: String, checked: Boolean, view: View) {
        list.mValues.filter { it.mId == id }.forEach { it.mValue = checked }
        if (kind == 3) {
            (items as? List<*>)?.filterIsInstance<ChoiceItem>()?.filter { it.id == id }?.forEach { it.isSelected = checked }
        }
        fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode)
    }
}
