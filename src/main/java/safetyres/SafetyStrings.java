/*
 * Exposes string resource ids from the app module's R.string as static int fields. A caller still
 * has to resolve each one to text through a Context or Resources, since only the id is stored
 * here.
 */
package safetyres;

/**
 * The safety screens' strings, one static field per name; each reads the app's R.string.
 */
public abstract class SafetyStrings {
  public static int bgc_check_on_file_msg = com.drarivia.android.careview.R.string.bgc_check_on_file_msg;
  public static int bgc_criminal_investigative_days = com.drarivia.android.careview.R.string.bgc_criminal_investigative_days;
  public static int bgc_criminal_plus_mvr_days = com.drarivia.android.careview.R.string.bgc_criminal_plus_mvr_days;
  public static int bgc_request_confirmation_msg = com.drarivia.android.careview.R.string.bgc_request_confirmation_msg;
  /**
   * The plain and _covid confirmation messages are two ids, and nothing in this class chooses
   * between them.
   */
  public static int bgc_request_confirmation_msg_covid = com.drarivia.android.careview.R.string.bgc_request_confirmation_msg_covid;
  public static int activityTitle_backgroundCheck = com.drarivia.android.careview.R.string.activityTitle_backgroundCheck;
  public static int bgc_request_step2_msg = com.drarivia.android.careview.R.string.bgc_request_step2_msg;
  public static int bgc_identity_header_msg = com.drarivia.android.careview.R.string.bgc_identity_header_msg;
}
