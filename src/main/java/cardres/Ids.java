package cardres;

/**
 * The card form's view ids, one static field per name; each reads the app's R.id.
 */
public abstract class Ids {
  public static int credit_card = com.drarivia.android.careview.R.id.credit_card;
}
