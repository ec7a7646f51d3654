package app.main;

/**
 * The string ids that the screens naming app.main read, one static field per name; each reads the app's
 * R.string.
 */
public abstract class StringIds {
    public static int activityTitle_home = com.drarivia.android.careview.R.string.activityTitle_home;
    public static int reset_passwd_success = com.drarivia.android.careview.R.string.reset_passwd_success;
    public static int activityTitle_accountCreated = com.drarivia.android.careview.R.string.activityTitle_accountCreated;
    public static int welcome_provider_jobs_msg = com.drarivia.android.careview.R.string.welcome_provider_jobs_msg;
    public static int acc_created_seeker_msg = com.drarivia.android.careview.R.string.acc_created_seeker_msg;
    public static int got_it_cta = com.drarivia.android.careview.R.string.got_it_cta;
    public static int error_authentication = com.drarivia.android.careview.R.string.error_authentication;
    public static int terms_of_use_text_seeker = com.drarivia.android.careview.R.string.terms_of_use_text_seeker;
    public static int terms_of_use = com.drarivia.android.careview.R.string.terms_of_use;
    public static int privacy_policy_str = com.drarivia.android.careview.R.string.privacy_policy_str;
    public static int map_screen_terms_of_use_url = com.drarivia.android.careview.R.string.map_screen_terms_of_use_url;
    public static int map_screen_terms_of_use_title = com.drarivia.android.careview.R.string.map_screen_terms_of_use_title;
    public static int map_screen_privacy_policy_url = com.drarivia.android.careview.R.string.map_screen_privacy_policy_url;
    public static int map_screen_privacy_policy_title = com.drarivia.android.careview.R.string.map_screen_privacy_policy_title;
    public static int what_type_of_caregiver_are_you = com.drarivia.android.careview.R.string.what_type_of_caregiver_are_you;
    public static int enrollment_complete_message = com.drarivia.android.careview.R.string.enrollment_complete_message;
    public static int zip_code_screen_header = com.drarivia.android.careview.R.string.zip_code_screen_header;
    public static int zip_code_screen_provider_header = com.drarivia.android.careview.R.string.zip_code_screen_provider_header;
    public static int zip_code_screen_sub_header = com.drarivia.android.careview.R.string.zip_code_screen_sub_header;
    public static int zip_code_screen_provider_sub_header = com.drarivia.android.careview.R.string.zip_code_screen_provider_sub_header;
    public static int see_nearby_caregivers = com.drarivia.android.careview.R.string.see_nearby_caregivers;
    public static int find_local_families = com.drarivia.android.careview.R.string.find_local_families;
    public static int create_account = com.drarivia.android.careview.R.string.create_account;
    public static int how_did_you_hear_about_us = com.drarivia.android.careview.R.string.how_did_you_hear_about_us;
    public static int password_min_6_chars = com.drarivia.android.careview.R.string.password_min_6_chars;
    public static int by_clicking_next_terms_of_use_privacy_policy = com.drarivia.android.careview.R.string.by_clicking_next_terms_of_use_privacy_policy;
    public static int under_age_seeker_msg = com.drarivia.android.careview.R.string.under_age_seeker_msg;
    public static int by_clicking_join_now_terms_of_use_privacy_policy = com.drarivia.android.careview.R.string.by_clicking_join_now_terms_of_use_privacy_policy;
    public static int your_dob_is = com.drarivia.android.careview.R.string.your_dob_is;
    public static int is_this_correct = com.drarivia.android.careview.R.string.is_this_correct;
    public static int yes = com.drarivia.android.careview.R.string.yes;
    public static int no = com.drarivia.android.careview.R.string.no;
    public static int account_upgrade_failed = com.drarivia.android.careview.R.string.account_upgrade_failed;
    public static int collect_location_title = com.drarivia.android.careview.R.string.collect_location_title;
    public static int no_address_msg = com.drarivia.android.careview.R.string.no_address_msg;
    public static int valid_zip = com.drarivia.android.careview.R.string.valid_zip;
    public static int done_caps = com.drarivia.android.careview.R.string.done_caps;
    public static int action_done = com.drarivia.android.careview.R.string.action_done;
    public static int action_save = com.drarivia.android.careview.R.string.action_save;
    public static int invalid_address_enter_home_address_to_continue = com.drarivia.android.careview.R.string.invalid_address_enter_home_address_to_continue;
    public static int invalid_address_enter_address_to_continue = com.drarivia.android.careview.R.string.invalid_address_enter_address_to_continue;
    public static int enable_location_title = com.drarivia.android.careview.R.string.enable_location_title;
    public static int tap_to_change_photo_caps = com.drarivia.android.careview.R.string.tap_to_change_photo_caps;
    public static int tap_to_add_photo_caps = com.drarivia.android.careview.R.string.tap_to_add_photo_caps;
    public static int next = com.drarivia.android.careview.R.string.next;
    public static int action_skip = com.drarivia.android.careview.R.string.action_skip;
    public static int enrollment_addedPhotoLabel = com.drarivia.android.careview.R.string.enrollment_addedPhotoLabel;
    public static int add_photo_label_seeker_with_job = com.drarivia.android.careview.R.string.add_photo_label_seeker_with_job;
    public static int add_photo_label_seeker_without_job = com.drarivia.android.careview.R.string.add_photo_label_seeker_without_job;
    public static int add_photo_label_provider = com.drarivia.android.careview.R.string.add_photo_label_provider;
    public static int activityTitle_addPhoto = com.drarivia.android.careview.R.string.activityTitle_addPhoto;
    public static int tips = com.drarivia.android.careview.R.string.tips;
}
