package callbacks

import app.attribute2.AttributeMode
import app.attribute2.AttributePageEvent
import app.attribute2.AttributePageFragment
import app.ui.resources.ChoiceItem
import com.drarivia.patternlib.hoopla.SelectionPillsLayout
import com.drarivia.sdk.models.Attribute
import com.drarivia.sdk.models.AttributeValueList
import com.drarivia.sdk.models.AttributeValueListItem

/**
 * Takes the items a list attribute's add popover saved (kind 5, through FunctionObserver): each of
 * the list's items is picked when the saved item with its id is selected, the picked ones are shown
 * as the page's pills, and the page re-checks its enabled state.
 */
class ListPillClickListener(
    private val attributeList: AttributeValueList,
    private val pillsLayout: SelectionPillsLayout,
    private val items: List<AttributeValueListItem>,
    private val page: AttributePageFragment,
    private val mode: AttributeMode,
    private val attribute: Attribute,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val saved = value as? List<*> ?: return
        val pickedIds = saved.mapNotNull {
            when (it) {
                is ChoiceItem -> if (it.isSelected) it.id else null
                is AttributeValueListItem -> if (it.mValue) it.mId else null
                else -> null
            }
        }.toSet()
        items.forEach { it.mValue = it.mId in pickedIds }
        pillsLayout.setItems(items.filter { it.mValue }.map { ChoiceItem(it.mId, it.mLabel, true) })
        page.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode)
    }
}
