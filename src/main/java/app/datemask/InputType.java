/*
 * Kinds of input a masked field can be set up for; declaration order fixes each constant's
 * ordinal, which InputTypeSwitchMap uses as its index.
 */
package app.datemask;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InputType {
    GENERIC,
    DATE,
    PHONE,
    CREDIT_CARD,
    SSN,
    PASSWORD,
    VERIFICATION,
    EXPIRY,
    RATE,
    MONTH_OF_YEAR;

    public static final InputTypeCompanion Companion;
    private static final EnumEntries<InputType> entries;

    static {
        InputType[] values = InputType.values();
        entries = EnumEntriesKt.enumEntries(values);
        Companion = new InputTypeCompanion();
    }

    InputType() {
    }
}
