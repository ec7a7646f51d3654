/*
 * Lists booking type constants whose rawValue repeats the constant name, and registers four of
 * them with an Apollo EnumType.
 */
package booking;

import com.apollographql.apollo3.api.EnumType;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

//InstantBookingType
public enum InstantBookingType {
    CONTRACT("CONTRACT"),
    INVALID("INVALID"),
    ONE_TIME("ONE_TIME"),
    RECURRING("RECURRING"),
    UNKNOWN__("UNKNOWN__");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final InstantBookingTypeCompanion Companion = new InstantBookingTypeCompanion();
    private static final EnumType type;

    static {
        // UNKNOWN__ is left off this hand-written list; a new constant must be added here too to
        // appear in the type.
        List names = CollectionsKt.listOf(new String[]{"CONTRACT", "INVALID", "ONE_TIME", "RECURRING"});
        type = new EnumType("InstantBookingType", names);
    }

    private final String rawValue;

    private InstantBookingType(String rawValue) {
        this.rawValue = rawValue;
    }
}
