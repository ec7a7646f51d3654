/*
 * Names the view state sets used to pick a button drawable, each entry holding the state array it
 * matches; DEFAULT holds an empty array.
 */
package app.ui.resources;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ButtonDrawableState {
    PRESSED(new int[]{16842919}),
    FOCUSED(new int[]{16842908}),
    /**
     * In an Android state set a negative entry matches when that state is absent.
     */
    DISABLED(new int[]{-16842910}),
    CHECKED(new int[]{16842912}),
    DEFAULT(new int[0]);
    
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int[] state;

    ButtonDrawableState(int[] iArr) {
        this.state = iArr;
    }

    /**
     * Returns the stored array itself, so changing it changes the constant for every caller.
     */
    public final int[] getState() {
        return this.state;
    }
}
