/*
 * Updates the selector activity's summary text when a pill selection changes: kind 0 shows all
 * chosen multi-select keys, any other kind shows the single-select item.
 */
package app.attribute

import android.view.View
import avatarbinding.HooplaAvatarBinding as ActivityHooplaMultiSelectorBinding
import com.drarivia.testharness.hoopla.HooplaMultiSelectorActivity

class SelectionChangeListener(val activity: HooplaMultiSelectorActivity, val kind: Int) : (String, Boolean, View) -> Unit {
    override operator fun invoke(selectedItem: String, didAdd: Boolean, view: View) {
        when (kind) {
            0 -> {
                val binding: ActivityHooplaMultiSelectorBinding = activity.binding
                // Keeps keys whose value is true, joined with ", "; e.g. {A=true, B=false, C=true}
                // shows "A, C".
                binding.summaryText.setText(
                    binding.multiPills.selection.filterValues { it }.map { it.key }.joinToString(", ")
                )
            }
            else -> {
                val binding2: ActivityHooplaMultiSelectorBinding = activity.binding
                // The callback's own arguments are ignored; the text is read from the pills.
                binding2.singleText.setText(binding2.singlePills.selectedItem)
            }
        }
    }
}
