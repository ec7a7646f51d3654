package careapp.core.main.data;

/**
 * The job types of the post-a-job picker, read as the job screens need them: the vertical a type posts under, its
 * category, and whether that job gets the seeker's own (Compose) screens rather than the classic form.
 */
public final class Jobs {
    /** The vertical a picker job type posts under: the weekend pet sitter is a pet-care job. */
    public static String verticalOf(String jobType) {
        return "WEEKEND_PETCAREXX".equals(jobType) ? "PETCAREXX" : jobType;
    }

    /** Every job the picker posts is a general job (care on call is booked elsewhere). */
    public static String categoryOf(String jobType) {
        return "GENERAL";
    }

    /** The seeker's own job screens cover general child-care jobs; the other jobs keep the classic ones. */
    public static boolean shouldShowSeekerView(String vertical, String category) {
        return "CHILDCARE".equals(vertical) && "GENERAL".equals(category);
    }
}
