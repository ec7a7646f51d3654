/*
 * Job status codes keyed by the values O, S and C. fromValue returns UNKNOWN for null or unmatched
 * input.
 */
package app.member;

public enum JobStatus {
    UNKNOWN("UNKNOWN"),
    OPEN("O"),
    SUSPENDED("S"),
    CLOSE("C");

    private String mValue;

    private JobStatus(final String value) {
        mValue = value;
    }

    public static JobStatus fromValue(String val) {
        for (JobStatus status : JobStatus.values()) {
            if (val != null && val.equals(status.mValue)) {
                return status;
            }
        }

        return UNKNOWN;
    }
}
