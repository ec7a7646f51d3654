/*
 * Handles a pill being checked or unchecked in the attribute-add popover. It sets the matching
 * item's selection and republishes the popover's item list, and puts an unchecked item back among
 * the suggestions when it still matches the filter text. It then resizes the items container from
 * its sibling views and enables the button only while some item is selected.
 */
package app.attributes

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarivia.patternlib.hoopla.SelectionPillsLayout
import com.drarivia.patternlib.hoopla.textinput.CareTextInput


class ChoiceToggleHandler(
    private val popover: AttributeAddPopover,
    private val scrollView: ScrollView,
    private val titleText: TextView,
    private val subtitle: TextView,
    private val addedLayout: SelectionPillsLayout,
    private val itemsContainer: ConstraintLayout,
    private val button: Button,
    private val suggestedLayout: SelectionPillsLayout,
    private val filterInput: CareTextInput
) : (String, Boolean, View) -> Unit {
    override fun invoke(
        id: String,
        checked: Boolean,
        checkBox: View
    ) {
        val items = this.popover.items
        // An unknown id skips the selection update, but the container is still resized and the
        // button refreshed below.
        val item = items.firstOrNull { it.id == id }
        if (item != null) {
            item.isSelected = checked
            this.popover.itemsLiveData.setValue(items)
            if (!checked) {
            this.addedLayout.removePill(item)
            // Suggestions are capped at the popover's maxSelections, so an unchecked item is not
            // re-added once the suggested layout holds that many pills.
            if (suggestedLayout.getChildCount() < this.popover.maxSelections) {
                val text = item.displayText.lowercase()
                val textLower = this.filterInput.text.lowercase()
                // Both sides are lowercased, so the match ignores case. The emptiness check keeps
                // unchecked items out of the suggestions while the filter is blank, since any text
                // contains the empty string.
                if (text.contains(textLower, false) && !TextUtils.isEmpty(this.filterInput.text)) {
                    suggestedLayout.addPillAnimated(item)
                }
            }
            }
        }
        val measuredHeight = this.scrollView.getMeasuredHeight()
        val measuredHeight2 = measuredHeight + this.titleText.getMeasuredHeight()
        val measuredHeight3 = measuredHeight2 + this.subtitle.getMeasuredHeight()
        val measuredHeight4 = measuredHeight3 + ((this.subtitle.getLayoutParams() as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
        val measuredHeight5 = measuredHeight4 + this.addedLayout.getMeasuredHeight()

        val absoluteY = if (this.addedLayout.getChildCount() != 0) {
            val child = this.addedLayout.getChildAt(0)
            child.getMeasuredHeight() - ((child.getLayoutParams() as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
        } else {
            0
        }

        // Example: scroll 400, title 50, subtitle 30, margin 8 and added layout 120 sum to 608. A
        // first pill of height 40 with top margin 8 subtracts 32, giving 576.
        val finalHeight = measuredHeight5 - absoluteY
        val layoutParams = this.itemsContainer.getLayoutParams()
        layoutParams.height = finalHeight
        this.itemsContainer.setLayoutParams(layoutParams)
        this.button.setEnabled(items.any { it.isSelected })
    }
}
