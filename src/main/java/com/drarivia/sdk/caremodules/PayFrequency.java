package com.drarivia.sdk.caremodules;

/**
 * How often a job schedule pays out; NONE before it is chosen. The display name is the text the
 * frequency rows show and the frequency screen returns.
 */
public enum PayFrequency {
    NONE(""),
    WEEKLY("Weekly"),
    BIWEEKLY("Biweekly");

    private final String displayName;

    PayFrequency(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** Reads a display name or constant name back (case and spaces ignored); NONE when unknown. */
    public static PayFrequency fromValue(String value) {
        if (value == null) {
            return NONE;
        }
        String wanted = value.replace(" ", "").replace("-", "");
        for (PayFrequency frequency : values()) {
            if (frequency != NONE && (frequency.displayName.equalsIgnoreCase(wanted) || frequency.name().equalsIgnoreCase(wanted))) {
                return frequency;
            }
        }
        return NONE;
    }
}
