package cardres;

/**
 * The card form's view ids, one static field per name; each reads the app's R.id.
 */
public abstract class Ids {
  public static int credit_card = com.drarivia.android.careview.R.id.credit_card;
  public static int name_container = com.drarivia.android.careview.R.id.name_container;
  public static int dob = com.drarivia.android.careview.R.id.dob;
  public static int cc_zip = com.drarivia.android.careview.R.id.cc_zip;
  public static int first_name = com.drarivia.android.careview.R.id.first_name;
}
