/*
 * Lists service categories, each with up to three display strings. Entries that pass an int go
 * through the mask constructor, which replaces chosen strings with "" before the three-string
 * constructor stores them. ODD_JOBS passes three strings directly and keeps all of them.
 */
package app.services;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EnumValueType {
    UNKNOWN("", null, 6),
    CHILD_CARE("Child Care", null, 6),
    SPECIAL_NEEDS("Special Needs", "Special Needs Care", 4),
    TUTORING("Tutoring", null, 6),
    PET_CARE("Pet Care", null, 6),
    HOUSEKEEPING("Housekeeping", null, 6),
    ODD_JOBS("Errands & Odd Jobs", "Errands", "Errand Help"),
    SENIOR_CARE("Senior Care", null, 6),
    NANNIES("Nannies", null, 6),
    ONE_TIME_BABYSITTERS("Babysitters (one-time)", null, 6),
    RECURRING_BABYSITTERS("Babysitters (recurring)", null, 6),
    DAY_CARE_LEADS("DAY_CARE_LEADS", null, 6);

    private static final String SERVICE_ID_DAY_CARE_LEADS = "DAY_CARE_LEADS";
    private static final String SERVICE_ID_NANNIES = "CHILDCARE_NANNIES";
    private static final String SERVICE_ID_ONETIME_CHILDCARE = "CHILDCARE_ONETIME";
    private static final String SERVICE_ID_RECURRING_CHILDCARE = "CHILDCARE_RECURRING";

    private final String display1;
    private final String display2;
    private final String display3;
    /**
     * Built from values(), so it lists the constants in declaration order.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final EnumValueTypeCompanion Companion = new EnumValueTypeCompanion();

    /**
     * Each mask bit picks a replacement: bit 1 sets display1 to "", bit 2 sets display2 to "", and
     * bit 4 sets display3 to "" (without it, display3 is null). For CHILD_CARE with mask 6,
     * display1 stays "Child Care" and both others become "". SPECIAL_NEEDS with mask 4 keeps
     * "Special Needs Care".
     */
    private EnumValueType(String display1, String display2, int mask) {
        this((mask & 1) != 0 ? "" : display1, (mask & 2) != 0 ? "" : display2, (mask & 4) == 0 ? null : "");
    }

    private EnumValueType(String display1, String display2, String display3) {
        this.display1 = display1;
        this.display2 = display2;
        this.display3 = display3;
    }
}
