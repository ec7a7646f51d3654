package booking;

import cache.CacheStore;

import app.camera.AppUtils;

import entries.EnumEntryList;
import entryfactory.EnumEntriesFactory;

//InstantBookingType
public enum InstantBookingType {
    /**
     * Raw values match the constant names exactly.
     */
    CONTRACT("CONTRACT"),
    INVALID("INVALID"),
    ONE_TIME("ONE_TIME"),
    RECURRING("RECURRING"),
    /**
     * UNKNOWN__ is not among the names passed to registerNames below.
     */
    UNKNOWN__("UNKNOWN__");

    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.fromValues(values());
    public static final InstantBookingTypeCompanion Companion = new InstantBookingTypeCompanion();
    private static final CacheStore type;

    static {
        // Registers every name except UNKNOWN__, in declaration order.
        AppUtils.registerNames(new String[]{"CONTRACT", "INVALID", "ONE_TIME", "RECURRING"});
        type = new CacheStore("InstantBookingType", 0);
    }

    private final String rawValue;

    private InstantBookingType(String rawValue) {
        this.rawValue = rawValue;
    }
}
