package dashboard;

/**
 * The dashboard module cards' string ids, one static field per name; each reads the app's R.string.
 */
public abstract class StringIds {
  public static int mhp_carecheck_pending_approval = com.drarivia.android.careview.R.string.mhp_carecheck_pending_approval;
}
