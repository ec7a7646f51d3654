/*
 * Defines booking status constants, each storing its own name as rawValue, plus an Apollo EnumType
 * that describes the GraphQL enum by name and value list.
 */
package booking;

import com.apollographql.apollo3.api.EnumType;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

//CaregiverBookingStatus
public enum CaregiverBookingStatus {
    ACCEPTED("ACCEPTED"),
    CANCELED("CANCELED"),
    COMPLETED("COMPLETED"),
    DECLINED("DECLINED"),
    EXPIRED("EXPIRED"),
    FULFILLED("FULFILLED"),
    INVALID("INVALID"),
    REQUESTED("REQUESTED"),
    REQUEST_CANCELED("REQUEST_CANCELED"),
    UNFULFILLED("UNFULFILLED"),
    /**
     * UNKNOWN__ is the one constant not passed to EnumType, so the type's names list has ten
     * entries, not eleven.
     */
    UNKNOWN__("UNKNOWN__");

    /**
     * Built from values() during class initialization, after all constants exist.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final CaregiverBookingStatusCompanion Companion = new CaregiverBookingStatusCompanion();
    private static final EnumType type;

    static {
        List names = CollectionsKt.listOf(new String[]{"ACCEPTED", "CANCELED", "COMPLETED", "DECLINED", "EXPIRED", "FULFILLED", "INVALID",
                "REQUESTED", "REQUEST_CANCELED", "UNFULFILLED"});
        type = new EnumType("CaregiverBookingStatus", names);
    }

    private final String rawValue;

    private CaregiverBookingStatus(String rawValue) {
        this.rawValue = rawValue;
    }
}
