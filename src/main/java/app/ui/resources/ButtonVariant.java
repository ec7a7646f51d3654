/*
 * Three button variants, each carrying an explicit index, 0 to 2 in declaration order, which
 * getIndex returns unchanged.
 */
package app.ui.resources;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ButtonVariant {
    HOLLOW(0),
    FILLED(1),
    LINK(2);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int index;

    ButtonVariant(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }
}
