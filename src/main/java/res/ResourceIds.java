/*
 * Copies view ids from R.id into static fields when the class is first initialized, so code can
 * find views through these fields. The fields are not final, so they are not constant expressions:
 * javac does not inline them, reads happen at run time, and none can serve as a switch case label.
 */
package res;

/**
 * The quiz summary's view ids, one static field per name; each reads the app's R.id.
 */
public abstract class ResourceIds {
    /**
     * Reads the same R.id.legal_disclaimer as resources.ResourceIds.legal_disclaimer, so both
     * fields hold one id.
     */
    public static int legal_disclaimer = com.drarivia.android.careview.R.id.legal_disclaimer;
    public static int legal_disclaimer_radio_button = com.drarivia.android.careview.R.id.legal_disclaimer_radio_button;
    public static int legal_disclaimer_text = com.drarivia.android.careview.R.id.legal_disclaimer_text;
    public static int quiz_layout = com.drarivia.android.careview.R.id.quiz_layout;
    public static int quiz_sub_layout = com.drarivia.android.careview.R.id.quiz_sub_layout;
    public static int ready_to_send_cta = com.drarivia.android.careview.R.id.ready_to_send_cta;
    public static int send_message = com.drarivia.android.careview.R.id.send_message;
    public static int send_message_cta_one = com.drarivia.android.careview.R.id.send_message_cta_one;
    public static int skipped_questions_title = com.drarivia.android.careview.R.id.skipped_questions_title;
    public static int summary_icon = com.drarivia.android.careview.R.id.summary_icon;
    public static int summary_review_title = com.drarivia.android.careview.R.id.summary_review_title;
    public static int summary_sub_title = com.drarivia.android.careview.R.id.summary_sub_title;
    public static int summary_title = com.drarivia.android.careview.R.id.summary_title;
    public static int thanks_header = com.drarivia.android.careview.R.id.thanks_header;
    /**
     * category_sub_layout is its own R.id entry, separate from quiz_sub_layout.
     */
    public static int category_sub_layout = com.drarivia.android.careview.R.id.category_sub_layout;
    public static int review_cta = com.drarivia.android.careview.R.id.review_cta;
    public static int review_cta_note = com.drarivia.android.careview.R.id.review_cta_note;
}
