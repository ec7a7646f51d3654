package ids;

/** The dashboard job screen's view ids; each reads the app's R.id. */
public abstract class ViewIds {
    public static int title = com.drarivia.android.careview.R.id.title;
    public static int post_job_title = com.drarivia.android.careview.R.id.post_job_title;
    public static int action_update = com.drarivia.android.careview.R.id.action_update;
    public static int parent = com.drarivia.android.careview.R.id.parent;
}
