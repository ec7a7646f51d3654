/*
 * Click handler for the test-harness UiElementsSelector, where kind picks which component screen
 * to open: 0 opens Spinners, 1 Dividers, 2 UiElements, and any other value UiElementsTwo. The
 * clicked View is ignored. The stored selector is what gets passed to each Companion open method.
 */
package app.testharness.ui;

import android.view.View;


import com.drarivia.testharness.patternlib.ui_elements.Dividers;
import com.drarivia.testharness.patternlib.ui_elements.Spinners;
import com.drarivia.testharness.patternlib.ui_elements.UiElements;
import com.drarivia.testharness.patternlib.ui_elements.UiElementsSelector;
import com.drarivia.testharness.patternlib.ui_elements.UiElementsTwo;

public final class UiElementsSelectorClickListener implements View.OnClickListener {
    public final int kind;
    public final UiElementsSelector selector;

    public UiElementsSelectorClickListener(UiElementsSelector uiElementsSelector, int i) {
        this.kind = i;
        this.selector = uiElementsSelector;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        UiElementsSelector uiElementsSelector = this.selector;
        // Any value above 2 or below 0 falls to the default branch, so an unexpected kind opens
        // UiElementsTwo rather than failing.
        switch (i) {
            case 0:
                UiElementsSelector.Companion videoStatus = UiElementsSelector.Companion;
                // Each branch throws at once if the selector is null, before any navigation
                // starts.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uiElementsSelector, "this$0");
                Spinners.Companion.openSpinners(uiElementsSelector);
                return;
            case 1:
                UiElementsSelector.Companion videoStatus2 = UiElementsSelector.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uiElementsSelector, "this$0");
                Dividers.Companion.openDividers(uiElementsSelector);
                return;
            case 2:
                UiElementsSelector.Companion videoStatus3 = UiElementsSelector.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uiElementsSelector, "this$0");
                UiElements.Companion.openUiElements(uiElementsSelector);
                return;
            default:
                UiElementsSelector.Companion videoStatus4 = UiElementsSelector.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uiElementsSelector, "this$0");
                UiElementsTwo.Companion.openUiElementsTwo(uiElementsSelector);
                return;
        }
    }
}
