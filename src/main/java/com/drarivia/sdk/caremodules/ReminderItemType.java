package com.drarivia.sdk.caremodules;

/** The kinds of row of the drop-off notes: the list's title, the general section, a note, a day, a divider. */
public enum ReminderItemType {
    TITLE,
    GENERAL,
    NOTE,
    DAY,
    DIVIDER;

    public int getValue() {
        return ordinal();
    }
}
