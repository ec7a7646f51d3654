package app.attribute2

import com.custom.rangebarlib.RangeBar
import com.drarivia.patternlib.IncrementalSelector
import com.drarivia.patternlib.SelectionListener
import com.drarivia.sdk.models.AttributeValueInteger
import com.drarivia.sdk.models.AttributeValueRange
import rangebar.RangeChangeListener

/**
 * Writes a stepper's or range bar's new value into the attribute held in the control's tag and
 * tells the page its attributes changed. Kind 0: integer stepper; kind 1: single-thumb slider of
 * an integer attribute (the right pin is the value); kind 2: range attribute (lower and higher pin).
 */
class AttributeRangeListener(
    private val fragment: AttributePageFragment,
    private val mode: AttributeMode,
    private val kind: Int,
) : SelectionListener, RangeChangeListener {
    override fun onSelectionChanged(dialog: IncrementalSelector, oldValue: Int, newValue: Int) {
        (dialog.tag as AttributeValueInteger).mValue = newValue
        fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode)
    }

    override fun onRangeChanged(rangeBar: RangeBar, leftPinValue: String, rightPinValue: String) {
        when (kind) {
            1 -> (rangeBar.tag as AttributeValueInteger).mValue = rightPinValue.toInt()
            else -> {
                val range = rangeBar.tag as AttributeValueRange
                range.mLowerValue = leftPinValue
                range.mHigherValue = rightPinValue
            }
        }
        fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode)
    }
}
