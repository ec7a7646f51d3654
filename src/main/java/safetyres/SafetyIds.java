/*
 * Mirrors view ids from the app module's generated R.id as int fields of the same name, each read
 * through the fully qualified class when this class is initialized. The fields are static and not
 * final, so any code can reassign one. None of them is a compile-time constant usable as a switch
 * case label. Code in safetyui reads at least one of them directly.
 */
package safetyres;

/**
 * The safety screens' view ids, one static field per name; each reads the app's R.id.
 */
public abstract class SafetyIds {
  public static int header = com.drarivia.android.careview.R.id.header;
  public static int confirmation_msg = com.drarivia.android.careview.R.id.confirmation_msg;
  public static int cta = com.drarivia.android.careview.R.id.cta;
  public static int terms_label = com.drarivia.android.careview.R.id.terms_label;
  public static int how_it_works_label = com.drarivia.android.careview.R.id.how_it_works_label;
  public static int fcra_container = com.drarivia.android.careview.R.id.fcra_container;
  public static int agree_cta = com.drarivia.android.careview.R.id.agree_cta;
  public static int cancel_cta = com.drarivia.android.careview.R.id.cancel_cta;
  public static int kba_container = com.drarivia.android.careview.R.id.kba_container;
  public static int group = com.drarivia.android.careview.R.id.group;
  public static int title = com.drarivia.android.careview.R.id.title;
  public static int scroll_parent = com.drarivia.android.careview.R.id.scroll_parent;
  public static int scroll_child = com.drarivia.android.careview.R.id.scroll_child;
  /**
   * The _edit_text name fields and the bare ones further down, such as first_name, are distinct
   * R.id names, so each set finds only views that carry its own id.
   */
  public static int first_name_edit_text = com.drarivia.android.careview.R.id.first_name_edit_text;
  public static int middle_name_edit_text = com.drarivia.android.careview.R.id.middle_name_edit_text;
  public static int last_name_edit_text = com.drarivia.android.careview.R.id.last_name_edit_text;
  public static int address_edit_text = com.drarivia.android.careview.R.id.address_edit_text;
  public static int dob_text = com.drarivia.android.careview.R.id.dob_text;
  public static int zip_edit_text = com.drarivia.android.careview.R.id.zip_edit_text;
  public static int sub_header = com.drarivia.android.careview.R.id.sub_header;
  public static int cc_fragment = com.drarivia.android.careview.R.id.cc_fragment;
  public static int credit_card_fragment_layout = com.drarivia.android.careview.R.id.credit_card_fragment_layout;
  public static int billing_header = com.drarivia.android.careview.R.id.billing_header;
  public static int parent_layout = com.drarivia.android.careview.R.id.parent_layout;
  public static int first_name = com.drarivia.android.careview.R.id.first_name;
  public static int middle_name = com.drarivia.android.careview.R.id.middle_name;
  public static int last_name = com.drarivia.android.careview.R.id.last_name;
  public static int maiden_name = com.drarivia.android.careview.R.id.maiden_name;
  /**
   * Pairs such as ssn and confirmation_ssn, drivers_license and drivers_license2, and address and
   * address_2 are each two R.id names, so the second field of a pair has its own id.
   */
  public static int ssn = com.drarivia.android.careview.R.id.ssn;
  public static int confirmation_ssn = com.drarivia.android.careview.R.id.confirmation_ssn;
  public static int address = com.drarivia.android.careview.R.id.address;
  public static int address_2 = com.drarivia.android.careview.R.id.address_2;
  public static int city = com.drarivia.android.careview.R.id.city;
  public static int state_txt = com.drarivia.android.careview.R.id.state_txt;
  public static int zip = com.drarivia.android.careview.R.id.zip;
  public static int birthday = com.drarivia.android.careview.R.id.birthday;
  public static int drivers_license = com.drarivia.android.careview.R.id.drivers_license;
  public static int drivers_license2 = com.drarivia.android.careview.R.id.drivers_license2;
  public static int state_license_issued = com.drarivia.android.careview.R.id.state_license_issued;
  public static int request_background_check = com.drarivia.android.careview.R.id.request_background_check;
  /**
   * RequestCounter.done finds the view with this id and sets it VISIBLE once its pending count
   * drops to zero and the activity is not finishing, so renaming this field means changing that
   * lookup too.
   */
  public static int bgc_personal_information_scroll_view = com.drarivia.android.careview.R.id.bgc_personal_information_scroll_view;
  public static int whats_included_list_view = com.drarivia.android.careview.R.id.whats_included_list_view;
  public static int bgc_personal_information_root = com.drarivia.android.careview.R.id.bgc_personal_information_root;
}
