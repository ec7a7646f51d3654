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

    /** The kinds of care under the names the provider sign-up's last screen gives them. */
    public static final ServiceType childcare = CHILD_CARE;
    public static final ServiceType specialneeds = SPL_NEEDS;
    public static final ServiceType tutoring = TUTORING;
    public static final ServiceType petcare = PET_CARE;
    public static final ServiceType housekeeping = HOUSE_KEEPING;
    public static final ServiceType seniorcare = SENIOR_CARE;

    private final String mValue;

    ServiceType(String str) {
        this.mValue = str;
    }

    public final String getValue() {
        return this.mValue;
    }

    /** The identifier, under the name the post-a-job pages read it by. */
    public final String value() {
        return this.mValue;
    }
}
