/*
 * Lists booking kinds with the wire text that BookingAttachment matches through getValue; VIDEO is
 * sent as "VIDEO_CALL" and UNKNOWN as "UNDECIDED".
 */
package app.booking.model;

public enum BookingType {
    UNKNOWN("UNDECIDED"),
    PHONE("PHONE"),
    IN_PERSON("IN_PERSON"),
    JOB("JOB"),
    VIDEO("VIDEO_CALL");
    
    private final String mValue;

    BookingType(String str) {
        mValue = str;
    }

    public final String getValue() {
        return mValue;
    }
}
