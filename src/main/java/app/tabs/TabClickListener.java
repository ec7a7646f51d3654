/*
 * Click handler that opens one of two navigation screens for its selector, chosen by a tab kind
 * fixed at construction.
 */
package app.tabs;

import android.view.View;


import com.drarivia.testharness.patternlib.navigation.BottomBarActivity;
import com.drarivia.testharness.patternlib.navigation.NavigationSelector;
import com.drarivia.testharness.patternlib.navigation.Tabs;

public final class TabClickListener implements View.OnClickListener {
    /**
     * Only whether this is zero matters to onClick.
     */
    public final int tabKind;
    public final NavigationSelector selector;

    public TabClickListener(NavigationSelector selector, int tabKind) {
        this.tabKind = tabKind;
        this.selector = selector;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.tabKind;
        // Kind 0 starts the Tabs screen; any other value, positive or negative, starts the
        // bottom-bar activity.
        if (kind != 0) {
            NavigationSelector.Companion companion = NavigationSelector.Companion;
            BottomBarActivity.Companion.start(this.selector);
        } else {
            NavigationSelector.Companion companion = NavigationSelector.Companion;
            Tabs.Companion.start(this.selector);
        }
    }
}
