/*
 * Builds a bottom-sheet fragment for picking choice items. setupActions finds the views in the
 * inflated layout, fills the label, sub-label and hint, and shows the items flagged as selected as
 * pills. It then hands pill clicks, focus changes and typed text to separate handler objects,
 * which all share references to the same views and to this fragment. The save button publishes the
 * current items list through itemsLiveData and dismisses; the close button only dismisses.
 * alignPopover sums measured view heights into a scroll offset, so it gives useful numbers only
 * after the views have been measured.
 */
package app.attributes

import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.MutableLiveData
import com.drarivia.patternlib.hoopla.SelectionPillsLayout
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.res.AdditionalPetType
import app.res.DismissAnimationListener
import app.res.ViewIds
import app.ui.resources.ChoiceItem
import app.ui.resources.GuidelinesBaseFragment
import app.ui.resources.SingleLiveEvent

/**
 * This AttributeAddPopover is used for generating bottom sheet dialogue Fragment that will be shown on click
 *  of add button
 * */
open class AttributeAddPopover() : GuidelinesBaseFragment() {
    /**
     * Fired once the input view has been laid out, at the end of setupActions.
     */
    @JvmField val uiState = SingleLiveEvent<Any>()
    /**
     * Defaults to Int.MAX_VALUE, so no smaller cap is set unless a caller assigns one.
     */
    var maxSelections = Int.MAX_VALUE
    private var label: String = ""
    /**
     * These default to empty strings; an empty subLabel makes setupActions hide the sub-label view
     * entirely.
     */
    private var subLabel: String = ""
    private var hint: String = ""
    /**
     * Holds both selected and unselected entries; only the ones whose isSelected is true are shown
     * as selected pills.
     */
    @JvmField var items: List<ChoiceItem> = listOf()
    @JvmField var saveHidden = false
    /**
     * Seeded with the items value at construction time, which is the empty default, because the
     * secondary constructor assigns items afterwards; from then on it only changes when save is
     * pressed.
     */
    @JvmField val itemsLiveData = MutableLiveData(items)

    /**
     * Fields are filled after the no-arg constructor runs, so setupActions sees these values only
     * for instances built this way.
     */
    constructor(label: String, subLabel: String, hint: String, items: List<ChoiceItem>, saveHidden: Boolean)
            : this() {

        this.label = label
        this.subLabel = subLabel
        this.hint = hint
        this.items = items
        this.saveHidden = saveHidden
    }

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun alignPopover(view: View) {
            // Looks up the same views that setupActions uses, so the view passed in must be the
            // popover's inflated layout root.
            val label = view.findViewById<TextView>(ViewIds.label)
            val subLabel = view.findViewById<TextView>(ViewIds.sub_label)
            val inputTextView = view.findViewById<CareTextInput>(ViewIds.auto_complete)
            val selectedChoices = view.findViewById<SelectionPillsLayout>(ViewIds.selected_values)
            val unselectedChoices = view.findViewById<SelectionPillsLayout>(ViewIds.unselected_values)
            val scrollView = view.findViewById<ScrollView>(ViewIds.parent_scroll_view)
            val parentContainer = view.findViewById<ConstraintLayout>(ViewIds.parent_container)

            // Builds the offset as scroll view + label + sub-label + sub-label top margin +
            // selected pills. For example, 400 + 50 + 30 + 8 + 120 gives 608.
            var newPosition = scrollView.measuredHeight
            newPosition += label.measuredHeight
            newPosition += subLabel.measuredHeight
            val labelParams = subLabel.layoutParams
            // The top margin is counted only when the sub-label has margin-aware layout params;
            // otherwise it adds 0.
            val subLabelParams = if (labelParams is ViewGroup.MarginLayoutParams) {
                labelParams
            } else {
                null
            }
            newPosition += subLabelParams?.topMargin ?: 0
            newPosition += selectedChoices.measuredHeight

            // take the first selected pill's height, less its top margin, off the position
            if (selectedChoices.childCount != 0) {
                var viewMargin = 0
                val childHeight = selectedChoices.getChildAt(0).measuredHeight
                val selectChildParams1 = selectedChoices.getChildAt(0).layoutParams
                val selectChildParams = if (selectChildParams1 is ViewGroup.MarginLayoutParams) {
                    selectChildParams1
                } else {
                    null
                }
                if (selectChildParams != null) {
                    viewMargin = selectChildParams.topMargin
                }

                // Continuing the example, a first pill 40 px tall with an 8 px top margin takes
                // off 32, leaving 576.
                val finalViewHeightWithMargin = childHeight - viewMargin

                newPosition -= finalViewHeightWithMargin
            }

            // Posting to unselectedChoices delays the scroll until that view's queued layout work
            // has run.
            unselectedChoices.post(AttributeScrollTask(
                parentContainer,
                newPosition,
                scrollView,
                inputTextView
            ))
        }
    }


    override fun createView(inflater: LayoutInflater, container: FrameLayout): View {
        // Inflated without attaching it (false), so the container passed in decides where the view
        // goes.
        return inflater.inflate(DismissAnimationListener.attribute_add_button_popover, container, false)
    }

    override fun setupActions(layoutRoot: FrameLayout) {
        val closeButton = layoutRoot.findViewById<ImageView>(ViewIds.close)
        val label = layoutRoot.findViewById<TextView>(ViewIds.label)
        val subLabel = layoutRoot.findViewById<TextView>(ViewIds.sub_label)
        val inputTextView = layoutRoot.findViewById<CareTextInput>(ViewIds.auto_complete)
        val saveButton = layoutRoot.findViewById<Button>(ViewIds.save_btn)
        val selectedChoices = layoutRoot.findViewById<SelectionPillsLayout>(ViewIds.selected_values)
        val unselectedChoices = layoutRoot.findViewById<SelectionPillsLayout>(ViewIds.unselected_values)
        val scrollView = layoutRoot.findViewById<ScrollView>(ViewIds.parent_scroll_view)
        val parentContainer = layoutRoot.findViewById<ConstraintLayout>(ViewIds.parent_container)

        // Uses a safe call, so nothing happens if the fragment has no dialog.
        closeButton.setOnClickListener { dialog?.dismiss() }
        label.text = this.label
        subLabel.text = this.subLabel
        if (TextUtils.isEmpty(this.subLabel)) {
            // GONE rather than INVISIBLE, so the empty sub-label takes up no space in the layout.
            subLabel.visibility = View.GONE
        }
        inputTextView.setHint(hint)
        // Clears the end-icon tint so that the drawable set next is drawn in its own colours.
        inputTextView.textInputLayout.setEndIconTintList(null)
        inputTextView.textInputLayout.setEndIconTintMode(PorterDuff.Mode.MULTIPLY)
        inputTextView.setEndIconDrawable(AdditionalPetType.ic_clear_language)
        inputTextView.textInputLayout.setEndIconOnClickListener {
            // The end icon clears the typed text; the safe call skips this when the text is null.
            inputTextView.textInputEditText.text?.clear()
        }
        saveButton.visibility = if (saveHidden) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // Only the selected items are pushed into selectedChoices here; nothing in this method
        // fills unselectedChoices.
        val selectedItems = arrayListOf<ChoiceItem>()
        items.forEach {
            if (it.isSelected) {
                selectedItems.add(it)
            }
        }
        selectedChoices.setItems(selectedItems)

        // Each handler gets the same view instances and this fragment, so changes one handler
        // makes are visible to the others.
        selectedChoices.setChoiceListener(
            ChoiceToggleHandler(
            this,
            scrollView,
            label,
            subLabel,
            selectedChoices,
            parentContainer,
            saveButton,
            unselectedChoices,
            inputTextView
        ))

        unselectedChoices.setChoiceListener(
            PillSelectionCallback(
            this,
            layoutRoot,
            inputTextView,
            saveButton,
            selectedChoices,
            unselectedChoices
        ))

        inputTextView.onFocusChangeListener = HintFocusListener(
            inputTextView,
            this,
            layoutRoot
        )

        // Single-line input, so pressing Enter does not add a newline to the filter text.
        inputTextView.textInputEditText.setSingleLine(true)
        val textWatcher = TextFilterWatcher(
            unselectedChoices,
            scrollView,
            label,
            subLabel,
            selectedChoices,
            parentContainer,
            inputTextView,
            this,
            layoutRoot
        )
        inputTextView.textInputEditText.addTextChangedListener(textWatcher)
        // Publishes whatever list items refers to at the moment of the click.
        saveButton.setOnClickListener {
            itemsLiveData.value = items
            dialog?.dismiss()
        }

        // Throws if the dialog is null or is not a BottomSheetDialog. Expanding the sheet shows
        // all of it at once, without the user having to drag it up.
        val behavior = BottomSheetBehavior.from(
            (dialog as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                    as FrameLayout
        ).apply {
            setState(BottomSheetBehavior.STATE_EXPANDED)
        }

        // Posting to the parent resets the root height to WRAP_CONTENT after the current layout
        // pass. The cast throws if the root has no parent.
        layoutRoot.parent.let {
            (it as View).post {
                layoutRoot.updateLayoutParams {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }

        val callback = ValueHolder(behavior, 0)
        // setBottomSheetCallback replaces any callback set earlier on this behavior.
        behavior.setBottomSheetCallback(callback)

        inputTextView.post { this@AttributeAddPopover.uiState.value = Unit }
    }

}
