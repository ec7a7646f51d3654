/*
 * Maps provider apply-state text to enum values.
 */
package app.member;

public enum ProviderApplyState {
    UNKNOWN("UNKNOWN"),
    NO_PROFILE("NO_PROFILE"),
    NOT_APPROVED("NOT_APPROVED"),
    ALREADY_APPLIED("ALREADY_APPLIED"),
    FREE_GATED_PROVIDER("FREE_GATED_PROVIDER"),
    PAY_LATER_PROVIDER("PAY_LATER_PROVIDER");
    
    private String mValue;

    private ProviderApplyState(String str) {
        this.mValue = str;
    }

    public final String getValue() {
        return this.mValue;
    }

    /**
     * Matching is exact and case-sensitive: null or unmatched text, such as already_applied, gives
     * UNKNOWN rather than an error.
     */
    public static ProviderApplyState fromString(String str) {
        for (ProviderApplyState providerApplyState : values()) {
            if (str != null && str.equals(providerApplyState.mValue)) {
                return providerApplyState;
            }
        }
        return UNKNOWN;
    }
}
