package ids;

/** The dashboard job screen's string ids; each reads the app's R.string. */
public abstract class StringIds {
    public static int customize_job_title = com.drarivia.android.careview.R.string.customize_job_title;
}
