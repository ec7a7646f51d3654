/*
 * Builds the picker's view in code from the children that the activity-scoped ChildPickerViewModel
 * offers. Done hands back the labels of the ticked boxes through select, and the same view model
 * instance is shared with the hosting activity.
 */
package hn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.drarivia.scheduling.R
import dn.ChildPickerViewModel

/** The child picker's list: a check box for each child offered, all picked at first; Done picks the ticked ones. */
class ChildSelectionFragment : Fragment() {
    private val viewModel: ChildPickerViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // The boxes are kept in the same order as viewModel.children, so the selection keeps that
        // order.
        val boxes = viewModel.children.map { child ->
            CheckBox(requireContext()).apply { text = child; isChecked = true }.also { list.addView(it) }
        }
        list.addView(Button(requireContext()).apply {
            id = R.id.child_picker_done
            setText(R.string.child_picker_done)
            // Each child is passed back by its box's label. With children [A, B, C] and B
            // unticked, select receives [A, C]. Unticking every box passes an empty list.
            setOnClickListener { viewModel.select(boxes.filter { it.isChecked }.map { it.text.toString() }) }
        })
        return list
    }
}
