/*
 * Exposes a bottom-sheet state change as an accessibility action: perform moves the stored
 * CareBottomSheetBehavior to the state fixed at construction, ignores the view and arguments, and
 * always reports the action as handled by returning true.
 */
package app.ui.resources;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.drarivia.patternlib.hoopla.CareBottomSheetBehavior;

public final class BehaviorAccessibilityCommand implements AccessibilityViewCommand {
    public final CareBottomSheetBehavior behavior;
    public final int state;

    public BehaviorAccessibilityCommand(CareBottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        this.behavior.setState(this.state);
        return true;
    }
}
