/*
 * Routes a click to one of six button pattern companion helpers, choosing by kind and passing the
 * stored ButtonsSelector. The same listener class serves different buttons by being built with
 * different kinds.
 */
package app.ui2;

import android.view.View;

import com.drarivia.testharness.patternlib.buttons.ButtonsAtoms;
import com.drarivia.testharness.patternlib.buttons.ButtonsIcons;
import com.drarivia.testharness.patternlib.buttons.ButtonsMolecules;
import com.drarivia.testharness.patternlib.buttons.ButtonsSelector;
import com.drarivia.testharness.patternlib.buttons.Links;
import com.drarivia.testharness.patternlib.buttons.LinksColorblock;
import com.drarivia.testharness.patternlib.buttons.OverlayButtons;

import app.ui.resources.AdditionalSelectorsTag;

public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;

    public final ButtonsSelector selector;

    /**
     * The selector is passed unchanged to whichever companion the kind selects.
     */
    public ButtonClickListener(ButtonsSelector buttonsSelector, int i) {
        this.kind = i;
        this.selector = buttonsSelector;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        ButtonsSelector buttonsSelector = this.selector;
        // Kinds 0 to 4 call ButtonsAtoms.start, OverlayButtons.launch, ButtonsMolecules.open,
        // Links.show and LinksColorblock.start in that order; the clicked view is never used.
        switch (i) {
            case 0:
                ButtonsSelector.Companion additionalSelectorsTag = ButtonsSelector.Companion;
                ButtonsAtoms.Companion.start(buttonsSelector);
                return;
            case 1:
                ButtonsSelector.Companion additionalSelectorsTag2 = ButtonsSelector.Companion;
                OverlayButtons.Companion.launch(buttonsSelector);
                return;
            case 2:
                ButtonsSelector.Companion additionalSelectorsTag3 = ButtonsSelector.Companion;
                ButtonsMolecules.Companion.open(buttonsSelector);
                return;
            case 3:
                ButtonsSelector.Companion additionalSelectorsTag4 = ButtonsSelector.Companion;
                Links.Companion.show(buttonsSelector);
                return;
            case 4:
                ButtonsSelector.Companion additionalSelectorsTag5 = ButtonsSelector.Companion;
                LinksColorblock.Companion.start(buttonsSelector);
                return;
            // Every other kind, negative values included, goes to ButtonsIcons.launch, so an
            // unexpected kind still makes a call rather than failing.
            default:
                ButtonsSelector.Companion additionalSelectorsTag6 = ButtonsSelector.Companion;
                ButtonsIcons.Companion.launch(buttonsSelector);
                return;
        }
    }
}
