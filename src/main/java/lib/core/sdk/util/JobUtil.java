package lib.core.sdk.util;

/** Job helpers of the classic compose screen. */
public final class JobUtil {
    private JobUtil() {
    }

    /** Whether a service id names the given job category (ids compare without case). */
    public static boolean matchesServiceType(String serviceId, String categoryId) {
        return serviceId != null && serviceId.equalsIgnoreCase(categoryId);
    }
}
