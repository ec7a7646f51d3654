/*
 * Describes each button in a toggle group to accessibility services as one cell of a single-row
 * collection. The button's column is its position among earlier children that are MaterialButtons
 * and for which the group's `c` returns true, and the cell is marked selected when the button is
 * checked.
 */
package button;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ToggleGroupAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final MaterialButtonToggleGroup toggleGroup;

    public ToggleGroupAccessibilityDelegate(MaterialButtonToggleGroup materialButtonToggleGroup) {
        this.toggleGroup = materialButtonToggleGroup;
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
        int i = MaterialButtonToggleGroup.J;
        MaterialButtonToggleGroup materialButtonToggleGroup = this.toggleGroup;
        materialButtonToggleGroup.getClass();
        MaterialButton materialButton = (MaterialButton) view;
        if (view instanceof MaterialButton) {
            int visibleIndex = 0;
            // Counts qualifying children before the view. For example, with children [button A
            // where `c` is true, a non-button, button B where `c` is false, the view], the view
            // gets column 1.
            for (int child = 0; child < materialButtonToggleGroup.getChildCount(); child++) {
                if (materialButtonToggleGroup.getChildAt(child) == view) {
                    // Row 0 with span 1, the counted column with span 1, not a heading, and
                    // selected equal to the checked state.
                    accessibilityNodeInfoCompat.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(0, 1, visibleIndex, 1, false, materialButton.isChecked()));
                    return;
                }
                if ((materialButtonToggleGroup.getChildAt(child) instanceof MaterialButton) && materialButtonToggleGroup.c(child)) {
                    visibleIndex++;
                }
            }
        }
        // Reached when the view is not a MaterialButton or is not found among the children, so the
        // column is reported as -1.
        int index = -1;
        accessibilityNodeInfoCompat.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(0, 1, index, 1, false, materialButton.isChecked()));
    }
}
