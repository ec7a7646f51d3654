/*
 * Holds string resource ids as public static int fields, each named after its resource and copied
 * from R.string when the class is first initialized. The class is abstract and declares no
 * methods, so its only use is static field access. It resolves no text, so callers still pass an
 * id to a Context or Resources to get the string.
 */
package rc;

/**
 * The enterprise-benefits string ids, one static field per name; each reads the app's R.string.
 */
public abstract class StringIds {
  /**
   * The fields are not final, so a caller reads the current field value at run time, not a
   * constant inlined at compile time.
   */
  public static int buc_terms_of_use_text = com.drarivia.android.careview.R.string.buc_terms_of_use_text;
  public static int care_privacy_policy = com.drarivia.android.careview.R.string.care_privacy_policy;
  public static int care_terms_of_use = com.drarivia.android.careview.R.string.care_terms_of_use;
  public static int center_ages_text = com.drarivia.android.careview.R.string.center_ages_text;
  public static int center_miles = com.drarivia.android.careview.R.string.center_miles;
  public static int children_privacy_policy = com.drarivia.android.careview.R.string.children_privacy_policy;
  public static int emergency_buc = com.drarivia.android.careview.R.string.emergency_buc;
  public static int ent_terms_of_use = com.drarivia.android.careview.R.string.ent_terms_of_use;
  /**
   * care_url_privacy is an id like the others; the text it names is fetched from resources and is
   * not held here.
   */
  public static int care_url_privacy = com.drarivia.android.careview.R.string.care_url_privacy;
  public static int enterprise_edit_children_header = com.drarivia.android.careview.R.string.enterprise_edit_children_header;
  public static int ent_zip_code = com.drarivia.android.careview.R.string.ent_zip_code;
  public static int error_reason_for_care_primary = com.drarivia.android.careview.R.string.error_reason_for_care_primary;
  public static int error_reason_for_care_work_related = com.drarivia.android.careview.R.string.error_reason_for_care_work_related;
  public static int estimate_total_co_pay = com.drarivia.android.careview.R.string.estimate_total_co_pay;
  public static int less_than_one_text = com.drarivia.android.careview.R.string.less_than_one_text;
  public static int location_buc_title = com.drarivia.android.careview.R.string.location_buc_title;
  public static int options_available_near_you = com.drarivia.android.careview.R.string.options_available_near_you;
  /**
   * The five pet_ fields run alphabetically by name, and this class implies no order in which they
   * are shown.
   */
  public static int pet_cat = com.drarivia.android.careview.R.string.pet_cat;
  public static int pet_large_dog = com.drarivia.android.careview.R.string.pet_large_dog;
  public static int pet_no_pets = com.drarivia.android.careview.R.string.pet_no_pets;
  public static int pet_other = com.drarivia.android.careview.R.string.pet_other;
  public static int pet_small_dog = com.drarivia.android.careview.R.string.pet_small_dog;
  public static int provider_availability_text = com.drarivia.android.careview.R.string.provider_availability_text;
  public static int reason_buc_title = com.drarivia.android.careview.R.string.reason_buc_title;
  public static int reimburse_pet_who_info = com.drarivia.android.careview.R.string.reimburse_pet_who_info;
  public static int reimburse_pn_title = com.drarivia.android.careview.R.string.reimburse_pn_title;
  public static int reimburse_pn_type_info = com.drarivia.android.careview.R.string.reimburse_pn_type_info;
  public static int reimburse_pn_type_info_emphasis = com.drarivia.android.careview.R.string.reimburse_pn_type_info_emphasis;
  public static int reimburse_who_edit = com.drarivia.android.careview.R.string.reimburse_who_edit;
  public static int reimburse_who_title = com.drarivia.android.careview.R.string.reimburse_who_title;
  public static int title_adjust_request_time = com.drarivia.android.careview.R.string.title_adjust_request_time;
  public static int type_buc_subHeader = com.drarivia.android.careview.R.string.type_buc_subHeader;
  /**
   * Singular and plural units are separate R.string ids: unit_hour and unit_hours, unit_minute and
   * unit_minutes, and unit_day on its own. Because they are plain strings and not R.plurals
   * entries like the ids in Plurals, resources do not choose between each pair by count.
   */
  public static int unit_day = com.drarivia.android.careview.R.string.unit_day;
  public static int unit_hour = com.drarivia.android.careview.R.string.unit_hour;
  public static int unit_hours = com.drarivia.android.careview.R.string.unit_hours;
  public static int unit_minute = com.drarivia.android.careview.R.string.unit_minute;
  public static int unit_minutes = com.drarivia.android.careview.R.string.unit_minutes;
  /**
   * view_more_centres here and list_item_centre in LayoutIds spell the word centre, while
   * center_ages_text and center_miles spell it center. The exact field name must be used, because
   * there is no alias.
   */
  public static int view_more_centres = com.drarivia.android.careview.R.string.view_more_centres;
  public static int who_needs_care_header = com.drarivia.android.careview.R.string.who_needs_care_header;
  public static int work_booking_screen_header = com.drarivia.android.careview.R.string.work_booking_screen_header;
  public static int work_related_buc = com.drarivia.android.careview.R.string.work_related_buc;
  /**
   * From here on the fields are not in alphabetical order; each is looked up by its name, so their
   * order has no effect.
   */
  public static int buc_details_title = com.drarivia.android.careview.R.string.buc_details_title;
  public static int buc_options_title = com.drarivia.android.careview.R.string.buc_options_title;
  public static int buc_options_trusted_centers_rate = com.drarivia.android.careview.R.string.buc_options_trusted_centers_rate;
  public static int buc_options_view_matches_button_title = com.drarivia.android.careview.R.string.buc_options_view_matches_button_title;
  public static int in_home_care_subHeader = com.drarivia.android.careview.R.string.in_home_care_subHeader;
  public static int in_home_care_estimated_co_pay = com.drarivia.android.careview.R.string.in_home_care_estimated_co_pay;
}
