/*
 * Keeps the app module's R.layout ids for the background check screens as static int fields. Each
 * is set when the class initializes and, not being final, is open to reassignment by any code.
 */
package safetyres;

/**
 * The safety screens' layouts, one static field per name; each reads the app's R.layout.
 */
public abstract class SafetyLayouts {
  public static int bgc_request_confirmation = com.drarivia.android.careview.R.layout.bgc_request_confirmation;
  public static int bgc_seeker_introduction_activity = com.drarivia.android.careview.R.layout.bgc_seeker_introduction_activity;
  public static int bgc_fcra_activity = com.drarivia.android.careview.R.layout.bgc_fcra_activity;
  public static int bgc_collect_seeker_kba = com.drarivia.android.careview.R.layout.bgc_collect_seeker_kba;
  /**
   * The kba screen, its group and its item layouts are three separate R.layout entries, each
   * looked up by its own id.
   */
  public static int bgc_collect_seeker_kba_group = com.drarivia.android.careview.R.layout.bgc_collect_seeker_kba_group;
  public static int bgc_collect_seeker_kba_item = com.drarivia.android.careview.R.layout.bgc_collect_seeker_kba_item;
  public static int bgc_collect_seeker_basic_info = com.drarivia.android.careview.R.layout.bgc_collect_seeker_basic_info;
  public static int activity_background_check_personal_information = com.drarivia.android.careview.R.layout.activity_background_check_personal_information;
}
