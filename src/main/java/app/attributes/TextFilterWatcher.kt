/*
 * Filters the popover's items as the user types into the filter input and shows the matches as
 * suggestion pills. On non-empty text, it first pins the items container to a height computed from
 * its sibling views, scrolling to the input if the container was at full height. It then replaces
 * the suggestions and posts ScrollAfterLayout, so the old and new heights are compared after the
 * pills are laid out.
 */
package app.attributes

import android.animation.ObjectAnimator
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarivia.patternlib.hoopla.SelectionPillsLayout
import com.drarivia.patternlib.hoopla.textinput.CareTextInput


class TextFilterWatcher(
    private val suggestedLayout: SelectionPillsLayout,
    private val scrollView: ScrollView,
    private val titleText: TextView,
    private val subtitle: TextView,
    private val addedLayout: SelectionPillsLayout,
    private val itemsContainer: ConstraintLayout,
    private val filterInput: CareTextInput,
    private val popover: AttributeAddPopover,
    private val root: FrameLayout
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (TextUtils.isEmpty(s.toString())) {
            // Clearing the text empties the suggestions but leaves the container's height as it
            // is.
            suggestedLayout.setItems(emptyList())
        } else {
            val scrollHeight = scrollView.measuredHeight
            val withTitle = scrollHeight + titleText.measuredHeight
            val withSubtitle = withTitle + subtitle.measuredHeight
            val subtitleParams = subtitle.layoutParams as? ViewGroup.MarginLayoutParams
            val margin = subtitleParams?.topMargin ?: 0
            val total = withSubtitle + margin
            val withAdded = total + addedLayout.measuredHeight
            val firstChildHeight = if (addedLayout.childCount != 0) {
                val child = addedLayout.getChildAt(0)
                val childH = child.measuredHeight
                val childParams = child.layoutParams as? ViewGroup.MarginLayoutParams
                val topMargin = childParams?.topMargin ?: 0
                childH - topMargin
            } else {
                0
            }
            // This is the same sum as in the checkbox handler. For example, 400+50+30+8+120 = 608,
            // and subtracting a first pill of 40 with margin 8 gives 576.
            val targetHeight = withAdded - firstChildHeight

            // This is captured before the container is changed, so ScrollAfterLayout can compare
            // the old height with the target.
            val constraintH = itemsContainer.measuredHeight
            // -1 is MATCH_PARENT. Only then is the container pinned and scrolled, so later
            // keystrokes while it is pinned skip the animation.
            if (itemsContainer.layoutParams.height == -1) {
                itemsContainer.layoutParams.height = targetHeight
                val animator = ObjectAnimator.ofInt(scrollView, "scrollY", filterInput.y.toInt())
                animator.duration = 250
                animator.start()
            }
            val items = popover.items
            val filtered = items.filter { item ->
                val text1 = item.displayText.lowercase()
                val text2 = s.toString().lowercase()
                // Matching ignores case and skips selected items; for example, "ca" matches both
                // "Cats" and "Vacation" unless they are selected.
                text1.contains(text2, false) && !item.isSelected && !TextUtils.isEmpty(s.toString())
            }
            // Show at most maxSelections suggestions
            val list = filtered.filterIndexed { index, _ -> index < popover.maxSelections }
            suggestedLayout.setItems(list)
            val runnable = ScrollAfterLayout(constraintH, targetHeight, itemsContainer, scrollView, filterInput, popover, root)
            suggestedLayout.post(runnable)
        }
    }
}
