package cardres;

/**
 * The card form's strings, one static field per name; each reads the app's R.string.
 */
public abstract class Strings {
  public static int add_credit_card = com.drarivia.android.careview.R.string.add_credit_card;
}
