/*
 * Gives the provider profile view's code one place to read the app module's string resource ids
 * from. Each field is a non-final static int, so its value is copied from R.string when the class
 * is initialized instead of being inlined where it is read. For the same reason no field is a
 * compile-time constant, and none can be a case label in a Java switch. The class is abstract and
 * has only static fields, so callers read the fields and do not create an instance directly.
 */
package shared.app.profile;

/**
 * The provider profile view's strings, one static field per name; each reads the app's R.string.
 */
public abstract class StringRes {
    /**
     * Each value is an integer resource id, not text. Turning it into text needs a lookup through
     * a Context or Resources, such as getString(id). The line compiles only while R.string has a
     * resource of this exact name.
     */
    public static int type_of_school = com.drarivia.android.careview.R.string.type_of_school;
    public static int availability_header = com.drarivia.android.careview.R.string.availability_header;
    public static int bgc_screening_body = com.drarivia.android.careview.R.string.bgc_screening_body;
    public static int bgc_screening_body_without_carecheck = com.drarivia.android.careview.R.string.bgc_screening_body_without_carecheck;
    public static int carecheck_date = com.drarivia.android.careview.R.string.carecheck_date;
    public static int caregivers_like_provider = com.drarivia.android.careview.R.string.caregivers_like_provider;
    /**
     * child and children are two separate single-string ids, not one plurals resource. Which one
     * to read for a given count is decided wherever they are used.
     */
    public static int child = com.drarivia.android.careview.R.string.child;
    public static int children = com.drarivia.android.careview.R.string.children;
    public static int crc = com.drarivia.android.careview.R.string.crc;
    public static int last_updated_label = com.drarivia.android.careview.R.string.last_updated_label;
    /**
     * There are eight merch_ ids, from cleaning through transportation. Each one must match a
     * resource in R.string, so adding or removing one here has to match the app's resources.
     */
    public static int merch_cleaning = com.drarivia.android.careview.R.string.merch_cleaning;
    public static int merch_companion = com.drarivia.android.careview.R.string.merch_companion;
    public static int merch_dog_walking = com.drarivia.android.careview.R.string.merch_dog_walking;
    public static int merch_groceries = com.drarivia.android.careview.R.string.merch_groceries;
    public static int merch_meal_prep = com.drarivia.android.careview.R.string.merch_meal_prep;
    public static int merch_moving = com.drarivia.android.careview.R.string.merch_moving;
    public static int merch_personal_assistant = com.drarivia.android.careview.R.string.merch_personal_assistant;
    public static int merch_transportation = com.drarivia.android.careview.R.string.merch_transportation;
    public static int min_hrs_booking_label = com.drarivia.android.careview.R.string.min_hrs_booking_label;
    public static int mvr = com.drarivia.android.careview.R.string.mvr;
    public static int no_general_availability_label = com.drarivia.android.careview.R.string.no_general_availability_label;
    public static int not_on_file = com.drarivia.android.careview.R.string.not_on_file;
    public static int on_file = com.drarivia.android.careview.R.string.on_file;
    public static int one_time_availability_label = com.drarivia.android.careview.R.string.one_time_availability_label;
    public static int purchase = com.drarivia.android.careview.R.string.purchase;
    public static int recurring_header_label = com.drarivia.android.careview.R.string.recurring_header_label;
    /**
     * There are three variants of the recurring header: plain, end_dated and start_dated, each a
     * distinct resource id.
     */
    public static int recurring_header_label_end_dated = com.drarivia.android.careview.R.string.recurring_header_label_end_dated;
    public static int recurring_header_label_start_dated = com.drarivia.android.careview.R.string.recurring_header_label_start_dated;
    public static int request = com.drarivia.android.careview.R.string.request;
    /**
     * The field keeps the resource's spelling exactly as it is in R.string. Renaming only one side
     * breaks the build.
     */
    public static int safty_center = com.drarivia.android.careview.R.string.safty_center;
    public static int yrs_of_experience = com.drarivia.android.careview.R.string.yrs_of_experience;
    public static int bgc_hyperlink = com.drarivia.android.careview.R.string.bgc_hyperlink;
    public static int bgc_title = com.drarivia.android.careview.R.string.bgc_title;
    public static int install_web_browser = com.drarivia.android.careview.R.string.install_web_browser;
    public static int unable_to_send_message_now = com.drarivia.android.careview.R.string.unable_to_send_message_now;
    public static int payment_light_header = com.drarivia.android.careview.R.string.payment_light_header;
}
