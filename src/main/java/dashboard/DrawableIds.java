/*
 * Copies drawable resource ids from the app's R class into static fields, each read once when the
 * class is first initialized. The fields are public and static but not final, so they are not
 * compile-time constants. Java code therefore cannot use them as switch case labels, and a write
 * to any one of them changes the value that every later reader sees.
 */
package dashboard;

/**
 * The dashboard module cards' drawable ids, one static field per name; each reads the app's R.drawable.
 */
public abstract class DrawableIds {
  /**
   * Each field keeps exactly the name of the R.drawable entry it copies, so a name can be looked
   * up directly in the resources.
   */
  public static int avatar_default = com.drarivia.android.careview.R.drawable.avatar_default;
  public static int ic_backupcare_job = com.drarivia.android.careview.R.drawable.ic_backupcare_job;
  public static int ic_bcg_criminal = com.drarivia.android.careview.R.drawable.ic_bcg_criminal;
  public static int ic_calendar_one_time_schedule = com.drarivia.android.careview.R.drawable.ic_calendar_one_time_schedule;
  public static int ic_childcare_job = com.drarivia.android.careview.R.drawable.ic_childcare_job;
  public static int ic_errands_jobs = com.drarivia.android.careview.R.drawable.ic_errands_jobs;
  /**
   * The fields with the ic_hoopla_ prefix form one family and run through ic_hoopla_tutoring.
   */
  public static int ic_hoopla_childcare = com.drarivia.android.careview.R.drawable.ic_hoopla_childcare;
  public static int ic_hoopla_daycare_leads = com.drarivia.android.careview.R.drawable.ic_hoopla_daycare_leads;
  public static int ic_hoopla_errand = com.drarivia.android.careview.R.drawable.ic_hoopla_errand;
  public static int ic_hoopla_housekeeping = com.drarivia.android.careview.R.drawable.ic_hoopla_housekeeping;
  public static int ic_hoopla_petcare = com.drarivia.android.careview.R.drawable.ic_hoopla_petcare;
  public static int ic_hoopla_senior_care = com.drarivia.android.careview.R.drawable.ic_hoopla_senior_care;
  public static int ic_hoopla_special_need = com.drarivia.android.careview.R.drawable.ic_hoopla_special_need;
  public static int ic_hoopla_tutoring = com.drarivia.android.careview.R.drawable.ic_hoopla_tutoring;
  public static int ic_housekeeping_job = com.drarivia.android.careview.R.drawable.ic_housekeeping_job;
  public static int ic_pay_option = com.drarivia.android.careview.R.drawable.ic_pay_option;
  public static int ic_petcare_job = com.drarivia.android.careview.R.drawable.ic_petcare_job;
  public static int ic_reviews = com.drarivia.android.careview.R.drawable.ic_reviews;
  public static int ic_seniorcare_job = com.drarivia.android.careview.R.drawable.ic_seniorcare_job;
  public static int ic_special_needs_jobs = com.drarivia.android.careview.R.drawable.ic_special_needs_jobs;
  public static int ic_tutoringcare_job = com.drarivia.android.careview.R.drawable.ic_tutoringcare_job;
  /**
   * The cm_welcome_ fields, the promotions_ fields and the calendar pair below likewise copy their
   * same-named resources. If a resource is removed from R, its field here stops compiling.
   */
  public static int cm_welcome_childcare = com.drarivia.android.careview.R.drawable.cm_welcome_childcare;
  public static int cm_welcome_housekeeping = com.drarivia.android.careview.R.drawable.cm_welcome_housekeeping;
  public static int cm_welcome_seniorcare = com.drarivia.android.careview.R.drawable.cm_welcome_seniorcare;
  public static int cm_welcome_petcare = com.drarivia.android.careview.R.drawable.cm_welcome_petcare;
  public static int promotions_home_pay = com.drarivia.android.careview.R.drawable.promotions_home_pay;
  public static int promotions_bgc = com.drarivia.android.careview.R.drawable.promotions_bgc;
  public static int ic_calendar_healthy = com.drarivia.android.careview.R.drawable.ic_calendar_healthy;
  public static int ic_calendar_unhealthy = com.drarivia.android.careview.R.drawable.ic_calendar_unhealthy;
  /**
   * A new drawable is added with one more line here that points at the R.drawable entry of the
   * same name.
   */
  public static int ic_profile_hidden = com.drarivia.android.careview.R.drawable.ic_profile_hidden;
}
