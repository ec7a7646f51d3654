package app.main.enrollment;

/** The enrollment's screens by their step, as the flow's tracking names them. */
public final class EnrollmentActivity {
    /** The address step (CollectLocationActivity): its place in the caregiver's sign-up. */
    public static final int COLLECT_LOCATION_ACTIVITY = ProviderEnrollmentStep.COLLECT_ADDRESS_SCREEN.position;

    private EnrollmentActivity() {
    }
}
