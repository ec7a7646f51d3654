/*
 * Holds one selectable option with an id, display text, a mutable selected flag and a fixed
 * enabled flag; equals, hashCode and toString cover all four fields. Every constructor funnels
 * into one that decodes a flags bit mask, so callers choose defaults by passing a mask rather than
 * values.
 */
package app.ui.resources;

import helpers.PreferencesHelper;
import kotlin.jvm.internal.Intrinsics;
import strings.HashMixer;

public final class ChoiceItem {
    public final String id;
    public final String displayText;
    public boolean isSelected;
    public final boolean isEnabled;

    /**
     * Bit 4 forces isSelected to false whatever was passed, and isEnabled is true only when bit 8
     * is set. For example, flags 12 = 4 + 8 sets both bits, while flags 0 yields a disabled item
     * that keeps the isSelected argument.
     */
    public ChoiceItem(String id, String displayText, boolean isSelected, int flags) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(displayText, "displayText");
        this.id = id;
        this.displayText = displayText;
        this.isSelected = (flags & 4) != 0 ? false : isSelected;
        this.isEnabled = (flags & 8) != 0;
    }

    /** An enabled item, unselected unless given, as the Kotlin callers create it with the defaults. */
    public ChoiceItem(String id, String displayText) {
        this(id, displayText, false, 12);
    }

    /**
     * Flags 8 sets only the enabled bit, so isSelected is kept as passed.
     */
    public ChoiceItem(String id, String displayText, boolean isSelected) {
        this(id, displayText, isSelected, 8);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChoiceItem)) {
            return false;
        }
        ChoiceItem choiceItem = (ChoiceItem) obj;
        return Intrinsics.areEqual(this.id, choiceItem.id) && Intrinsics.areEqual(this.displayText, choiceItem.displayText) && this.isSelected == choiceItem.isSelected && this.isEnabled == choiceItem.isEnabled;
    }

    /**
     * isSelected is part of both equals and this hash, so flipping it on an item already stored in
     * a hash-based collection changes how that collection finds it.
     */
    @Override
    public final int hashCode() {
        return ((PreferencesHelper.mixHash(this.displayText, this.id.hashCode() * 31, 31) + (this.isSelected ? 1 : 0)) * 31) + (this.isEnabled ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ChoiceItem(id=");
        builder.append(this.id);
        builder.append(", displayText=");
        builder.append(this.displayText);
        builder.append(", isSelected=");
        builder.append(this.isSelected);
        builder.append(", isEnabled=");
        return HashMixer.finish(builder, this.isEnabled, ')');
    }
}
