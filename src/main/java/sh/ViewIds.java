package sh;

/**
 * The member screens' view ids, one static field per name; each reads the app's R.id.
 */
public abstract class ViewIds {
  public static int caregiver_hire_no = com.drarivia.android.careview.R.id.caregiver_hire_no;
  public static int caregiver_hire_yes = com.drarivia.android.careview.R.id.caregiver_hire_yes;
  public static int caregiver_rating = com.drarivia.android.careview.R.id.caregiver_rating;
  public static int caregiver_rating_container = com.drarivia.android.careview.R.id.caregiver_rating_container;
  public static int caregiver_rating_text = com.drarivia.android.careview.R.id.caregiver_rating_text;
  public static int downgrade_care_rating = com.drarivia.android.careview.R.id.downgrade_care_rating;
  public static int downgrade_end_button = com.drarivia.android.careview.R.id.downgrade_end_button;
  public static int downgrade_message = com.drarivia.android.careview.R.id.downgrade_message;
  public static int downgrade_now = com.drarivia.android.careview.R.id.downgrade_now;
  public static int downgrade_reason = com.drarivia.android.careview.R.id.downgrade_reason;
  public static int downgrade_submit = com.drarivia.android.careview.R.id.downgrade_submit;
  public static int keep_premium = com.drarivia.android.careview.R.id.keep_premium;
  public static int survey_screen_scroll_view = com.drarivia.android.careview.R.id.survey_screen_scroll_view;
}
