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
  public static int first_name_edit_text = com.drarivia.android.careview.R.id.first_name_edit_text;
  public static int middle_name_edit_text = com.drarivia.android.careview.R.id.middle_name_edit_text;
  public static int last_name_edit_text = com.drarivia.android.careview.R.id.last_name_edit_text;
  public static int address_edit_text = com.drarivia.android.careview.R.id.address_edit_text;
  public static int dob_text = com.drarivia.android.careview.R.id.dob_text;
  public static int zip_edit_text = com.drarivia.android.careview.R.id.zip_edit_text;
  public static int sub_header = com.drarivia.android.careview.R.id.sub_header;
}
