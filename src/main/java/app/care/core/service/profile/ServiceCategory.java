package app.care.core.service.profile;

/** A kind of care, by the service key the server uses (CHILDCARE, PETCAREXX, ...). */
public enum ServiceCategory {
    UNKNOWN(""),
    CHILD_CARE("CHILDCARE"),
    SPECIAL_NEEDS("SPCLNEEDS"),
    TUTORING("TUTORINGX"),
    PET_CARE("PETCAREXX"),
    HOUSEKEEPING("HOUSEKEEP"),
    ERRANDS("CAREGIGSX"),
    SENIOR_CARE("SENIRCARE");

    public final String key;

    ServiceCategory(String key) {
        this.key = key;
    }

    /** As fromKey: the category of a service id. */
    public static ServiceCategory fromServiceId(String serviceId) {
        return fromKey(serviceId);
    }

    /** The service id of a category, null for none. */
    public static String toServiceId(ServiceCategory category) {
        return category == null ? null : category.key;
    }

    /** The category of a service key; a key this app does not know is UNKNOWN. */
    public static ServiceCategory fromKey(String key) {
        for (ServiceCategory category : values()) {
            if (category.key.equalsIgnoreCase(key)) {
                return category;
            }
        }
        return UNKNOWN;
    }
}
