package support.common;

import java.util.List;

import com.drarivia.enrollment.core.provider.petcare.CareService;

/** What the pet-care take-over asks of a caregiver's profile. */
public final class EnrollmentUtils {
    private EnrollmentUtils() {
    }

    /** No service of the profile has its rates yet. */
    public static boolean needsRates(List<CareService> serviceDetails) {
        for (CareService service : serviceDetails) {
            if (!service.values.isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
