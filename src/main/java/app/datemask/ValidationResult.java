/*
 * Possible validation outcomes; both validators here return HANDLED on every path and report
 * results on the view instead.
 */
package app.datemask;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ValidationResult {
    NONE,
    HANDLED,
    SHOW_ERROR,
    SUCCESS;

    private static final EnumEntries<ValidationResult> entries;

    static {
        ValidationResult[] values = ValidationResult.values();
        entries = EnumEntriesKt.enumEntries(values);
    }

    ValidationResult() {
    }
}
