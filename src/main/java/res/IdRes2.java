/*
 * Holds more job screen view ids as plain static ints, set once when the class is first loaded.
 * Unlike IdRes, these fields follow no alphabetical order, so a new one can go anywhere. A name
 * still cannot appear twice, because Java rejects duplicate fields.
 */
package res;

/**
 * The job screens' view ids, one static field per name; each reads the app's R.
 */
public abstract class IdRes2 {
    /**
     * Generic names such as footer, title, toggle and status map to one id for every layout that
     * declares them, so findViewById returns the first matching view under the root it searches.
     */
    public static int footer = com.drarivia.android.careview.R.id.footer;
    public static int profile_img = com.drarivia.android.careview.R.id.profile_img;
    public static int title = com.drarivia.android.careview.R.id.title;
    public static int toggle = com.drarivia.android.careview.R.id.toggle;
    public static int textview_cta = com.drarivia.android.careview.R.id.textview_cta;
    public static int upgrade_cta = com.drarivia.android.careview.R.id.upgrade_cta;
    public static int not_now_text = com.drarivia.android.careview.R.id.not_now_text;
    public static int ok_button = com.drarivia.android.careview.R.id.ok_button;
    public static int primary_description = com.drarivia.android.careview.R.id.primary_description;
    public static int provide_profile_image = com.drarivia.android.careview.R.id.provide_profile_image;
    public static int provider_address = com.drarivia.android.careview.R.id.provider_address;
    public static int provider_name = com.drarivia.android.careview.R.id.provider_name;
    public static int secondary_description = com.drarivia.android.careview.R.id.secondary_description;
    public static int action_filter = com.drarivia.android.careview.R.id.action_filter;
    /**
     * These three hybrid2 ids are kept here rather than in IdRes, so code that needs them and the
     * card's ids reads from both holders.
     */
    public static int hybrid2_message_text = com.drarivia.android.careview.R.id.hybrid2_message_text;
    public static int hybrid2_submit_button = com.drarivia.android.careview.R.id.hybrid2_submit_button;
    public static int hybrid2_title_text = com.drarivia.android.careview.R.id.hybrid2_title_text;
    public static int job_header_fragment = com.drarivia.android.careview.R.id.job_header_fragment;
    public static int profile_header = com.drarivia.android.careview.R.id.profile_header;
    /**
     * address_text and distance_text differ from provider_address above, and each is its own id.
     */
    public static int address_text = com.drarivia.android.careview.R.id.address_text;
    public static int distance_text = com.drarivia.android.careview.R.id.distance_text;
    public static int day_text = com.drarivia.android.careview.R.id.day_text;
    public static int posted_block = com.drarivia.android.careview.R.id.posted_block;
    public static int status = com.drarivia.android.careview.R.id.status;
    public static int company_name = com.drarivia.android.careview.R.id.company_name;
    public static int applications = com.drarivia.android.careview.R.id.applications;
    public static int credits = com.drarivia.android.careview.R.id.credits;
}
