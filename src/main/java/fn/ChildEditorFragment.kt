/*
 * Builds its form in code: a name field and a Save button. Save appends the trimmed name to the
 * shared model's children and hands that list to select.
 */
package fn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.drarivia.scheduling.R
import dn.ChildPickerViewModel

/** The child picker's editor: names a child to add; Save picks the children offered with the new one. */
class ChildEditorFragment : Fragment() {
    /**
     * Scoped to the activity, so the picker screens that use it share this model and its children.
     */
    private val viewModel: ChildPickerViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val form = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // Both views get ids, so the platform can restore the typed name when the view is
        // recreated.
        val name = EditText(requireContext()).apply { id = R.id.child_picker_name; setHint(R.string.child_picker_name) }
        form.addView(name)
        form.addView(Button(requireContext()).apply {
            id = R.id.child_picker_save
            setText(R.string.child_picker_save)
            setOnClickListener {
                val added = name.text.toString().trim()
                // A blank or whitespace-only name is ignored, and select is not called.
                if (added.isNotEmpty()) viewModel.select(viewModel.children + added)
            }
        })
        return form
    }
}
