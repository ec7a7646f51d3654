/*
 * Connection kinds, each constant holding the string code passed to it.
 */
package app.member;

public enum ConnectionType {
    UNKNOWN(""),
    CARE_CONNECTION("CARE_CONNECTION"),
    FACEBOOK("CONNECTION");

    private String mValue;

    ConnectionType(String value) {
        mValue = value;
    }

}
