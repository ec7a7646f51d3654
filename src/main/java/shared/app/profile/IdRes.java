/*
 * Collects the provider profile's view ids as plain static ints copied from R.id when the class
 * first loads. Being non-final, they are not compile-time constants, so they cannot serve as
 * switch case labels and are read at run time. Android gives one id value per name across the
 * whole app, so an id singles out a view only when it is looked up inside the profile's own view
 * tree.
 */
package shared.app.profile;

/**
 * The provider profile view's view ids, one static field per name; each reads the app's R.id.
 */
public abstract class IdRes {
    public static int availability_image = com.drarivia.android.careview.R.id.availability_image;
    public static int availability_label = com.drarivia.android.careview.R.id.availability_label;
    /**
     * The capital C is the resource's own spelling; id names are case-sensitive, so bgc_Content
     * and a lowercase bgc_content would be two different ids.
     */
    public static int bgc_Content = com.drarivia.android.careview.R.id.bgc_Content;
    public static int bgc_check_date = com.drarivia.android.careview.R.id.bgc_check_date;
    public static int bgc_options_view_all = com.drarivia.android.careview.R.id.bgc_options_view_all;
    public static int care_pro_image = com.drarivia.android.careview.R.id.care_pro_image;
    public static int caregivers_list_container = com.drarivia.android.careview.R.id.caregivers_list_container;
    public static int caregivers_title = com.drarivia.android.careview.R.id.caregivers_title;
    /**
     * crc_on_file and mvrc_on_file each have a separate request_ id further down; all four are
     * distinct ids.
     */
    public static int crc_on_file = com.drarivia.android.careview.R.id.crc_on_file;
    /**
     * dot, like name and rate below, is a short name that other layouts may also use; they would
     * get the same id value, and findViewById returns the first matching view it meets.
     */
    public static int dot = com.drarivia.android.careview.R.id.dot;
    public static int experience = com.drarivia.android.careview.R.id.experience;
    public static int experience_rate_container = com.drarivia.android.careview.R.id.experience_rate_container;
    public static int favorite_image = com.drarivia.android.careview.R.id.favorite_image;
    public static int flow_layout_side_jobs = com.drarivia.android.careview.R.id.flow_layout_side_jobs;
    public static int footer_info = com.drarivia.android.careview.R.id.footer_info;
    public static int icon_check = com.drarivia.android.careview.R.id.icon_check;
    public static int item_image = com.drarivia.android.careview.R.id.item_image;
    public static int job_desc = com.drarivia.android.careview.R.id.job_desc;
    public static int job_image = com.drarivia.android.careview.R.id.job_image;
    public static int mvrc_on_file = com.drarivia.android.careview.R.id.mvrc_on_file;
    public static int name = com.drarivia.android.careview.R.id.name;
    public static int one_time_availability_booking_label = com.drarivia.android.careview.R.id.one_time_availability_booking_label;
    public static int one_time_availability_label_container = com.drarivia.android.careview.R.id.one_time_availability_label_container;
    public static int one_time_availability_label_header = com.drarivia.android.careview.R.id.one_time_availability_label_header;
    public static int one_time_availability_updated = com.drarivia.android.careview.R.id.one_time_availability_updated;
    public static int one_time_calendar_view = com.drarivia.android.careview.R.id.one_time_calendar_view;
    public static int one_time_divider = com.drarivia.android.careview.R.id.one_time_divider;
    public static int one_time_rate_container = com.drarivia.android.careview.R.id.one_time_rate_container;
    /**
     * The same name also exists in R.layout through LayoutRes2, but that is a layout id with a
     * different value; the two cannot be swapped.
     */
    public static int profile_availability_header = com.drarivia.android.careview.R.id.profile_availability_header;
    public static int profile_email_verified = com.drarivia.android.careview.R.id.profile_email_verified;
    public static int profile_fb_verified = com.drarivia.android.careview.R.id.profile_fb_verified;
    /**
     * Like profile_availability_header, this name is both a view id here and a layout in
     * LayoutRes2, each with its own value.
     */
    public static int profile_payments_footer = com.drarivia.android.careview.R.id.profile_payments_footer;
    public static int profile_phone_verified = com.drarivia.android.careview.R.id.profile_phone_verified;
    public static int profile_school = com.drarivia.android.careview.R.id.profile_school;
    public static int profile_school_type = com.drarivia.android.careview.R.id.profile_school_type;
    public static int profile_twitter_verified = com.drarivia.android.careview.R.id.profile_twitter_verified;
    /**
     * provider_profile_view and provider_profile_scroll_view further down are distinct ids, so a
     * lookup of one never returns the other's view.
     */
    public static int provider_profile_view = com.drarivia.android.careview.R.id.provider_profile_view;
    public static int rate = com.drarivia.android.careview.R.id.rate;
    public static int recurring_availability_container = com.drarivia.android.careview.R.id.recurring_availability_container;
    public static int recurring_availability_label = com.drarivia.android.careview.R.id.recurring_availability_label;
    public static int recurring_availability_updated = com.drarivia.android.careview.R.id.recurring_availability_updated;
    public static int recurring_rate = com.drarivia.android.careview.R.id.recurring_rate;
    public static int recurring_week_day_view = com.drarivia.android.careview.R.id.recurring_week_day_view;
    public static int request_crc = com.drarivia.android.careview.R.id.request_crc;
    public static int request_mvrc = com.drarivia.android.careview.R.id.request_mvrc;
    public static int review_rating_bar = com.drarivia.android.careview.R.id.review_rating_bar;
    /**
     * review_rating_bar_count is an id of its own, not derived from review_rating_bar.
     */
    public static int review_rating_bar_count = com.drarivia.android.careview.R.id.review_rating_bar_count;
    public static int title_check = com.drarivia.android.careview.R.id.title_check;
    public static int workhistory_header = com.drarivia.android.careview.R.id.workhistory_header;
    public static int workhistory_rating_bar = com.drarivia.android.careview.R.id.workhistory_rating_bar;
    public static int workhistory_rating_container = com.drarivia.android.careview.R.id.workhistory_rating_container;
    public static int workhistory_read_review = com.drarivia.android.careview.R.id.workhistory_read_review;
    public static int workhistory_time = com.drarivia.android.careview.R.id.workhistory_time;
    /**
     * From here the last four fields fall outside the alphabetical run above, so an id not found
     * in that run may still be listed below.
     */
    public static int learn_bgc_limitations = com.drarivia.android.careview.R.id.learn_bgc_limitations;
    /**
     * The camel-case spelling is the resource's own; the R.id reference on the right must match it
     * exactly to compile.
     */
    public static int covid19HouseholdDisc = com.drarivia.android.careview.R.id.covid19HouseholdDisc;
    public static int provider_profile_scroll_view = com.drarivia.android.careview.R.id.provider_profile_scroll_view;
    public static int provider_profile_safety_and_verification_header = com.drarivia.android.careview.R.id.provider_profile_safety_and_verification_header;
}
