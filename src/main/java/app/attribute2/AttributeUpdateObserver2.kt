/*
 * Serves as a single observer for two kinds of attribute update, picked by which public
 * constructor built it: kind 0 handles a date picked as epoch milliseconds, and kind 1 handles a
 * text picked from an autocomplete list. Both constructors store their three role-specific objects
 * in the untyped fields first, second and third. onChanged casts these back according to kind. The
 * casts only hold if the order each constructor uses is kept.
 */
package app.attribute2

import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.datemask.InputHolder
import app.db.DateTimeFormatUtils
import com.drarivia.patternlib.NavigationItem
import com.drarivia.patternlib.SingleLiveEvent
import com.drarivia.patternlib.StyleResources
import com.drarivia.patternlib.hoopla.textinput.CareAutoCompleteTextInput
import com.drarivia.sdk.models.AttributeValueDate
import com.drarivia.sdk.models.AttributeValueString
import com.drarivia.sdk.models.FormatType
import java.time.format.DateTimeFormatter

class AttributeUpdateObserver2 private constructor(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val fragment: AttributePageFragment) : Observer<Any?> {

    /**
     * Kind 0 stores the layout, the date attribute and the event source, in that order.
     */
    constructor(
        pinFields: LinearLayout,
        attribute: AttributeValueDate,
        source: SingleLiveEvent<Long>,
        fragment: AttributePageFragment) : this(0, pinFields, attribute, source, fragment)

    /**
     * Kind 1 stores the string attribute, the input and the mode; the fragment goes last, so its
     * position differs from the parameter list.
     */
    constructor(
        inputLayout: AttributeValueString,
        autoCompleteInput: CareAutoCompleteTextInput,
        fragment: AttributePageFragment,
        attributeMode: AttributeMode) : this(1, inputLayout, autoCompleteInput, attributeMode, fragment)

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val parentLayout = first as LinearLayout
                val attribute = second as AttributeValueDate
                val source = third as SingleLiveEvent<*>
                val selection = value as Long
                val date = parentLayout.tag as AttributeValueDate

                date.mValue = DateTimeFormatUtils.fromEpochMillis(selection).toLocalDate()
                // The row is found by a tag made from section id, id and "_select"; if it is
                // missing, the model is still updated but no text changes.
                val dateItem = parentLayout.findViewWithTag<NavigationItem>(date.mSectionId + date.mId + "_select")
                if (dateItem != null) {
                    var pattern: String = "EEE, MMM d"
                    // Without a format type the default pattern shows weekday, short month and
                    // day.
                    if (date.mPresentation.mFormatType != FormatType.NONE) {
                        pattern = date.mPresentation.mFormatType.value
                    }
                    val formatter = DateTimeFormatter.ofPattern(pattern)
                    dateItem.setRightText(StyleResources.NavigationItemText_Dark, date.mValue?.atStartOfDay()?.format(formatter))
                }
                attribute.mValue = date.mValue
                // Removes every observer this fragment holds on the source, so later emissions are
                // ignored until something observes again.
                source.removeObservers(fragment)
            }
            else -> {
                val inputLayout = first as AttributeValueString
                val autoCompleteInput = second as CareAutoCompleteTextInput
                val attributeMode = third as AttributeMode
                val selected = value as InputHolder?
                val inputText = selected?.text?:""
                inputLayout.mValue = inputText
                autoCompleteInput.setText(inputText)
                fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, attributeMode)
            }
        }
    }
}
