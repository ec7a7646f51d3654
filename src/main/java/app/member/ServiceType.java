package app.member;

/**
 * Each constant carries its service identifier, and UNKNOWN holds an empty one.
 */
public enum ServiceType {
    UNKNOWN(""),
    CHILD_CARE("CHILDCARE"),
    SPL_NEEDS("SPCLNEEDS"),
    TUTORING("TUTORINGX"),
    PET_CARE("PETCAREXX"),
    HOUSE_KEEPING("HOUSEKEEP"),
    ERRANDS_ODD_JOBS("CAREGIGSX"),
    SENIOR_CARE("SENIRCARE"),
    /**
     * Unlike the other identifiers, this one matches the constant's own name.
     */
    DAY_CARE_LEADS("DAY_CARE_LEADS");

    private final String mValue;

    ServiceType(String str) {
        this.mValue = str;
    }

    public final String getValue() {
        return this.mValue;
    }
}
