/*
 * Lists rate units and their wire text, with UNKNOWN sent as "UNDECIDED"; validateRateUnit scans
 * for an equal value and returns without a result either way.
 */
package app.booking.model;

public enum RateUnit {
    UNKNOWN("UNDECIDED"),
    HOURLY_RATE("HOURLY"),
    NIGHTLY_RATE("NIGHTLY"),
    FLAT_RATE("FLAT_RATE");
    
    private final String mValue;

    RateUnit(String str) {
        mValue = str;
    }

    /**
     * A null argument matches no constant, because equals is called on each stored value, so
     * nothing throws here.
     */
    public static void validateRateUnit(String str) {
        for (RateUnit rateUnit : values()) {
            if (rateUnit.mValue.equals(str)) {
                return;
            }
        }
    }
}
