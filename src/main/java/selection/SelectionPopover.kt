package selection

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.ui.resources.ChoiceItem
import com.drarivia.android.careview.R
import com.drarivia.patternlib.hoopla.SelectionPillsLayout
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import ii.BottomSheetPopOver

/**
 * A bottom sheet to pick one or several of the choices given, shown as pills; typing in its text field shows only the
 * choices whose text holds what is typed. Save hands the choices back with their picked state (resultLiveData) and
 * closes it; the close icon only closes it. A subclass inflates the content (with the ids used below) and names the
 * events it logs.
 */
abstract class SelectionPopover() : BottomSheetPopOver() {
    private var title: String = ""
    private var subLabel: String = ""
    private var hint: String = ""
    private var choices: List<ChoiceItem> = emptyList()
    private var singleSelect = false

    /** The choices with their picked state, posted on Save. */
    val resultLiveData = MutableLiveData<List<ChoiceItem>>()

    constructor(title: String, subLabel: String, hint: String, choices: List<ChoiceItem>, singleSelect: Boolean) : this() {
        this.title = title
        this.subLabel = subLabel
        this.hint = hint
        this.choices = choices
        this.singleSelect = singleSelect
    }

    /** Logs a use of the sheet ("Close", "Save"); nothing by default. */
    open fun logEvent(type: String) {}

    override fun setupViews(rootView: View) {
        rootView.findViewById<TextView>(R.id.title)?.text = title
        rootView.findViewById<TextView>(R.id.label)?.text = subLabel
        val pills = rootView.findViewById<SelectionPillsLayout>(R.id.selected_values)
        pills.setSingleChoiceMode(singleSelect)
        pills.setItems(choices)
        val input = rootView.findViewById<CareTextInput>(R.id.auto_complete)
        input.setHint(hint)
        input.textInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val typed = s?.toString().orEmpty().trim()
                for (i in 0 until pills.childCount) {
                    val pill = pills.getChildAt(i) as TextView
                    pill.visibility = if (pill.text.contains(typed, ignoreCase = true)) View.VISIBLE else View.GONE
                }
            }
        })
        rootView.findViewById<View>(R.id.close).setOnClickListener {
            logEvent("Close")
            dismiss()
        }
        rootView.findViewById<View>(R.id.save_btn).setOnClickListener {
            logEvent("Save")
            resultLiveData.value = pills.items
            dismiss()
        }
    }
}
