/*
 * Copies string resource ids from R.string into public static fields at class initialization. Each
 * value is an int id that still has to be resolved to text through the app's resources. The fields
 * are not final, so they are not compile-time constants and cannot be used as switch case labels.
 */
package res;

/**
 * The SMS opt-in popover's and the enterprise enrollment's strings, one static field per name; each reads the app's R.string.
 */
public abstract class StringIds {
  public static int graphql_response_error = com.drarivia.android.careview.R.string.graphql_response_error;
  public static int enrollment_authentication_error = com.drarivia.android.careview.R.string.enrollment_authentication_error;
  public static int write_a_review = com.drarivia.android.careview.R.string.write_a_review;
  public static int write_a_review_rating_title = com.drarivia.android.careview.R.string.write_a_review_rating_title;
  /**
   * Each hoopla field reads its own R.string entry, separate from the plain field with the same
   * stem. The fields make no choice between the two; that choice is left to the code that reads
   * them.
   */
  public static int write_a_review_rating_title_hoopla = com.drarivia.android.careview.R.string.write_a_review_rating_title_hoopla;
  public static int write_a_review_provider_relation_title = com.drarivia.android.careview.R.string.write_a_review_provider_relation_title;
  /**
   * hired, interviewed and other_label are three separate ids; nothing here ties them to the
   * matching selection titles below.
   */
  public static int hired = com.drarivia.android.careview.R.string.hired;
  public static int interviewed = com.drarivia.android.careview.R.string.interviewed;
  public static int other_label = com.drarivia.android.careview.R.string.other_label;
  public static int write_a_review_provider_punctual_title = com.drarivia.android.careview.R.string.write_a_review_provider_punctual_title;
  public static int write_a_review_provider_hoopla_punctual_title = com.drarivia.android.careview.R.string.write_a_review_provider_hoopla_punctual_title;
  public static int write_a_review_provider_dependable_title = com.drarivia.android.careview.R.string.write_a_review_provider_dependable_title;
  public static int write_a_review_provider_hoopla_dependable_title = com.drarivia.android.careview.R.string.write_a_review_provider_hoopla_dependable_title;
  public static int write_a_review_provider_rehire_selection_title = com.drarivia.android.careview.R.string.write_a_review_provider_rehire_selection_title;
  public static int write_a_review_provider_vertical_selection_title = com.drarivia.android.careview.R.string.write_a_review_provider_vertical_selection_title;
  public static int write_a_review_provider_interviewed_selection_title = com.drarivia.android.careview.R.string.write_a_review_provider_interviewed_selection_title;
  public static int write_a_review_provider_other_selection_title = com.drarivia.android.careview.R.string.write_a_review_provider_other_selection_title;
  public static int write_a_review_provider_hoopla_other_selection_title = com.drarivia.android.careview.R.string.write_a_review_provider_hoopla_other_selection_title;
  public static int about_provider = com.drarivia.android.careview.R.string.about_provider;
  /**
   * Reads R.string.less_than_one_text. StringRes.job_match_less_than_yr and
   * StringRes2.job_details_less_1_mi read other entries, so they are not the same id.
   */
  public static int less_than_one_text = com.drarivia.android.careview.R.string.less_than_one_text;
  public static int cta_choose_from_availability = com.drarivia.android.careview.R.string.cta_choose_from_availability;
  public static int enrollment_companies_title = com.drarivia.android.careview.R.string.enrollment_companies_title;
}
