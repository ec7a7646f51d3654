/*
 * Copies string resource ids from R.string into static fields when the class initializes. Each int
 * is a string id that still has to be resolved through the app's resources before it can be shown.
 */
package resources;

/**
 * The claim summary's and the "who received care" screen's strings, one static field per name; each reads the app's R.string.
 */
public abstract class StringIds {
    public static int review_providers_choose = com.drarivia.android.careview.R.string.review_providers_choose;
    public static int review_providers_review_another = com.drarivia.android.careview.R.string.review_providers_review_another;
    public static int write_a_review_satisfactory_hoopla_first_line = com.drarivia.android.careview.R.string.write_a_review_satisfactory_hoopla_first_line;
    public static int reimburse_review_mode = com.drarivia.android.careview.R.string.reimburse_review_mode;
    public static int reimburse_review_check = com.drarivia.android.careview.R.string.reimburse_review_check;
    public static int reimburse_review_caregiver_details = com.drarivia.android.careview.R.string.reimburse_review_caregiver_details;
    /**
     * Read from R.string, not R.plurals, so it holds one string id with no quantity forms of its
     * own.
     */
    public static int reimburse_review_receipts_count = com.drarivia.android.careview.R.string.reimburse_review_receipts_count;
    public static int reimburse_review_who_details = com.drarivia.android.careview.R.string.reimburse_review_who_details;
    public static int reimburse_who_title = com.drarivia.android.careview.R.string.reimburse_who_title;
    public static int children_privacy_policy = com.drarivia.android.careview.R.string.children_privacy_policy;
    public static int care_privacy_policy = com.drarivia.android.careview.R.string.care_privacy_policy;
    /**
     * The video and photo delete sets each have their own header and description ids. There is
     * only one delete_cta and one cancel_cta field, not one pair per media kind.
     */
    public static int delete_video_header = com.drarivia.android.careview.R.string.delete_video_header;
    public static int delete_video_description = com.drarivia.android.careview.R.string.delete_video_description;
    public static int delete_cta = com.drarivia.android.careview.R.string.delete_cta;
    public static int cancel_cta = com.drarivia.android.careview.R.string.cancel_cta;
    public static int delete_photo_header = com.drarivia.android.careview.R.string.delete_photo_header;
    public static int delete_photo_description = com.drarivia.android.careview.R.string.delete_photo_description;
    public static int media_popover_label = com.drarivia.android.careview.R.string.media_popover_label;
}
