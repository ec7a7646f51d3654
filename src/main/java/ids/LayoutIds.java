package ids;

/** The dashboard job screen's layout ids; each reads the app's R.layout. */
public abstract class LayoutIds {
    public static int customize_your_job_post = com.drarivia.android.careview.R.layout.customize_your_job_post;
}
