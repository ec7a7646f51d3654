/*
 * Java code reads string ids through these fields. They hold resource ids, not text, so callers
 * pass them to getString or setText to get the localized words.
 */
package app.core;

/**
 * String ids, one static field per name; each reads the app's R.string.
 */
public abstract class StringIds {
    /**
     * Each value is copied when the class is first initialized; the fields are not final, so
     * assigning one changes what every later reader gets.
     */
    public static int hoopla_help_contact_us_text = com.drarivia.android.careview.R.string.hoopla_help_contact_us_text;
    public static int screening = com.drarivia.android.careview.R.string.screening;
    public static int screening_disclosure_copy = com.drarivia.android.careview.R.string.screening_disclosure_copy;
    public static int bgc_disc_request_copy = com.drarivia.android.careview.R.string.bgc_disc_request_copy;
    public static int exit_dialog_title = com.drarivia.android.careview.R.string.exit_dialog_title;
    public static int exit_dialog_disc = com.drarivia.android.careview.R.string.exit_dialog_disc;
    public static int exit_dialog_yes_exit = com.drarivia.android.careview.R.string.exit_dialog_yes_exit;
    public static int exit_dialog_no_goback = com.drarivia.android.careview.R.string.exit_dialog_no_goback;
    public static int learn_more = com.drarivia.android.careview.R.string.learn_more;
    /**
     * Even this address is only an id; its text comes from the resources like the rest.
     */
    public static int pet_care_insurance_url = com.drarivia.android.careview.R.string.pet_care_insurance_url;
    public static int sign_up_failed = com.drarivia.android.careview.R.string.sign_up_failed;
    public static int terms_of_use_text_seeker = com.drarivia.android.careview.R.string.terms_of_use_text_seeker;
    public static int terms_of_use = com.drarivia.android.careview.R.string.terms_of_use;
    public static int privacy_policy_str = com.drarivia.android.careview.R.string.privacy_policy_str;
}
