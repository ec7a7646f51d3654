/*
 * Sides a swipe can come from, each carrying an explicit index 0 to 2 that matches its declaration
 * order.
 */
package app.ui.resources;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SwipeSide {
    LEFT(0),
    RIGHT(1),
    BOTH(2);
    
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int index;

    SwipeSide(int i) {
        this.index = i;
    }

    /**
     * The index is stored separately from the ordinal, so reordering the constants would not
     * change it.
     */
    public final int getIndex() {
        return this.index;
    }
}
