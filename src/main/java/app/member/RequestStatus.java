/*
 * Request lifecycle states, each carrying the string that getValue returns.
 */
package app.member;

public enum RequestStatus {
    NONE(""), REQUESTED("REQUESTED"), RESPONSE_FAILED("RESPONSE_FAILED"), COMPLETED("COMPLETED"), CANCELLED("CANCELLED"), INACTIVE("INACTIVE");

    private final String mValue;

    private RequestStatus(String val) {
        mValue = val;
    }

    public final String getValue() {
        return mValue;
    }
}
