/*
 * Opens one list element demo screen per row. The ListSelector serves both as the intent's context
 * and as the activity that starts it.
 */
package lists;

import android.content.Intent;
import android.view.View;

import com.drarivia.testharness.patternlib.list_elements.ChargesActivity;
import com.drarivia.testharness.patternlib.list_elements.DisplayListActivity;
import com.drarivia.testharness.patternlib.list_elements.ListSelector;
import com.drarivia.testharness.patternlib.list_elements.NavigationListElementsActivity;
import com.drarivia.testharness.patternlib.list_elements.SelectableListActivity;

/**
 * The list elements menu's rows: kind 0 opens the charges, 1 the display list, 2 the navigation
 * list and any other kind the selectable list elements.
 */
public final class ListSelectorClickListener implements View.OnClickListener {
    public final ListSelector selector;
    public final int kind;

    public ListSelectorClickListener(ListSelector selector, int kind) {
        this.selector = selector;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Class<?> page;
        // A kind outside 0 to 2, such as -1 or 7, falls to the default, so no kind is left without
        // a screen.
        switch (kind) {
            case 0:
                page = ChargesActivity.class;
                break;
            case 1:
                page = DisplayListActivity.class;
                break;
            case 2:
                page = NavigationListElementsActivity.class;
                break;
            default:
                page = SelectableListActivity.class;
                break;
        }
        // An explicit intent: the class alone picks the screen, and no extras are passed.
        selector.startActivity(new Intent(selector, page));
    }
}
