/*
 * Click listener that picks one of four selector pages by an integer kind fixed when it is built,
 * then starts that page from the selection screen, which is both the Intent's context and the
 * starting activity.
 */
package navigation;

import android.content.Intent;
import android.view.View;

import com.drarivia.testharness.patternlib.selectors.AdditionalSelectors;
import com.drarivia.testharness.patternlib.selectors.RangeSelectors;
import com.drarivia.testharness.patternlib.selectors.SelectionScreen;
import com.drarivia.testharness.patternlib.selectors.Selectors;
import com.drarivia.testharness.patternlib.selectors.Steppers;

/**
 * The selection screen's rows: kind 0 opens the selectors, 1 the additional selectors, 2 the
 * steppers and any other kind the range selectors.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final SelectionScreen screen;
    public final int kind;

    public ToggleClickListener(SelectionScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Every branch, default included, assigns page, so it is never null when the Intent is
        // built.
        Class<?> page;
        switch (kind) {
            case 0:
                page = Selectors.class;
                break;
            case 1:
                page = AdditionalSelectors.class;
                break;
            case 2:
                page = Steppers.class;
                break;
            default:
                page = RangeSelectors.class;
                break;
        }
        // The page is pushed on top of the selection screen; this listener asks for no result
        // back.
        screen.startActivity(new Intent(screen, page));
    }
}
