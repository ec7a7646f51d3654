/*
 * Defines the four barrel modes and keeps a Kotlin enum-entries list built from values().
 */
package com.drarivia.patternlib;

public enum BarrelMode {

    SINGLE_BARREL,
    DOUBLE_BARREL,
    THREE_BARRELS,
    CALENDAR_MODE;

    private static final kotlin.enums.EnumEntries $ENTRIES;

    static  {

        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }

}
