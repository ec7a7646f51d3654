/*
 * Account user types, each carrying the string that getValue returns.
 */
package app.member;

public enum UserType {
    NONE     (""),
    CONSUMER ("CONSUMER"),
    EMPLOYER ("EMPLOYER");

    private String mValue;

    private UserType(final String value) {
        mValue = value;
    }


    /**
     * Exact, case-sensitive match: any other string gives NONE, and a null argument throws
     * NullPointerException.
     */
    public static UserType fromValue(String v) {
        UserType type =  NONE;
        if (v.equals("CONSUMER")) {
            type = CONSUMER;
        } else if (v.equals("EMPLOYER")) {
            type = EMPLOYER;
        }

        return type;
    }

    public final String getValue() {
        return mValue;
    }
}
