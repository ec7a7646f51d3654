/*
 * Kinds of enrollment entry a member's free-gated status can name, or NONE.
 */
package app.member;

public enum EnrollmentEntry {
    NONE(""),
    FREE_GATED_INCOMPLETE("FREE_GATED_INCOMPLETE"),
    FREE_GATED_STATUS("FREE_GATED_STATUS");

    private final String mValue;

    EnrollmentEntry(String str) {
        this.mValue = str;
    }
}
