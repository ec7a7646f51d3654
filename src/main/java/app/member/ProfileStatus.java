/*
 * Lists the profile status values, each paired with the same text as its name.
 */
package app.member;

public enum ProfileStatus {
    INCOMPLETE("INCOMPLETE"),
    NEW("NEW"),
    ACTIVE("ACTIVE"),
    INACTIVE("INACTIVE"),
    CLOSED("CLOSED");

    private final String mValue;

    ProfileStatus(String str) {
        this.mValue = str;
    }

    public final String getValue() {
        return this.mValue;
    }

    /**
     * Throws NullPointerException when given null.
     */
    public static String stringOf(ProfileStatus profileStatus) {
        return profileStatus.mValue;
    }
}
