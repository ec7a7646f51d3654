package apphelpers.request;

import com.drarivia.enrollment.core.provider.petcare.BoardingDetails;

/** What the pet-care steps ask of the boarding details they edit. */
public final class CareRequestHelper {
    private CareRequestHelper() {
    }

    /** The boarding home's dogs are not on file yet: the step adds them (and goes on) rather than saving changes. */
    public static boolean isCreateMode(BoardingDetails boarding) {
        return boarding.dogs.isEmpty();
    }
}
