package app.util.compose

import android.view.View
import app.attribute2.AttributeMode
import app.attribute2.AttributePageEvent
import app.attribute2.AttributePageFragment
import app.ui.resources.ChoiceItem
import com.drarivia.sdk.models.AttributeValueList

/**
 * A pill toggled in a list attribute's pill layout (AttributeListBinder): the list item with the
 * pill's id takes the pill's state and the page is told the attribute changed. Kind 3 is the
 * add-button list, whose layout shows only some of the items: the full list of choices (items) is
 * kept in step as well, so choices past the cutoff stay tracked. Kind 2 is the pill-button list,
 * whose layout (items) already holds every choice and has marked the pill.
 */
class PillChoiceListener(
    private val list: AttributeValueList,
    private val items: Any,
    private val fragment: AttributePageFragment,
    private val mode: AttributeMode,
    private val kind: Int
) : (String, Boolean, View) -> Unit {
    override fun invoke(id: String, selected: Boolean, pill: View) {
        if (kind == 3) {
            @Suppress("UNCHECKED_CAST")
            (items as List<ChoiceItem>).find { it.id == id }?.isSelected = selected
        }
        for (item in list.mValues) {
            if (item.mId == id) {
                item.mValue = selected
            }
        }
        fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode)
    }
}
