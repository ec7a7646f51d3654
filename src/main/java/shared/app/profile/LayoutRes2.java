/*
 * Collects the provider profile's layout resource ids as plain static ints copied from R.layout
 * when the class first loads; being non-final, they are read at run time rather than inlined, and
 * each names a whole layout to inflate, not a view to look up.
 */
package shared.app.profile;

/**
 * The provider profile view's layouts, one static field per name; each reads the app's R.layout.
 */
public abstract class LayoutRes2 {
    public static int profile_availability_footer = com.drarivia.android.careview.R.layout.profile_availability_footer;
    /**
     * Shares its name with a view id in IdRes, but R.layout and R.id are separate classes, so the
     * two values differ and are not interchangeable.
     */
    public static int profile_availability_header = com.drarivia.android.careview.R.layout.profile_availability_header;
    public static int profile_availability_label = com.drarivia.android.careview.R.layout.profile_availability_label;
    public static int profile_babysitting_rate_item = com.drarivia.android.careview.R.layout.profile_babysitting_rate_item;
    public static int profile_education = com.drarivia.android.careview.R.layout.profile_education;
    public static int profile_hourly_rate = com.drarivia.android.careview.R.layout.profile_hourly_rate;
    public static int profile_one_time_availability = com.drarivia.android.careview.R.layout.profile_one_time_availability;
    /**
     * As with profile_availability_header, this layout id and IdRes's profile_payments_footer view
     * id are different values.
     */
    public static int profile_payments_footer = com.drarivia.android.careview.R.layout.profile_payments_footer;
    public static int profile_safety_and_verifications = com.drarivia.android.careview.R.layout.profile_safety_and_verifications;
    public static int profile_screenings_and_verifications = com.drarivia.android.careview.R.layout.profile_screenings_and_verifications;
    public static int profile_side_jobs = com.drarivia.android.careview.R.layout.profile_side_jobs;
    /**
     * profile_similar_caregiver_item and profile_similar_caregivers differ by one word and are
     * distinct layouts; picking the wrong one inflates a different view tree.
     */
    public static int profile_similar_caregiver_item = com.drarivia.android.careview.R.layout.profile_similar_caregiver_item;
    public static int profile_similar_caregivers = com.drarivia.android.careview.R.layout.profile_similar_caregivers;
    public static int profile_workhistory_container = com.drarivia.android.careview.R.layout.profile_workhistory_container;
    public static int profile_workhistory_item = com.drarivia.android.careview.R.layout.profile_workhistory_item;
    public static int provider_profile_side_job_item = com.drarivia.android.careview.R.layout.provider_profile_side_job_item;
    /**
     * The last four fields fall outside the alphabetical run above, so look through the whole list
     * when searching for a layout.
     */
    public static int profile_recurring_availability = com.drarivia.android.careview.R.layout.profile_recurring_availability;
    public static int profile_verified_info = com.drarivia.android.careview.R.layout.profile_verified_info;
    public static int badges_popup = com.drarivia.android.careview.R.layout.badges_popup;
    public static int covid19_household_popup = com.drarivia.android.careview.R.layout.covid19_household_popup;
}
